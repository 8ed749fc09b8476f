/*
 * Robolectric tests of the home screen, its exit and permission-denied dialogs, and the settings,
 * poetry, My Work and photo view screens. Two helpers play the system's part. answer() takes a
 * permission request intent that a screen started, grants or denies every name in it in the shadow
 * application, and feeds back the names and result codes as the platform's permission result.
 * click() presses a view. Both idle the main looper before returning the next started intent, so
 * work posted by the click or result has run. Tests read that intent queue in order, so each
 * started intent is checked or consumed where it arises.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.*;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

/** Home, permission dialog, settings, poetry picker, My Work and photo view screens (issue 4). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Extra key under which the platform's permission request lists its names; the result intent
     * carries the same key.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Answers the screen's permission request as the system does; returns what it opens next. */
    Intent answer(Activity a, Intent request, boolean granted) {
        assertEquals(LaunchTest.PERMISSION_REQUEST, request.getAction());
        String[] names = request.getStringArrayExtra(NAMES);
        int[] results = new int[names.length];
        // 0 and -1 are PackageManager's PERMISSION_GRANTED and PERMISSION_DENIED.
        Arrays.fill(results, granted ? 0 : -1);
        // The shadow's permission state changes too, so later permission checks in the screen
        // agree with this answer.
        if (granted) shadowOf(app).grantPermissions(names);
        else shadowOf(app).denyPermissions(names);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Lets anything the result handler posts run before the started intent is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void homeButtonsOpenTheirScreensAfterTheCameraIsGranted() {
        MainActivity home = home();
        // Home asks for the camera on launch, and a denial opens no screen.
        assertNull(answer(home, shadowOf(home).getNextStartedActivity(), false));
        Intent chooser = click(home, R.id.shareFrnds);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain text share whose text is the store page of this package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(home.getString(R.string.ppolicy), click(home, R.id.policyBtn).getDataString());
        assertEquals(UrduSettingActivity.class.getName(), target(click(home, R.id.settings)));

        int[] buttons = {R.id.tempBtn, R.id.myWork, R.id.startWriting};
        Class<?>[] screens = {FramesActivity.class, MyWorkActivity.class, PhotoEditorActivity.class};
        for (int k = 0; k < 3; k++) {
            // Each round denies the camera again, so the click must ask first; the screen opens
            // only after the grant.
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
            Intent opened = answer(home, click(home, buttons[k]), true);
            assertEquals(screens[k].getName(), target(opened));
            // The templates button opens FramesActivity with parent templates, and the write
            // button opens the editor with isStartClick.
            if (k == 0) assertEquals("templates", opened.getStringExtra("parent"));
            if (k == 2) assertTrue(opened.getBooleanExtra("isStartClick", false));
        }
        // Already held: the click reaches the screen without asking.
        assertEquals(MyWorkActivity.class.getName(), target(click(home, R.id.myWork)));
    }

    @Test
    public void backAsksToExitNoStaysYesFinishes() {
        MainActivity home = home();
        // Neutral is the no answer and positive the yes. No is tried first, because after yes the
        // activity would already be finishing.
        int[] answers = {AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_POSITIVE};
        for (int answer : answers) {
            home.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals(home.getString(R.string.exit), shadowOf(dialog).getMessage().toString());
            dialog.getButton(answer).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            // Only the positive button finishes home; either way the dialog closes.
            assertEquals(answer == AlertDialog.BUTTON_POSITIVE, home.isFinishing());
        }
    }

    @Test
    @Config(qualifiers = "ur")
    public void firstLaunchInUrduTurnsTheUrduKeyboardOnOnce() {
        // The first launch under that locale turns urdu_keyboard on.
        SharedPreferences prefs = home().preferences;
        assertTrue(prefs.getBoolean("urdu_keyboard", false));
        prefs.edit().putBoolean("urdu_keyboard", false).commit();
        // A second launch with the flag turned off must leave it off. So the record of the first
        // launch is kept apart from the flag's value.
        home();
        assertFalse(prefs.getBoolean("urdu_keyboard", true));
    }

    @Test
    public void deniedCameraShowsSettingsNoAndPolicyButtons() {
        MainActivity home = home();
        Intent request = shadowOf(home).getNextStartedActivity();
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        int[] labels = {R.string.Settings, R.string.NO, R.string.Privacy_Policy};
        for (int k = 0; k < 3; k++) {
            // Round 0 answers the request made on launch, and later rounds click My Work to raise
            // a fresh one. Each denial shows the Permission Denied dialog, and its three buttons
            // are tried in turn.
            assertNull(answer(home, k == 0 ? request : click(home, R.id.myWork), false));
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals(home.getString(R.string.Permission_Denied), shadowOf(dialog).getTitle().toString());
            assertEquals(home.getString(labels[k]), dialog.getButton(buttons[k]).getText().toString());
            dialog.getButton(buttons[k]).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            Intent next = shadowOf(app).getNextStartedActivity();
            if (k == 0) {
                // Settings opens this app's details page through a package Uri.
                assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.getAction());
                assertEquals(Uri.fromParts("package", app.getPackageName(), null), next.getData());
            } else if (k == 1) {
                // No starts nothing; the dialog just closes.
                assertNull(next);
            } else {
                assertEquals(home.getString(R.string.ppolicy), next.getDataString());
            }
        }
        // Another permission is judged by its own answer, not by the camera's.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // 102 is the request code passed with the permission. With the camera held, a denied
        // READ_MEDIA_IMAGES must still show the dialog and leave home open.
        home.requestPermissionIfNeeded(Manifest.permission.READ_MEDIA_IMAGES, 102);
        assertNull(answer(home, shadowOf(home).getNextStartedActivity(), false));
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void settingsCheckboxesShowAndSaveAtOnce() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // urdu_keyboard is stored as true and alpha_color not at all, so the boxes should show
        // checked and unchecked.
        prefs.edit().putBoolean("urdu_keyboard", true).commit();
        UrduSettingActivity settings = Robolectric.buildActivity(UrduSettingActivity.class).setup().get();
        CheckBox keyboard = settings.findViewById(R.id.cbKeyboardMode);
        CheckBox color = settings.findViewById(R.id.cbColorMode);
        assertTrue(keyboard.isChecked());
        assertFalse(color.isChecked());
        keyboard.performClick();
        color.performClick();
        // Each click is saved at once, with no save step and without leaving the screen.
        assertFalse(prefs.getBoolean("urdu_keyboard", true));
        assertTrue(prefs.getBoolean("alpha_color", false));
    }

    @Test
    public void poetryPickReturnsTheLineWithBreaksForPoetryOnly() {
        String[] titles = {"Select Poetry", "Select Aqual e Zareen"};
        int[] arrays = {R.array.poetry, R.array.quoto};
        // The first poetry line must hold U+06D4, or the replacement checked below would prove
        // nothing.
        assertTrue(app.getResources().getStringArray(R.array.poetry)[0].contains("\u06d4"));
        for (int content = 0; content < 2; content++) {
            // Content 0 lists R.array.poetry and content 1 lists R.array.quoto, each under its own
            // title.
            Intent start = new Intent(app, PoetryActivity.class).putExtra("content", content);
            PoetryActivity poetry = Robolectric.buildActivity(PoetryActivity.class, start).setup().get();
            assertEquals(titles[content], ((TextView) poetry.findViewById(R.id.title)).getText().toString());
            ListView list = poetry.findViewById(R.id.lvContent);
            String[] lines = app.getResources().getStringArray(arrays[content]);
            assertEquals(lines.length, list.getAdapter().getCount());
            shadowOf(list).performItemClick(0);
            assertEquals(Activity.RESULT_OK, shadowOf(poetry).getResultCode());
            // For poetry, each U+06D4 becomes a line break; the other list's lines come back
            // unchanged.
            String expected = content == 0 ? lines[0].replace("\u06d4", "\n") : lines[0];
            assertEquals(expected, shadowOf(poetry).getResultIntent().getStringExtra("poetry"));
            assertTrue(poetry.isFinishing());
        }
    }

    static String writeImage(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 30x20 PNG; its width is checked again in the photo view test.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void myWorkListsTheSaveFolderAndOpensAPhoto() throws Exception {
        // The save folder is looked up by the app name with its spaces removed.
        File dir = new File(utils.FileUtils.getDirectory(app.getString(R.string.app_name).replace(" ", "")));
        HashSet<String> written = new HashSet<>(Arrays.asList(writeImage(dir, "a.png"), writeImage(dir, "b.png")));
        // AsyncTask work runs inline on the calling thread, so the list loads while the activity
        // is set up.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        GridView grid = work.findViewById(R.id.gridView);
        // Compared as sets, so the listing order is not checked.
        assertEquals(written, new HashSet<>(work.imagePaths));
        assertEquals(2, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.imglesson)).getDrawable());

        shadowOf(grid).performItemClick(1);
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(work).getNextStartedActivity();
        assertEquals(PhotoviewActivity.class.getName(), target(open));
        // ImgUrl carries the adapter's item at the clicked position, and isWork marks an open from
        // My Work.
        assertEquals(grid.getAdapter().getItem(1), open.getStringExtra("ImgUrl"));
        assertTrue(open.getBooleanExtra("isWork", false));

        // A saved result reloads the list without doubling it.
        writeImage(dir, "c.png");
        // RESULT_OK from the photo view triggers a reload. Three files must give 3 items, where
        // appending to the old two would give 5.
        shadowOf(work).receiveResult(open, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void photoViewSharesTheImageAndGoesBack() throws Exception {
        String path = writeImage(app.getCacheDir(), "p.png");
        for (boolean fromWork : new boolean[]{true, false}) {
            Intent start = new Intent(app, PhotoviewActivity.class).putExtra("ImgUrl", path).putExtra("isWork", fromWork);
            PhotoviewActivity view = Robolectric.buildActivity(PhotoviewActivity.class, start).setup().get();
            // Width 30 shows the file at the path was decoded into the view.
            assertEquals(30, ((ImageView) view.findViewById(R.id.mainImageView)).getDrawable().getIntrinsicWidth());
            Intent share = click(view, R.id.shareBtn).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("image/*", share.getType());
            assertEquals(Uri.fromFile(new File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM));
            // When opened from My Work, back just finishes; otherwise done finishes and starts the
            // home screen.
            Intent next = click(view, fromWork ? R.id.btnBack : R.id.doneBtn);
            assertTrue(view.isFinishing());
            if (fromWork) assertNull(next);
            else assertEquals(MainActivity.class.getName(), target(next));
        }
    }
}
