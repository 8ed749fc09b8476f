/*
 * Starts the app the way a launcher would and checks the timing of the splash-to-home step. The
 * launcher activity is resolved from the package manager's launch intent and set up. The main
 * looper's clock is then advanced in steps: at 900 ms nothing new has started, and at 1000 ms the
 * home screen is started and the splash finishes. A second test destroys the splash at 500 ms and
 * idles two more seconds to show that the pending timer opens nothing. writeScreen renders a
 * window's decor view into a bitmap and saves it as a PNG.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.MainActivity;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app from its launcher activity, as the README's start command does: the splash's
 * one-second timer opens the home screen. A PNG of each screen reached is written under
 * target/screens/ and its path printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    /**
     * Action of the intent the platform starts when an activity requests permissions; the shadow
     * records it like any other started activity.
     */
    static final String PERMISSION_REQUEST = "android.content.pm.action.REQUEST_PERMISSIONS";

    @Test
    public void launcherSplashOpensHomeAfterOneSecond() throws Exception {
        // Takes the same path as the launcher: the launch intent names the component, and its
        // class is loaded by reflection and narrowed to Activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(SplashActivity.class, launcher);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // The application object has set its static context by the time an activity has been set
        // up.
        assertTrue(MyApplication.appContext != null);
        writeScreen(splash, "splash");
        // The splash first asks for the camera and storage permissions.
        assertEquals(PERMISSION_REQUEST, shadowOf(splash).getNextStartedActivity().getAction());

        // With the paused looper, only 900 ms of the one-second delay pass, so no further activity
        // may have started; the permission request was already taken off the queue above.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The extra 100 ms brings the clock to exactly one second, which runs the delayed start.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Builds home from the very intent the splash sent, so any extras it carries reach
        // MainActivity.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.startWriting).getVisibility());
        writeScreen(home, "home");
    }

    @Test
    public void leavingTheSplashWithinTheSecondOpensNothing() {
        // setup() runs create, start and resume; the permission request is taken first so the
        // later null check concerns only the timer.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(PERMISSION_REQUEST, shadowOf(splash.get()).getNextStartedActivity().getAction());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Leaving before the delay ends must keep the pending start from opening the home screen.
        splash.pause().stop().destroy();
        // Two seconds is well past the one-second delay, so a task still queued would have run by
        // now.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    static void writeScreen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, which setup() has produced; createBitmap throws on
        // a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the process's working directory.
        File file = new File("target/screens", name + ".png");
        // Creates target/screens when missing; an existing folder is fine, and the result is not
        // checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints the absolute path so the image can be found after the run.
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
