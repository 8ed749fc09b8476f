/*
 * Drives the image picker end to end under Robolectric with native graphics, starting from the
 * home start button, the editor's background menu and the stickers screen. Each flow clicks
 * through the real screens. Then pick() opens the ImagePickerActivity that the caller started,
 * answers the camera or gallery intent the picker launched with a PNG of picture(), and hands the
 * picker's result back to the caller. picture() paints a blue centred square between red bands, so
 * pixel checks show whether an image was scaled whole or cropped. next() and pick() both consume
 * intents from the caller's started-activity queue, so they must be called in the order the
 * screens start them.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.FramesActivity;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.MainActivity;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import imagepicker.ImagePickerActivity;
import stickers.DrawableSticker;

/** The image picker as home, the editor's background menu and the stickers screen use it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {
    static final int OK = Activity.RESULT_OK;

    @Test
    public void startOnHomeOpensEditorWithPictureAtMost1080() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.startBtn).performClick();
        // The click starts the picker. pick() consumes that intent and returns the gallery request
        // the picker sent on. 2000x1500 is wider than 1080, so the picture has to be scaled down.
        Intent gallery = pick(home, OK, picture(2000, 1500));
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        // next() skips any other started intents until it reaches the editor's.
        PhotoEditorActivity editor = open(PhotoEditorActivity.class, next(home, PhotoEditorActivity.class));
        assertTrue(home.isFinishing());
        // Scaled as a whole: the red side bands are kept.
        Bitmap bg = background(editor);
        // 2000x1500 times 1080/2000 = 0.54 gives 1080x810. The 250-pixel red bands become 135
        // pixels, so x=2 stays red and x=540 lies in the blue square; a centre crop would have
        // lost the red.
        assertEquals(Arrays.asList(1080, 810), Arrays.asList(bg.getWidth(), bg.getHeight()));
        assertColor(Color.RED, bg.getPixel(2, 405));
        assertColor(Color.BLUE, bg.getPixel(540, 405));
    }

    @Test
    public void editorCameraAndGalleryItemsReplaceBackground() throws Exception {
        PhotoEditorActivity editor = editor();
        // tap() finds items by their visible label, so these strings must match the menu texts
        // exactly.
        tap(editor.speedDialView, "Background");
        tap(editor.menuView, "Camera");
        Intent camera = pick(editor, OK, picture(1500, 2000));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap bg = background(editor);
        // Portrait 1500x2000 scales by 0.54 to 810x1080, with the red bands now 135 pixels tall at
        // top and bottom, so (405, 2) is red.
        assertEquals(Arrays.asList(810, 1080), Arrays.asList(bg.getWidth(), bg.getHeight()));
        assertColor(Color.RED, bg.getPixel(405, 2));

        tap(editor.menuView, "Gallery");
        Intent gallery = pick(editor, OK, picture(800, 600));
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Smaller pictures are not enlarged.
        bg = background(editor);
        // 800x600 is below 1080 on both sides, so the size must stay as given.
        assertEquals(Arrays.asList(800, 600), Arrays.asList(bg.getWidth(), bg.getHeight()));
    }

    @Test
    public void stickersFirstItemReturnsAPngFileAndEditorAddsImageSticker() throws Exception {
        PhotoEditorActivity editor = editor();
        tap(editor.speedDialView, "Stickers");
        Intent framesIntent = next(editor, FramesActivity.class);
        FramesActivity frames = open(FramesActivity.class, framesIntent);
        // Position 0 of the first page's grid is the item that starts the picker here.
        thumbnails(frames).performItemClick(null, 0, 0);
        pick(frames, OK, picture(2000, 1500));
        assertTrue(frames.isFinishing());
        Intent result = shadowOf(frames).getResultIntent();
        // isCustom marks a picked image, and ImageNam holds the path of the file written for it.
        // That file's first four bytes must be the PNG signature.
        assertTrue(result.getBooleanExtra("isCustom", false));
        byte[] png = Files.readAllBytes(new File(result.getStringExtra("ImageNam")).toPath());
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));

        // The result is delivered against the same intent the editor started, as the system would
        // deliver it.
        shadowOf(editor).receiveResult(framesIntent, OK, result);
        assertEquals(1, editor.stickerView.getStickerCount());
        Drawable sticker = ((DrawableSticker) editor.stickerView.getCurrentSticker()).drawable;
        // The 2000x1500 pick is cut to its 1500 square and scaled to 1080, so the sticker is 1080
        // by 1080.
        assertEquals(1080, sticker.getIntrinsicWidth());
        assertEquals(1080, sticker.getIntrinsicHeight());
    }

    @Test
    public void cropSquareKeepsCentredSquareScaledTo1080() throws Exception {
        // Opened directly with the stickers parent, without going through the editor.
        FramesActivity frames = open(FramesActivity.class, new Intent().putExtra("parent", "stickers"));
        thumbnails(frames).performItemClick(null, 0, 0);
        // 1200x2000 holds a 1200 square with 400-pixel red bands above and below. Keeping the
        // centre square and scaling by 0.9 gives 1080x1080, and an off-centre crop would bring red
        // into the top or bottom row.
        pick(frames, OK, picture(1200, 2000));
        Bitmap square = BitmapFactory.decodeFile(shadowOf(frames).getResultIntent().getStringExtra("ImageNam"));
        assertEquals(Arrays.asList(1080, 1080), Arrays.asList(square.getWidth(), square.getHeight()));
        // The red bands above and below the centred square are cut off equally.
        assertColor(Color.BLUE, square.getPixel(540, 0));
        assertColor(Color.BLUE, square.getPixel(540, 1079));
    }

    @Test
    public void cancelledOrEmptyPickChangesNothing() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.startBtn).performClick();
        // A gallery answer without a picture is a cancel too.
        pick(home, OK, null);
        // With a null type, next() returns the first started intent that has a component, so null
        // here means no screen was opened.
        assertNull(next(home, null));
        assertFalse(home.isFinishing());

        PhotoEditorActivity editor = editor();
        tap(editor.speedDialView, "Background");
        Drawable before = editor.backgroundImageView.getDrawable();
        tap(editor.menuView, "Gallery");
        pick(editor, Activity.RESULT_CANCELED, null);
        // The check is for the very same drawable object, so nothing was set on the view.
        assertEquals(before, editor.backgroundImageView.getDrawable());

        FramesActivity frames = open(FramesActivity.class, new Intent().putExtra("parent", "stickers"));
        thumbnails(frames).performItemClick(null, 0, 0);
        pick(frames, Activity.RESULT_CANCELED, null);
        assertFalse(frames.isFinishing());
        // So does a picked file that can't be read.
        thumbnails(frames).performItemClick(null, 0, 0);
        // The Uri points at a cache file that was never written, so the image can't be read and
        // the screen must stay open.
        shadowOf(frames).receiveResult(next(frames, ImagePickerActivity.class), OK,
                new Intent().setData(Uri.fromFile(new File(frames.getCacheDir(), "gone.png"))));
        assertFalse(frames.isFinishing());
    }

    static MainActivity home() {
        // The camera is granted first, so the start button goes straight on to the picker instead
        // of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return open(MainActivity.class, new Intent());
    }

    static PhotoEditorActivity editor() {
        // isStartClick is the extra the home screen puts on the editor intent, as ScreensTest
        // checks.
        return open(PhotoEditorActivity.class, new Intent().putExtra("isStartClick", true));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity that caller started of the given type (any type when null), skipping the others. */
    static Intent next(Activity caller, Class<?> type) {
        // Every polled intent is removed from the queue, skipped ones included, so a later call
        // can't find them.
        for (Intent i; (i = shadowOf(caller).getNextStartedActivity()) != null; ) {
            // Implicit intents, such as the camera or gallery request, have no component and are
            // always skipped.
            if (i.getComponent() != null && (type == null || type.getName().equals(i.getComponent().getClassName()))) {
                return i;
            }
        }
        // Running out of intents fails the test unless any type was accepted.
        assertNull(type);
        return null;
    }

    /**
     * Runs the picker that caller started and answers its gallery or camera with resultCode and the
     * picture (none when null), then gives the picker's answer to caller. Returns the host app's intent.
     */
    static Intent pick(Activity caller, int resultCode, Bitmap picture) throws Exception {
        Intent started = next(caller, ImagePickerActivity.class);
        ImagePickerActivity picker = open(ImagePickerActivity.class, started);
        // The picker's first started activity is the host app's camera or gallery request.
        Intent host = shadowOf(picker).getNextStartedActivity();
        Intent data = null;
        if (picture != null) {
            // A camera request carries EXTRA_OUTPUT: the picture goes to that path and the answer
            // is an empty Intent, as a camera app returns. A gallery request gets a temp file
            // instead, and that file's Uri becomes the answer's data.
            Uri output = host.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File file = output != null ? new File(output.getPath()) : File.createTempFile("picked", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            data = output != null ? new Intent() : new Intent().setData(Uri.fromFile(file));
        }
        shadowOf(picker).receiveResult(host, resultCode, data);
        // The picker must finish itself after the host answers, whatever the result.
        assertTrue(picker.isFinishing());
        // The picker's own result code and intent go back to caller as the answer to the intent
        // that started the picker.
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return host;
    }

    /** A blue centred square with red bands on the longer sides. */
    static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // For 2000x1500: side is 1500, x is 250 and y is 0, so 250-pixel red bands sit left and
        // right.
        int side = Math.min(width, height);
        int x = (width - side) / 2;
        int y = (height - side) / 2;
        bitmap.setPixels(filled(side * side), 0, side, x, y, side, side);
        return bitmap;
    }

    static int[] filled(int n) {
        int[] pixels = new int[n];
        Arrays.fill(pixels, Color.BLUE);
        return pixels;
    }

    static Bitmap background(PhotoEditorActivity editor) {
        return ((BitmapDrawable) editor.backgroundImageView.getDrawable()).getBitmap();
    }

    /** Same colour within JPEG's rounding. */
    static void assertColor(int expected, int actual) {
        // Compares blue, green and red (shifts 0, 8 and 16) and ignores alpha. Each channel may
        // differ by up to 11, so lossy encoding and scaling filters still pass.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 12);
        }
    }

    /** The thumbnail grid of the stickers or templates screen's current page. */
    static GridView thumbnails(FramesActivity frames) {
        // Child 0 of the pager is taken as the shown page's grid.
        return (GridView) frames.viewPager.getChildAt(0);
    }

    /** Clicks the clickable view that holds the text shown under root. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // A label often sits inside a clickable item, so parents are climbed to the first view
        // with a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches its plain
        // string. The search is depth first in child order, and the first match wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
