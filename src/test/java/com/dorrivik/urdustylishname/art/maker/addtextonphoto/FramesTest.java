/*
 * Robolectric tests, with native graphics, of the templates and stickers screen reached three
 * ways: from home's templates button, from the editor's Stickers speed dial action, and from the
 * Templates item of the editor's Background menu. Each test opens the screen from the intent the
 * caller started and taps a tab or thumbnail. It then hands FramesActivity's result back to the
 * caller and compares the resulting bitmap pixel for pixel with the asset it should come from.
 * PickerTest supplies the helpers that open screens, find and tap items by label and read the
 * thumbnail grid.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto;

import static com.dorrivik.urdustylishname.art.maker.addtextonphoto.PickerTest.background;
import static com.dorrivik.urdustylishname.art.maker.addtextonphoto.PickerTest.find;
import static com.dorrivik.urdustylishname.art.maker.addtextonphoto.PickerTest.next;
import static com.dorrivik.urdustylishname.art.maker.addtextonphoto.PickerTest.open;
import static com.dorrivik.urdustylishname.art.maker.addtextonphoto.PickerTest.tap;
import static com.dorrivik.urdustylishname.art.maker.addtextonphoto.PickerTest.thumbnails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.FramesActivity;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.MainActivity;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

import stickers.DrawableSticker;

/** The templates and stickers screen as home and the editor open it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesTest {

    @Test
    public void templatesFromHomeOpenEditorWithTappedTemplate() throws Exception {
        MainActivity home = PickerTest.home();
        home.findViewById(R.id.tempBtn).performClick();
        Intent framesIntent = next(home, FramesActivity.class);
        FramesActivity frames = open(FramesActivity.class, framesIntent);
        // Every folder named in the templatesFolder array must appear as a tab.
        for (String folder : frames.getResources().getStringArray(R.array.templatesFolder)) {
            assertNotNull(folder, find(frames.menuView, folder));
        }
        tap(frames.menuView, "Necklace");
        // Necklace is the third tab, so the pager moves to page 2, tab 2 is marked selected and
        // tab 0 is no longer selected.
        assertEquals(2, frames.viewPager.getCurrentItem());
        assertTrue(frames.menuView.menuItems.get(2).selected);
        assertFalse(frames.menuView.menuItems.get(0).selected);
        GridView grid = thumbnails(frames);
        // The Necklace folder holds two templates. The first thumbnail must show necklace_1
        // exactly.
        assertEquals(2, grid.getAdapter().getCount());
        ImageView first = (ImageView) grid.getAdapter().getView(0, null, grid);
        assertTrue(((BitmapDrawable) first.getDrawable()).getBitmap().sameAs(asset(frames, "templates/Necklace/necklace_1.png")));

        // Tapping position 1 finishes the screen and returns the second template's asset path
        // under "ImageNam".
        grid.performItemClick(null, 1, 1);
        assertTrue(frames.isFinishing());
        Intent result = shadowOf(frames).getResultIntent();
        assertEquals("templates/Necklace/necklace_2.png", result.getStringExtra("ImageNam"));
        // On receiving the result, home starts the editor, and the editor's background must equal
        // that template.
        shadowOf(home).receiveResult(framesIntent, shadowOf(frames).getResultCode(), result);
        PhotoEditorActivity editor = open(PhotoEditorActivity.class, next(home, PhotoEditorActivity.class));
        assertTrue(background(editor).sameAs(asset(editor, "templates/Necklace/necklace_2.png")));
    }

    @Test
    public void editorStickersActionAddsTappedThumbnailAsSticker() throws Exception {
        PhotoEditorActivity editor = PickerTest.editor();
        tap(editor.speedDialView, "Stickers");
        Intent framesIntent = next(editor, FramesActivity.class);
        FramesActivity frames = open(FramesActivity.class, framesIntent);
        for (String tab : frames.getResources().getStringArray(R.array.stickerTab)) {
            assertNotNull(tab, find(frames.menuView, tab));
        }
        tap(frames.menuView, "Badges");
        // The picker item comes first, then the folder's images.
        GridView grid = thumbnails(frames);
        // One picker item plus the two Badges images gives 3, so position 2 is badges_2.
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        shadowOf(editor).receiveResult(framesIntent, shadowOf(frames).getResultCode(), shadowOf(frames).getResultIntent());
        // The returned path adds exactly one drawable sticker, and its bitmap must match the
        // asset.
        assertEquals(1, editor.stickerView.getStickerCount());
        BitmapDrawable sticker = (BitmapDrawable) ((DrawableSticker) editor.stickerView.getCurrentSticker()).drawable;
        assertTrue(sticker.getBitmap().sameAs(asset(editor, "stickers/Badges/badges_2.png")));
    }

    @Test
    public void editorTemplatesItemReplacesBackground() throws Exception {
        PhotoEditorActivity editor = open(PhotoEditorActivity.class,
                new Intent().putExtra("isTempClick", true).putExtra("uri", "assets://templates/Cake/cake_1.png"));
        // The editor starts with the Cake template already behind the canvas.
        assertTrue(background(editor).sameAs(asset(editor, "templates/Cake/cake_1.png")));
        tap(editor.speedDialView, "Background");
        tap(editor.menuView, "Templates");
        Intent framesIntent = next(editor, FramesActivity.class);
        FramesActivity frames = open(FramesActivity.class, framesIntent);
        // Position 0 of the first tab is expected to be simple_1, and it must replace the Cake
        // background.
        thumbnails(frames).performItemClick(null, 0, 0);
        shadowOf(editor).receiveResult(framesIntent, shadowOf(frames).getResultCode(), shadowOf(frames).getResultIntent());
        assertTrue(background(editor).sameAs(asset(editor, "templates/Simple/simple_1.png")));
    }

    /**
     * Decodes an asset for pixel comparison and closes the stream when it returns.
     */
    static Bitmap asset(Context context, String path) throws Exception {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
