/*
 * Robolectric tests of the editor's colour controls, built on GradientTest's helpers. Each test
 * opens a blank editor, usually adds a text sticker and opens menu item 4. It then drives the
 * colour slider, the alpha colour seek bar or the colour picker dialog and checks the colour that
 * reaches the sticker's paint or the background. The alpha test writes the "alpha_color" default
 * preference before the editor is built, and with it set the editor shows the seek bar instead of
 * the slider.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto;

import static com.dorrivik.urdustylishname.art.maker.addtextonphoto.GradientTest.addText;
import static com.dorrivik.urdustylishname.art.maker.addtextonphoto.GradientTest.editor;
import static com.dorrivik.urdustylishname.art.maker.addtextonphoto.GradientTest.settle;
import static com.dorrivik.urdustylishname.art.maker.addtextonphoto.GradientTest.speedDial;
import static com.dorrivik.urdustylishname.art.maker.addtextonphoto.GradientTest.tapMenu;
import static com.dorrivik.urdustylishname.art.maker.addtextonphoto.GradientTest.tapSlider;
import static com.dorrivik.urdustylishname.art.maker.addtextonphoto.GradientTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;
import com.jrummyapps.android.colorpicker.ColorPickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stickers.TextSticker;

/** Issue 10: the editor's colour panel, its alpha colour bar and the colour picker dialog. */
@RunWith(RobolectricTestRunner.class)
public class ColorTest {

    @Test
    public void sliderTapInTheTextColourPanelColoursTheSticker() {
        PhotoEditorActivity a = editor();
        TextSticker sticker = addText(a);
        tapMenu(a, 4);
        assertEquals(View.VISIBLE, a.findViewById(R.id.colorSliderLayout).getVisibility());
        assertEquals(View.VISIBLE, a.colorSlider.getVisibility());
        // Slider cell 8 is expected to be #3F51B5. The colour must reach the sticker's paint and
        // also the activity's textColor field.
        tapSlider(a.colorSlider, 8);
        assertEquals(Color.parseColor("#3F51B5"), sticker.paint.getColor());
        assertEquals(Color.parseColor("#3F51B5"), a.textColor);
    }

    @Test
    public void withAlphaColourTheSeekBarShowsAndItsColourReachesTheSticker() {
        // commit() writes synchronously, so the flag is already stored when the editor is created
        // on the next line.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("alpha_color", true).commit();
        PhotoEditorActivity a = editor();
        TextSticker sticker = addText(a);
        tapMenu(a, 4);
        assertEquals(View.VISIBLE, a.colorSeekBar.getVisibility());
        assertEquals(View.GONE, a.colorSlider.getVisibility());
        // Only a down event is sent, a third of the way along the bar, so the picked colour must
        // apply on touch-down without a release.
        touch(a.colorSeekBar, MotionEvent.ACTION_DOWN, a.colorSeekBar.getWidth() / 3.0f, 10);
        int picked = a.colorSeekBar.getColor();
        // Alpha 255 means the colour taken from the bar is fully opaque.
        assertEquals(255, Color.alpha(picked));
        assertEquals(picked, sticker.paint.getColor());
    }

    @Test
    public void moreOpensThePickerAndItsColourColoursTheSticker() {
        PhotoEditorActivity a = editor();
        TextSticker sticker = addText(a);
        tapMenu(a, 4);
        a.findViewById(R.id.ivMoreColor).performClick();
        settle();
        DialogFragment dialog = (DialogFragment) a.getFragmentManager().findFragmentByTag("color-picker-dialog");
        // This is the sixth material colour. The picker's swatch views are found by a tag equal to
        // their colour value.
        int color = ColorPickerDialog.MATERIAL_COLORS[5];
        dialog.getDialog().getWindow().getDecorView().findViewWithTag(color).performClick();
        settle();
        assertEquals(color, sticker.paint.getColor());
        // Tapping a swatch must close the dialog; a dialog that is already null also passes.
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    @Test
    public void backgroundColourSetsASolidBackground() {
        PhotoEditorActivity a = editor();
        // Background mode makes menu item 4 colour the canvas rather than a sticker.
        speedDial(a.speedDialView, R.id.bgSpeedMenu);
        tapMenu(a, 4);
        // Before the tap the background image view holds no drawable. After the tap it must hold a
        // solid ColorDrawable of slider cell 13, expected to be #4CAF50.
        assertNull(a.backgroundImageView.getDrawable());
        tapSlider(a.colorSlider, 13);
        assertEquals(Color.parseColor("#4CAF50"), ((ColorDrawable) a.backgroundImageView.getDrawable()).getColor());
    }
}
