/*
 * Robolectric tests of the photo editor, run with native graphics so that captured bitmaps contain
 * real pixels. They cover adding and replacing text stickers, the menu chosen for each sticker
 * kind, the speed dial actions, saving to a JPEG together with the screens that follow, and the
 * three ways the editor opens. Static helpers build the editor from an intent and idle the main
 * looper so posted work completes. They also tap speed dial actions, menu items and a sticker's
 * corner icon. Results from the poetry and frames screens are handed back through Robolectric's
 * receiveResult as though the started activity had returned. darkPixels measures how much dark
 * text was drawn on the white canvas.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.MyWorkActivity;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoviewActivity;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PoetryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stickers.DrawableSticker;
import stickers.TextSticker;
import utils.FileUtils;

/** The editor (issue 8): stickers, menus, speed dial, save, and the three ways it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Explicit intent for the editor with no extras; callers add the extra that chooses how it
     * opens.
     */
    static Intent editor() {
        return new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
    }

    static PhotoEditorActivity open(Intent intent) {
        // setup() drives create, start, resume and visible, and the looper idle then runs whatever
        // the editor posted during start-up.
        PhotoEditorActivity a = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    static PhotoEditorActivity blank() {
        // isStartClick opens the editor on a blank white canvas.
        return open(editor().putExtra("isStartClick", true));
    }

    static void add(PhotoEditorActivity a, String text) {
        a.nameEditText.setText(text);
        // The Add button reads the text field; empty text only shows a toast and adds nothing.
        a.findViewById(R.id.btnAddText).performClick();
    }

    /** Taps speed dial action i: 0 Background, 1 Poetry, 2 Quotes, 3 Stickers, 4 Save. */
    static void speedDial(PhotoEditorActivity a, int i) {
        // The main button must be clicked first to show the actions, and the children of
        // actionsLayout are then indexed in the order given above.
        a.speedDialView.mainButton.performClick();
        a.speedDialView.actionsLayout.getChildAt(i).performClick();
    }

    static void menuItem(PhotoEditorActivity a, int i) {
        // Menu item views carry their position as a tag, so findViewWithTag(i) reaches item i.
        a.menuView.findViewWithTag(i).performClick();
    }

    /** Taps the current sticker's more-options icon (its left-bottom corner). */
    static void tapIcon(PhotoEditorActivity a) {
        // getCorners returns x,y pairs, so indices 4 and 5 are the third corner point, where the
        // icon sits.
        float[] c = a.stickerView.getCurrentSticker().getCorners();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down followed by an up at the same point counts as a tap on the icon.
            a.stickerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, c[4], c[5], 0));
        }
    }

    static void addImageSticker(PhotoEditorActivity a) {
        // Action 3 starts the frames screen for a result, with request code 22 and "stickers" as
        // the parent extra.
        speedDial(a, 3);
        ShadowActivity.IntentForResult frames = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(22, frames.requestCode);
        assertEquals("stickers", frames.intent.getStringExtra("parent"));
        // A RESULT_OK carrying an asset path under "ImageNam" makes the editor add that image as a
        // drawable sticker.
        shadowOf(a).receiveResult(frames.intent, Activity.RESULT_OK,
                new Intent().putExtra("ImageNam", "stickers/Love/love_1.png"));
    }

    static int darkPixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        int n = 0;
        for (int p : px) {
            // A pixel counts as dark when its red channel is below 100, so the white canvas counts
            // 0 and black text raises the count.
            n += Color.red(p) < 100 ? 1 : 0;
        }
        return n;
    }

    static String text(PhotoEditorActivity a, int i) {
        // Reads sticker i in insertion order, and throws ClassCastException if it is not a text
        // sticker.
        return ((TextSticker) a.stickerView.stickers.get(i)).text;
    }

    @Test
    public void twoTextsAndAPoetryLineAreAddedCentredAndDrawn() {
        PhotoEditorActivity a = blank();
        // The blank canvas must give 0 dark pixels, and each later capture must give strictly
        // more, which proves that every new sticker was drawn.
        int before = darkPixels(a.stickerView.createBitmap());
        add(a, "One");
        int one = darkPixels(a.stickerView.createBitmap());
        add(a, "Two");
        int two = darkPixels(a.stickerView.createBitmap());
        // A successful add clears the text field.
        assertEquals("", a.nameEditText.getText().toString());

        speedDial(a, 1);
        ShadowActivity.IntentForResult poetry = shadowOf(a).getNextStartedActivityForResult();
        // Action 1 opens the poetry list with request code 21.
        assertEquals(21, poetry.requestCode);
        PoetryActivity p = Robolectric.buildActivity(PoetryActivity.class, poetry.intent).setup().get();
        ListView list = p.findViewById(R.id.lvContent);
        // Tapping row 0 makes PoetryActivity set its result, and that result is then handed back
        // to the editor.
        shadowOf(list).performItemClick(0);
        shadowOf(a).receiveResult(poetry.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        int three = darkPixels(a.stickerView.createBitmap());

        assertEquals(3, a.stickerView.getStickerCount());
        assertEquals("One", text(a, 0));
        assertEquals("Two", text(a, 1));
        // The editor is expected to turn every Urdu full stop (U+06D4) in the poetry line into a
        // line break.
        String line = a.getResources().getStringArray(R.array.poetry)[0].replace("\u06d4", "\n");
        assertEquals(line, text(a, 2));
        float[] c = a.stickerView.stickers.get(0).getCorners();
        // The midpoint of the first and fourth corner points must lie at the view's centre within
        // one pixel, on both axes.
        assertEquals(a.stickerView.getWidth() / 2f, (c[0] + c[6]) / 2, 1);
        assertEquals(a.stickerView.getHeight() / 2f, (c[1] + c[7]) / 2, 1);
        assertTrue(0 == before && before < one && one < two && two < three);
    }

    @Test
    public void editThenAddReplacesThatStickersText() {
        PhotoEditorActivity a = blank();
        add(a, "First");
        add(a, "Second");
        // An icon tap followed by menu item 1 puts the current sticker, which is the last one
        // added, into edit mode and copies its text into the field.
        tapIcon(a);
        menuItem(a, 1);
        assertEquals("Second", a.nameEditText.getText().toString());
        // While editing is active, Add replaces the edited sticker's text, so the count stays at 2
        // and the order is unchanged.
        add(a, "Changed");
        assertEquals(2, a.stickerView.getStickerCount());
        assertEquals("First", text(a, 0));
        assertEquals("Changed", text(a, 1));
        // Replacing ends after one add, so "Third" arrives as a new sticker at index 2.
        add(a, "Third");
        assertEquals("Third", text(a, 2));
        // With the edited sticker gone, the text is added as a new sticker and replacing ends.
        tapIcon(a);
        menuItem(a, 1);
        a.stickerView.stickers.clear();
        add(a, "Fourth");
        add(a, "Fifth");
        // After edit mode starts, the list is emptied. "Fourth" and "Fifth" both become new
        // stickers, giving a count of 2.
        assertEquals(2, a.stickerView.getStickerCount());
    }

    @Test
    public void emptyAddOnlyShowsTheToast() {
        PhotoEditorActivity a = blank();
        add(a, "");
        // An empty add shows this toast and leaves the sticker list empty.
        assertEquals("Enter text to add", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.stickerView.getStickerCount());
    }

    @Test
    public void moreOptionsOpensTheMenuOfTheStickersKind() {
        PhotoEditorActivity a = blank();
        add(a, "Text");
        tapIcon(a);
        // A text sticker's icon shows the text menu listener with 14 items.
        assertEquals(a.textMenuListener, a.menuView.listener);
        assertEquals(14, a.menuView.menuItems.size());
        addImageSticker(a);
        assertTrue(a.stickerView.getCurrentSticker() instanceof DrawableSticker);
        tapIcon(a);
        // A drawable sticker's icon switches to the opacity listener with 6 items.
        assertEquals(a.opacityMenuListener, a.menuView.listener);
        assertEquals(6, a.menuView.menuItems.size());
    }

    @Test
    public void actionOnTheWrongStickerKindShakesAndShowsTheError() {
        PhotoEditorActivity a = blank();
        // Opens menu 2 while no sticker exists. clearAnimation stops the menu's animation so that
        // its items can be tapped at once.
        a.showMenu(2);
        a.menuView.clearAnimation();
        menuItem(a, 11);
        // With no sticker, item 11 does nothing: the sticker view does not shake and the status
        // view stays invisible.
        assertNull(a.stickerView.getAnimation());
        assertEquals(View.INVISIBLE, a.statusView.getVisibility());

        addImageSticker(a);
        // With an image sticker current, item 11 does not apply, so the sticker view gets a shake
        // animation and the status view shows the error.
        menuItem(a, 11);
        assertNotNull(a.stickerView.getAnimation());
        assertEquals(View.VISIBLE, a.statusView.getVisibility());
    }

    @Test
    public void saveYesOnAnEmptyCanvasWritesTheTitleInAJpegThatMyWorkLists() throws Exception {
        // The save folder is on external storage, which must be reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhotoEditorActivity a = blank();
        speedDial(a, 4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Yes on the save dialog starts the save; on an empty canvas the title string is first
        // added as a text sticker.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(a.getString(R.string.title), text(a, 0));

        File dir = new File(FileUtils.getDirectory(a.getString(R.string.app_name).replace(" ", "")));
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        // The file name must be eight digits, an underscore, six digits and ".jpg"; this is the
        // only file in the folder.
        assertTrue(files[0].getName().matches("\\d{8}_\\d{6}.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The pixel at (2,2) has red and blue above 240, so the white background was saved. More
        // than 50 dark pixels show that the title text was saved too.
        assertTrue(Color.red(saved.getPixel(2, 2)) > 240 && Color.blue(saved.getPixel(2, 2)) > 240);
        assertTrue(darkPixels(saved) > 50);

        // The first broadcast asks the media scanner to index the new file by its file URI.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoviewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(files[0].getAbsolutePath(), view.getStringExtra("ImgUrl"));
        // After a save the editor opens the photo view on the file's absolute path under "ImgUrl"
        // and finishes.
        assertTrue(a.isFinishing());
        PhotoviewActivity photo = Robolectric.buildActivity(PhotoviewActivity.class, view).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) photo.findViewById(R.id.mainImageView)).getDrawable()).getBitmap();
        // The photo view must show the saved picture, which is checked by its width.
        assertEquals(saved.getWidth(), shown.getWidth());

        MyWorkActivity work = Robolectric.buildActivity(MyWorkActivity.class).setup().get();
        // MyWork sets its grid adapter only later, so the loop polls up to 100 times at 20 ms,
        // about 2 seconds in all.
        for (int i = 0; i < 100 && work.gridView.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, work.gridView.getAdapter().getCount());
        // The grid must list exactly the saved file, by path.
        assertEquals(files[0].getPath(), work.gridView.getAdapter().getItem(0));
    }

    @Test
    public void saveThatCannotWriteKeepsTheEditorOpen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhotoEditorActivity a = blank();
        // A plain file where the save folder belongs makes the write fail.
        File dir = new File(FileUtils.getDirectory(a.getString(R.string.app_name).replace(" ", "")));
        assertTrue(dir.delete() && dir.createNewFile());
        speedDial(a, 4);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A failed write must leave the editor open and start no other screen.
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backThenNoSavesNothingAndFinishes() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhotoEditorActivity a = blank();
        add(a, "Unsaved");
        a.onBackPressed();
        // No on the back dialog throws away the unsaved text: the editor finishes, starts nothing
        // and writes no file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        File dir = new File(FileUtils.getDirectory(a.getString(R.string.app_name).replace(" ", "")));
        assertEquals(0, dir.listFiles().length);
    }

    @Test
    public void opensOnAWhiteCanvasATemplateOrAPickedFile() throws Exception {
        PhotoEditorActivity start = blank();
        // A blank start paints the canvas layout white and leaves the background image empty.
        assertEquals(Color.WHITE, ((ColorDrawable) start.findViewById(R.id.cakeLinearLayout).getBackground()).getColor());
        assertNull(start.backgroundImageView.getDrawable());

        PhotoEditorActivity template = open(editor().putExtra("isTempClick", true).putExtra("uri", "assets://templates/Cake/cake_1.png"));
        Bitmap asset = BitmapFactory.decodeStream(template.getAssets().open("templates/Cake/cake_1.png"));
        Bitmap shown = ((BitmapDrawable) template.backgroundImageView.getDrawable()).getBitmap();
        assertEquals(asset.getWidth(), shown.getWidth());

        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        Bitmap picked = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // imageUri with a plain file path loads the picked 3x2 red PNG as the background. In that
        // case the canvas layout gets no white background.
        PhotoEditorActivity image = open(editor().putExtra("imageUri", file.getPath()));
        shown = ((BitmapDrawable) image.backgroundImageView.getDrawable()).getBitmap();
        assertEquals(3, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(1, 1));
        assertNull(image.findViewById(R.id.cakeLinearLayout).getBackground());
    }
}
