/*
 * Robolectric tests of the gradient screen, of its result in the editor, and of the editor's text
 * gradient panel. The static helpers, which ColorTest also imports, open a blank editor and run
 * the main looper for 100 ms after each step so posted work completes. They also tap speed dial
 * items by id and menu items by tag, touch colour slider cells, and hand the gradient screen's
 * result back to the editor. The tests check which preset or custom gradient reaches the canvas,
 * that Back leaves it as it was, that custom colours are kept in preferences, and how template
 * cards and the colour slider mark their selection.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gradient.ColorListAdapter;
import app.gradient.GradientPresets;
import app.gradient.ShaderSwatchDrawable;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.Gradientscustom.StylishColorSlider;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.GradientActivity;
import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;
import com.leinardi.android.speeddial.SpeedDialView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stickers.TextSticker;

/** Issue 7: the gradient screen, its result in the editor, and the text gradient panel. */
@RunWith(RobolectricTestRunner.class)
public class GradientTest {

    static PhotoEditorActivity editor() {
        Intent intent = new Intent().putExtra("isStartClick", true);
        PhotoEditorActivity a = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
        settle();
        return a;
    }

    static void settle() {
        // Advances the main looper by 100 ms and runs every task due in that window, not only
        // those already due.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static void speedDial(SpeedDialView dial, int itemId) {
        dial.mainButton.performClick();
        // Action views in actionsLayout are matched to actionItems by position, and only the view
        // whose item has the given id is clicked.
        for (int i = 0; i < dial.actionItems.size(); i++) {
            if (dial.actionItems.get(i).getId() == itemId) {
                dial.actionsLayout.getChildAt(i).performClick();
            }
        }
        settle();
    }

    static void tapMenu(PhotoEditorActivity a, int index) {
        a.menuView.findViewWithTag(index).performClick();
        settle();
    }

    /** Types the text, presses Add, and opens the text menu with the sticker's icon. */
    static TextSticker addText(PhotoEditorActivity a) {
        a.nameEditText.setText("Salam");
        a.findViewById(R.id.btnAddText).performClick();
        // Calls the icon's listener directly instead of touching the corner. This opens the text
        // menu for the sticker just added, which is current.
        a.stickerView.icon.eventListener.onStickerClicked(a.stickerView, null);
        settle();
        return (TextSticker) a.stickerView.getCurrentSticker();
    }

    static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tapSlider(StylishColorSlider slider, int index) {
        // colorRects holds each cell's bounds, so a down and an up at the centre of cell index tap
        // that cell.
        touch(slider, MotionEvent.ACTION_DOWN, slider.colorRects[index].centerX(), slider.colorRects[index].centerY());
        touch(slider, MotionEvent.ACTION_UP, slider.colorRects[index].centerX(), slider.colorRects[index].centerY());
        settle();
    }

    /** Opens the gradient screen from the background menu, as the app does (request 24). */
    static GradientActivity openGradients(PhotoEditorActivity a) {
        // Background mode comes first so that menu item 3 opens the gradient screen.
        speedDial(a.speedDialView, R.id.bgSpeedMenu);
        tapMenu(a, 3);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(24, started.requestCode);
        assertEquals(GradientActivity.class.getName(), started.intent.getComponent().getClassName());
        GradientActivity g = Robolectric.buildActivity(GradientActivity.class, started.intent).setup().get();
        settle();
        return g;
    }

    static void finish(PhotoEditorActivity a, GradientActivity g, int button) {
        g.findViewById(button).performClick();
        assertTrue(g.isFinishing());
        // The gradient screen's result code and data are passed on to the editor as its reply.
        shadowOf(a).receiveResult(new Intent(a, GradientActivity.class), shadowOf(g).getResultCode(), shadowOf(g).getResultIntent());
        settle();
    }

