/*
 * Drives PhotoEditorActivity's sticker and background menus with real touches and clicks, then
 * reads the effects back from sticker paints, drawables, the background view or rendered pixels.
 * Each test starts from a fresh editor. Text stickers are added through the name field, and image
 * stickers through a simulated result from the stickers picker. A menu opens when the current
 * sticker's corner icon is touched, and items are found by their index tag. A range or colour
 * panel takes the menu bar's place while open, and its done button restores it; a choice that does
 * not fit the current sticker shows a status view that hides after two seconds.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.GradientActivity;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.gradient.ShaderSwatchDrawable;
import imagepicker.ImagePickerActivity;
import stickers.DrawableSticker;
import stickers.Sticker;
import stickers.TextSticker;

/**
 * The editor's menus (PhotoEditorActivity.showMenu 1..5) driven by taps on the menu bar, the range
 * slider and the colour slider, read back from the stickers and the background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenusTest {

    @Test
    public void textMenuStylesTheCurrentTextSticker() {
        // The image is added last and so is current; the touch below selects the text again before
        // its menu opens.
        TextSticker t = addText("Hello");
        addImage();
        touch(a.stickerView, 20, 130); // text-only part of the view
        // The text sticker's menu has 14 items.
        openMenu(14);
        tap(2); // Fonts (Urdu)
        assertEquals(View.VISIBLE, a.fontList.getVisibility());
        // The Urdu list holds one font and the English list three; the custom typeface follows the
        // chosen font, so the sticker is compared against it after each pick.
        assertEquals(1, a.fontList.getChildCount());
        a.fontList.getChildAt(0).performClick();
        assertNotNull(t.paint.getTypeface());
        assertSame(a.customTypeface, t.paint.getTypeface());
        assertSame(a.customTypeface, t.strokePaint.getTypeface());
        tap(3); // Fonts (English)
        assertEquals(3, a.fontList.getChildCount());
        a.fontList.getChildAt(1).performClick();
        assertSame(a.customTypeface, t.paint.getTypeface());
        tap(5); // Gradient (Color: ColorTest)
        assertEquals(View.GONE, a.fontList.getVisibility());
        assertEquals(View.VISIBLE, find(R.id.gradientLayout).getVisibility());
        // Gradient swatches are found by tag; swatch 1 puts a LinearGradient shader on the text
        // paint.
        find(R.id.recycler_view).findViewWithTag(1).performClick();
        assertTrue(t.paint.getShader() instanceof LinearGradient);
        find(R.id.ivGradientDone).performClick();
        tap(7); // Stroke 0..20
        // slide(1) touches the right end and gives the maximum, 20, which becomes the stroke
        // width; slide(0) returns it to the minimum, 0.
        assertEquals(20, slide(1));
        assertEquals(20f, t.strokePaint.getStrokeWidth(), 0);
        assertEquals(0, slide(0));
        done();
        tap(8); // S_Color
        assertEquals(pick(6), t.strokePaint.getColor());
        tap(9); // Spacing 0..20
        assertEquals(20, slide(1));
        assertEquals(20f, t.lineSpacing, 0);
        done();
        tap(10); // Opacity 0..255
        // The opacity range tops out at 255, and the value at mid-slider becomes the sticker's
        // alpha.
        assertEquals(255, slide(1));
        assertEquals(slide(0.5f), t.getAlpha());
        done();
        tap(12); // Top
        // Top moves the text to index 1, the end of the two-sticker list.
        assertSame(t, a.stickerView.stickers.get(1));
        // Item 0 opens the 9-item shape menu, and that menu's item 8 returns to the text menu.
        tap(0); // Scale opens the shape menu
        assertEquals(9, items());
        tap(8); // its Hide goes back to the text menu
        // Hide closes the menu bar, so no items remain.
        tap(13); // Hide
        assertEquals(0, items());
    }

    @Test
    public void shadowMenuSetsBlurColorOffsetsAndDeletes() {
        TextSticker t = addText("Shadow");
        openMenu(14);
        // Item 6 opens the shadow menu, which has six items.
        tap(6);
        assertEquals(6, items());
        tap(0); // Blur 1..30
        // The blur range starts at 1, not 0.
        assertEquals(1, slide(0));
        assertEquals(30, slide(1));
        assertEquals(30f, t.paint.getShadowLayerRadius(), 0);
        done();
        tap(1); // Color
        assertEquals(pick(9), t.paint.getShadowLayerColor());
        tap(2); // Width (dx) -20..20
        assertEquals(-20, slide(0));
        assertEquals(20, slide(1));
        assertEquals(20f, t.paint.getShadowLayerDx(), 0);
        done();
        tap(3); // Height (dy) -20..20
        assertEquals(-20, slide(0));
        assertEquals(-20f, t.paint.getShadowLayerDy(), 0);
        done();
        // The deleted shadow keeps its offsets in shadowSettings, so dx is still the 20 set above.
        tap(4); // Delete: radius 0, the offsets stay
        assertEquals(0f, t.paint.getShadowLayerRadius(), 0);
        assertEquals(20f, t.shadowSettings.dx, 0);
        tap(5); // Hide back to the text menu
        assertEquals(14, items());
    }

    @Test
    public void shapeMenuSetsFillAlphaAndSize() {
        TextSticker t = addText("Shape");
        openMenu(14);
        tap(0);
        tap(0); // Bg Color
        // The fill is palette colour 4, stored on the sticker's GradientDrawable background.
        int fill = pick(4);
        assertEquals(fill, bg(t).getColor().getDefaultColor());
        tap(1); // Alpha 0..255, from the fill's alpha
        // The alpha slider opens at the fill's current alpha, 255 for an opaque colour.
        assertEquals(255, a.rangeSlider.getValue());
        assertEquals(slide(0.5f), Color.alpha(bg(t).getColor().getDefaultColor()));
        done();
        // The width range is the current width plus or minus half: 400 gives 200 to 600. After 600
        // is set, the range becomes 300 to 900.
        tap(2); // Width: 400 +- 200
        assertEquals(200, slide(0));
        assertEquals(600, slide(1));
        assertEquals(600, t.getWidth());
        done();
        tap(2); // now 600 +- 300
        assertEquals(900, slide(1));
        done();
        // Height 100 gives a range of 50 to 150 by the same rule.
        tap(3); // Height: 100 +- 50
        assertEquals(50, slide(0));
        assertEquals(150, slide(1));
        assertEquals(150, t.getHeight());
        done();
        tap(8); // Hide back to the text menu
        assertEquals(14, items());
    }

    @Test
    public void shapeToggleCornerAndOutlineRebuildTheDrawnBackground() {
        TextSticker t = addText("Box");
        openMenu(14);
        tap(0);
        tap(0);
        int fill = pick(4);
        // Before any rounding, point (4, 4) of the box shows the fill.
        assertEquals(fill, pixel(t, 4, 4));
        tap(5); // Corner 0..20
        assertEquals(20, slide(1));
        done();
        // Corner radius 20 cuts (4, 4) out of the rounded corner, so the white canvas shows there,
        // while (30, 10) is still filled.
        assertEquals(Color.WHITE, pixel(t, 4, 4));
        assertEquals(fill, pixel(t, 30, 10));
        tap(4); // Circle: (30, 10) of the 400 x 100 box is outside the oval
        assertEquals(GradientDrawable.OVAL, bg(t).getShape());
        // The label names the shape now drawn, changing with each toggle.
        assertEquals("Circle", label(4));
        assertEquals(Color.WHITE, pixel(t, 30, 10));
        assertEquals(fill, pixel(t, 200, 10));
        tap(4); // back to a rectangle that keeps corner 20
        assertEquals("Rectangle", label(4));
        assertEquals(fill, pixel(t, 30, 10));
        assertEquals(Color.WHITE, pixel(t, 4, 4));
        // An outline 20 wide covers (5, 50), which takes outline colour 9, while (25, 50) lies
        // inside the border and keeps the fill.
        tap(6); // Outline 0..20
        assertEquals(20, slide(1));
        done();
        tap(7); // O_Color
        assertEquals(pick(9), pixel(t, 5, 50));
        assertEquals(fill, pixel(t, 25, 50));
    }

    @Test
    public void imageStickerMenuTintsFadesAndResets() {
        DrawableSticker img = addImage();
        addText("Over");
        touch(a.stickerView, 160, 50); // image-only part of the view
        openMenu(6);
        // In the image menu, Top moves the image to the end of the list.
        tap(3); // Top
        assertSame(img, a.stickerView.stickers.get(1));
        tap(0); // Opacity
        // The slider's midpoint value becomes the drawable's alpha.
        assertEquals(slide(0.5f), img.drawable.getAlpha());
        done();
        tap(1); // Texture
        // Texture tints with MULTIPLY and Color with SRC_ATOP, and each replaces the filter set
        // before it.
        assertEquals(new PorterDuffColorFilter(pick(4), PorterDuff.Mode.MULTIPLY), img.drawable.getColorFilter());
        tap(2); // Color
        assertEquals(new PorterDuffColorFilter(pick(5), PorterDuff.Mode.SRC_ATOP), img.drawable.getColorFilter());
        // Reset clears the filter and puts both the sticker's and the drawable's alpha back to
        // 255.
        tap(4); // Reset
        assertNull(img.drawable.getColorFilter());
        assertEquals(255, img.getAlpha());
        assertEquals(255, img.drawable.getAlpha());
        tap(5); // Hide
        assertEquals(0, items());
    }

    @Test
    public void backgroundMenuLoadsPicturesGradientsAndColors() {
        ShadowActivity s = shadowOf(a);
        // Speed-dial action 0 opens the background menu, which has seven items.
        dial(0);
        assertEquals(7, items());
        tap(1); // Gallery
        // Gallery and Camera both start the image picker and pass the source as an extra.
        assertEquals("GALLERY", s.getNextStartedActivity().getStringExtra(ImagePickerActivity.EXTRA_SOURCE));
        tap(0); // Camera
        assertEquals("CAMERA", s.getNextStartedActivity().getStringExtra(ImagePickerActivity.EXTRA_SOURCE));
        tap(2); // Templates
        Intent frames = s.getNextStartedActivity();
        assertEquals("templates", frames.getStringExtra("parent"));
        // A templates asset sent back as the result sets a bitmap on the background image and
        // clears the layout's background.
        s.receiveResult(frames, Activity.RESULT_OK, new Intent().putExtra("ImageNam", "templates/Cake/cake_1.png"));
        assertTrue(a.backgroundImageView.getDrawable() instanceof BitmapDrawable);
        assertNull(find(R.id.cakeLinearLayout).getBackground());
        tap(3); // Gradient
        Intent gradient = s.getNextStartedActivity();
        assertEquals(GradientActivity.class.getName(), gradient.getComponent().getClassName());
        // A gradient result clears the image and puts a ShaderSwatchDrawable on the layout, so the
        // two kinds of background replace each other.
        s.receiveResult(gradient, Activity.RESULT_OK, new Intent().putExtra("index", 0).putExtra("gradientId", 2));
        assertNull(a.backgroundImageView.getDrawable());
        assertTrue(find(R.id.cakeLinearLayout).getBackground() instanceof ShaderSwatchDrawable);
        tap(6); // Hide (Color: ColorTest; Scale: below)
        assertEquals(0, items());
    }

    @Test
    public void scaleCyclesOnlyWithADrawableAndOnlyThroughThreeTypes() {
        ImageView bg = a.backgroundImageView;
        dial(0);
        // With no drawable set, Scale leaves the scale type at FIT_CENTER.
        tap(5);
        assertEquals(ScaleType.FIT_CENTER, bg.getScaleType());
        bg.setImageDrawable(new ColorDrawable(Color.RED));
        ScaleType[] cycle = {ScaleType.CENTER_CROP, ScaleType.FIT_XY, ScaleType.FIT_CENTER};
        // With a drawable, each tap advances through CENTER_CROP, FIT_XY and back to FIT_CENTER.
        for (ScaleType type : cycle) {
            tap(5);
            assertEquals(type, bg.getScaleType());
        }
        // A scale type outside that cycle is left unchanged by a tap.
        bg.setScaleType(ScaleType.CENTER);
        tap(5);
        assertEquals(ScaleType.CENTER, bg.getScaleType());
    }

    @Test
    public void alignmentCyclesCenterRightLeftWithTheItemRelabelled() {
        TextSticker t = addText("Align");
        assertEquals(Layout.Alignment.ALIGN_CENTER, t.alignment);
        openMenu(14);
        assertEquals("Center", label(11));
        // The taps go through NORMAL, OPPOSITE and CENTER, and the label reads Right, Left and
        // Center in turn.
        Layout.Alignment[] cycle = {Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_OPPOSITE, Layout.Alignment.ALIGN_CENTER};
        String[] labels = {"Right", "Left", "Center"};
        for (int i = 0; i < 3; i++) {
            tap(11);
            assertEquals(cycle[i], t.alignment);
            assertEquals(labels[i], label(11));
        }
    }

    @Test
    public void wrongStickerKindShowsTheErrorStatus() {
        TextSticker t = addText("Text");
        DrawableSticker img = addImage();
        // The text is selected and its menu opened; then the image is touched, so the current
        // sticker no longer fits the menu.
        touch(a.stickerView, 20, 130);
        openMenu(14);
        touch(a.stickerView, 160, 50); // the image becomes current under the text menu
        int color = t.paint.getColor();
        // The colour panel still opens and closes, but the pick is refused with the error status
        // and the text colour stays the same.
        tap(4);
        pick(7);
        assertError();
        assertEquals(color, t.paint.getColor());
        tap(7); // Stroke: the slider stays closed
        assertError();
        assertEquals(View.GONE, find(R.id.rangeSliderLayout).getVisibility());
        tap(0); // shape menu: Alpha
        tap(1);
        assertError();
        done();
        // Item 8 returns from the shape menu to the text menu, and item 6 then opens the shadow
        // menu.
        tap(8);
        tap(6); // shadow menu: Blur
        tap(0);
        assertError();
        // Touching the current image's corner icon opens the six-item image menu.
        openMenu(6);
        touch(a.stickerView, 20, 130); // the text becomes current under the image menu
        tap(1);
        pick(9);
        assertError();
        // With the text current, Reset is refused; the image's filter is still null because the
        // Texture pick was refused too.
        tap(4); // Reset
        assertError();
        assertNull(img.drawable.getColorFilter());
    }

    /**
     * The editor under test, rebuilt before each test.
     */
    PhotoEditorActivity a;

    /** Opened as MainActivity's start button opens it: a plain white canvas. */
    @Before
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class).putExtra("isStartClick", true);
        a = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        // Runs work posted during setup, so the views are ready before the first touch.
        ShadowLooper.idleMainLooper();
    }

    TextSticker addText(String text) {
        a.nameEditText.setText(text);
        find(R.id.btnAddText).performClick();
        // Adding clears the field, and the new sticker becomes current.
        assertEquals("", a.nameEditText.getText().toString());
        return (TextSticker) a.stickerView.getCurrentSticker();
    }

    /** Stickers action, answered as FramesActivity answers a thumbnail pick. */
    DrawableSticker addImage() {
        dial(3);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The stickers action starts its picker with request code 22; the result carries an asset
        // path under "ImageNam".
        assertEquals(22, started.requestCode);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("ImageNam", "stickers/Love/love_1.png"));
        return (DrawableSticker) a.stickerView.getCurrentSticker();
    }

    /** Taps the current sticker's icon (left-bottom corner), which opens its menu. */
    void openMenu(int items) {
        // getCorners returns x, y pairs, and indices 4 and 5 are the third pair.
        float[] c = a.stickerView.getCurrentSticker().getCorners();
        touch(a.stickerView, c[4], c[5]);
        assertEquals(items, items());
    }

    void tap(int index) {
        // Each menu item carries its index as a view tag; idling lets posted menu changes settle.
        a.menuView.findViewWithTag(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    String label(int index) {
        // Child 1 of an item view holds its text label.
        return ((TextView) ((ViewGroup) a.menuView.findViewWithTag(index)).getChildAt(1)).getText().toString();
    }

    /** Touches the open range slider at a fraction of its width; returns its value. */
    int slide(float fraction) {
        assertEquals(View.VISIBLE, find(R.id.rangeSliderLayout).getVisibility());
        assertEquals(View.INVISIBLE, a.menuView.getVisibility());
        // Fraction 0 gives the range's minimum and 1 its maximum; the touch is at mid-height so it
        // lands on the track.
        touch(a.rangeSlider, a.rangeSlider.getWidth() * fraction, a.rangeSlider.getHeight() / 2f);
        return a.rangeSlider.getValue();
    }

    /** The range panel's done button closes it and brings the menu bar back. */
    void done() {
        find(R.id.ivRangeDone).performClick();
        assertEquals(View.GONE, find(R.id.rangeSliderLayout).getVisibility());
        assertEquals(View.VISIBLE, a.menuView.getVisibility());
    }

    /** Touches colour i of the open colour slider, then its done button. */
    int pick(int i) {
        assertEquals(View.VISIBLE, find(R.id.colorSliderLayout).getVisibility());
        // colorRects hold the swatch bounds in the slider's coordinates and are indexed like
        // getColors(), so the returned colour is the one tapped.
        Rect r = a.colorSlider.colorRects[i];
        touch(a.colorSlider, r.centerX(), r.centerY());
        find(R.id.ivColorDone).performClick();
        assertEquals(View.GONE, find(R.id.colorSliderLayout).getVisibility());
        assertEquals(View.VISIBLE, a.menuView.getVisibility());
        return a.colorSlider.getColors()[i];
    }

    void touch(View view, float x, float y) {
        // Both events share the current uptime and each is recycled after dispatch; the looper
        // idles once, after the up.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    /** Taps a speed-dial action: 0 background, 3 stickers. */
    void dial(int i) {
        // The actions are the children of the speed dial's actions layout, in order.
        a.speedDialView.actionsLayout.getChildAt(i).performClick();
    }

    int items() {
        return a.menuView.menuItems.size();
    }

    View find(int id) {
        return a.findViewById(id);
    }

    GradientDrawable bg(TextSticker t) {
        return (GradientDrawable) t.getDrawable();
    }

    /** The colour drawn at point (x, y) of the sticker. */
    int pixel(Sticker s, float x, float y) {
        float[] p = {x, y};
        // Maps sticker-local coordinates through the sticker's matrix into view coordinates.
        s.matrix.mapPoints(p);
        // Renders the whole sticker view and reads the pixel at the mapped point, with the
        // coordinates truncated to whole pixels.
        return a.stickerView.createBitmap().getPixel((int) p[0], (int) p[1]);
    }

    void assertError() {
        assertEquals(View.VISIBLE, a.statusView.getVisibility());
        // Idling two seconds runs the delayed hide, which must leave the status view invisible.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, a.statusView.getVisibility());
    }
}