    static View card(Activity g, int position) {
        // Each swatch carries its position as a tag, and its card is the swatch view's
        // grandparent.
        return (View) g.findViewById(R.id.recycler_view).findViewWithTag(position).getParent().getParent();
    }

    static int cardColor(Activity g, int position) {
        // The card's background is a ColorDrawable. The selection test expects black for the
        // selected card and 0 for the others.
        return ((ColorDrawable) card(g, position).getBackground()).getColor();
    }

    @Test
    public void thirdTemplateAndOkDrawsThatPresetBehindTheEditor() {
        PhotoEditorActivity a = editor();
        GradientActivity g = openGradients(a);
        // Tag 2 is the third preset.
        g.findViewById(R.id.recycler_view).findViewWithTag(2).performClick();
        finish(a, g, R.id.btnOk);
        assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
        ShaderSwatchDrawable bg = (ShaderSwatchDrawable) a.findViewById(R.id.cakeLinearLayout).getBackground();
        // The canvas background must wrap the very same shader factory object as preset 2, and no
        // image may be set.
        assertSame(GradientPresets.getGradients().get(2), bg.shapeDrawable.getShaderFactory());
        assertNull(a.backgroundImageView.getDrawable());
    }

    @Test
    public void customColoursAndFifthTileGiveABottomTopGradientAndAreKept() {
        PhotoEditorActivity a = editor();
        GradientActivity g = openGradients(a);
        // Custom mode shows the start and end colour sliders. Here start cell 4 (#F44336) and end
        // cell 13 are chosen.
        speedDial(g.speedDialView, R.id.customGradientSpeedMenu);
        StylishColorSlider start = (StylishColorSlider) g.findViewById(R.id.color_slider_start);
        StylishColorSlider end = (StylishColorSlider) g.findViewById(R.id.color_slider_end);
        tapSlider(start, 4);
        tapSlider(end, 13);
        // gd4 is the fifth tile, and it must give a bottom-to-top gradient from the start colour
        // to the end colour.
        g.findViewById(R.id.gd4).performClick();
        finish(a, g, R.id.btnOk);
        GradientDrawable bg = (GradientDrawable) a.backgroundImageView.getDrawable();
        int red = start.getColors()[4];
        int green = end.getColors()[13];
        assertEquals(Color.parseColor("#F44336"), red);
        assertEquals(red, bg.getColors()[0]);
        assertEquals(green, bg.getColors()[1]);
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, bg.getOrientation());
        // Both colours must be stored as startColor and endColor in the default preferences; a
        // missing key reads as 0.
        assertEquals(red, PreferenceManager.getDefaultSharedPreferences(a).getInt("startColor", 0));
        assertEquals(green, PreferenceManager.getDefaultSharedPreferences(a).getInt("endColor", 0));
    }

    @Test
    public void backLeavesTheBackgroundAsItWas() {
        PhotoEditorActivity a = editor();
        GradientActivity g = openGradients(a);
        g.findViewById(R.id.recycler_view).findViewWithTag(5).performClick();
        finish(a, g, R.id.btnBack);
        // Back cancels, so the preset tapped before it has no effect and the canvas stays white.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(g).getResultCode());
        assertEquals(Color.WHITE, ((ColorDrawable) a.findViewById(R.id.cakeLinearLayout).getBackground()).getColor());
        assertNull(a.backgroundImageView.getDrawable());
    }

    @Test
    public void textGradientSwatchPutsALinearGradientOnTheSticker() {
        PhotoEditorActivity a = editor();
        TextSticker sticker = addText(a);
        assertEquals("Salam", sticker.text);
        tapMenu(a, 5);
        assertEquals(View.VISIBLE, a.findViewById(R.id.gradientLayout).getVisibility());
        View swatches = a.findViewById(R.id.recycler_view);
        // The panel lists only the simple presets, tagged 0 to SIMPLE_COUNT - 1.
        assertNotNull(swatches.findViewWithTag(GradientPresets.SIMPLE_COUNT - 1));
        assertNull(swatches.findViewWithTag(GradientPresets.SIMPLE_COUNT));
        swatches.findViewWithTag(1).performClick();
        // Swatch 1 must put a LinearGradient shader on the sticker's paint.
        assertTrue(sticker.paint.getShader() instanceof LinearGradient);
    }

    @Test
    public void templateCardsMarkOnlyTheLastTappedOneAndKeepItAcrossFragments() {
        GradientActivity g = Robolectric.buildActivity(GradientActivity.class).setup().get();
        settle();
        g.findViewById(R.id.recycler_view).findViewWithTag(2).performClick();
        // Tapping 7 after 2 moves the single selection, and both the activity's gradientId and the
        // adapter's static selectedPosition follow it.
        g.findViewById(R.id.recycler_view).findViewWithTag(7).performClick();
        assertEquals(7, g.gradientId);
        assertEquals(7, ColorListAdapter.selectedPosition);
        for (int i = 0; i < GradientPresets.getGradients().size(); i++) {
            // Only card 7 is black; every other card, including the earlier card 2, is 0.
            assertEquals("card " + i, i == 7 ? Color.BLACK : 0, cardColor(g, i));
        }
        assertEquals("Silver", ((TextView) card(g, 9).findViewById(R.id.text)).getText().toString());
        // Switching to the custom fragment and back must still show card 7 marked and card 2
        // unmarked.
        speedDial(g.speedDialView, R.id.customGradientSpeedMenu);
        speedDial(g.speedDialView, R.id.tempGradientSpeedMenu);
        assertEquals(Color.BLACK, cardColor(g, 7));
        assertEquals(0, cardColor(g, 2));
        // A tap on a swatch whose list position is no longer known still picks its gradient.
        RecyclerView list = g.findViewById(R.id.recycler_view);
        View stale = list.findViewWithTag(3);
        // Setting the same adapter again leaves the swatch found above outside the list's current
        // positions.
        list.setAdapter(list.getAdapter());
        stale.performClick();
        assertEquals(3, g.gradientId);
    }

    @Test
    public void colourSliderSelectsOnReleaseOnlyOnChangeAndByColumnUnlessBothAxes() {
        GradientActivity g = Robolectric.buildActivity(GradientActivity.class).setup().get();
        speedDial(g.speedDialView, R.id.customGradientSpeedMenu);
        StylishColorSlider start = (StylishColorSlider) g.findViewById(R.id.color_slider_start);
        // Each committed selection stores a new Bundle in gradientBundle, so object identity shows
        // whether a selection happened.
        Bundle first = g.gradientBundle;
        float x = start.colorRects[9].centerX();
        // A down alone selects nothing, because selection waits for the release.
        touch(start, MotionEvent.ACTION_DOWN, x, 1000);
        assertSame(first, g.gradientBundle);
        // Far below the row still counts: only the column is tested.
        touch(start, MotionEvent.ACTION_UP, x, 1000);
        // Cell 9 is expected to be #2196F3.
        assertEquals(Color.parseColor("#2196F3"), g.gradientBundle.getInt("startColor"));
        Bundle second = g.gradientBundle;
        // Tapping the cell that is already chosen is not a change, so no new bundle appears.
        tapSlider(start, 9);
        assertSame(second, g.gradientBundle);
        // With checkBothAxes set, a release far below the row misses every cell and selects
        // nothing.
        start.checkBothAxes = true;
        touch(start, MotionEvent.ACTION_UP, start.colorRects[16].centerX(), 1000);
        assertSame(second, g.gradientBundle);
        // A proper tap on cell 16 is a change, so it makes a new bundle with #FFEB3B.
        tapSlider(start, 16);
        assertNotSame(second, g.gradientBundle);
        assertEquals(Color.parseColor("#FFEB3B"), g.gradientBundle.getInt("startColor"));
    }
}
