/*
 * Drives the editor's in-app Urdu keyboard under Robolectric with native graphics, so view
 * locations and key bounds are real. With the "urdu_keyboard" preference on, a tap on the name
 * field shows the keyboard inside the root layout. Key presses sent through the activity window
 * then edit the field, adding a text sticker closes the keyboard, and Back hides it without a
 * dialog and without finishing the activity. Without the preference, the field gets no touch
 * listener and neither the helper nor the custom typeface is created. Both helpers send a down and
 * then an up event, idling the main looper after each.
 */
package com.dorrivik.urdustylishname.art.maker.addtextonphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.StylishpostActivities.PhotoEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stickers.TextSticker;

/** The editor's own Urdu keyboard (issue 11). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardTest {

    /**
     * Sends the events straight to the view at view-local coordinates, so nothing lying over it
     * can intercept them; idling after each event lets work posted by the down run before the up.
     */
    static void touch(View view, float x, float y) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
            ShadowLooper.idleMainLooper();
        }
    }

    /** Taps the key through the activity's window, so a view lying over the key takes the tap. */
    static void press(Activity activity, KeyboardView view, Keyboard.Key key) {
        // Turns the key's centre into window coordinates: the view's window offset plus its
        // padding plus the key's position plus half its size. For example, a view at (0, 800) with
        // no padding and a key at x 0, y 0, 100 wide and 60 high is tapped at (50, 830).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getPaddingLeft() + key.x + key.width / 2f,
                    at[1] + view.getPaddingTop() + key.y + key.height / 2f, 0));
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void urduKeysTypeIntoTheFieldAndBackClosesTheKeyboard() {
        // commit() writes synchronously, so the setting is stored before the activity reads it
        // during setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("urdu_keyboard", true).commit();
        PhotoEditorActivity a = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        assertNotNull(a.customTypeface);
        assertSame(a.customTypeface, a.nameEditText.getTypeface());
        // The point (5, 5) lies inside the field's top-left corner; the field's touch listener is
        // what shows the keyboard.
        touch(a.nameEditText, 5, 5);
        assertTrue(a.keyboardHelper.isVisible);
        KeyboardView keyboard = a.keyboardHelper.keyboardView;
        // The keyboard is a view added to the activity's own root layout, not a system input
        // method.
        assertSame(a.findViewById(R.id.rootLayout), keyboard.getParent());
        assertEquals(View.VISIBLE, keyboard.getVisibility());

        List<Keyboard.Key> keys = keyboard.getKeyboard().getKeys();
        // The first two keys are pressed by position, and their codes are expected as the first
        // two characters asserted below.
        for (int i = 0; i < 2; i++) {
            press(a, keyboard, keys.get(i));
        }
        // The third key is found by its primary code, so its position in the layout does not
        // matter.
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == '\u0634') {
                press(a, keyboard, key);
            }
        }
        assertEquals("\u0627\u0622\u0634", a.nameEditText.getText().toString());
        for (Keyboard.Key key : keys) {
            // The delete key removes one character from the end, leaving the two from the
            // positional keys.
            if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                press(a, keyboard, key);
            }
        }
        assertEquals("\u0627\u0622", a.nameEditText.getText().toString());

        // Adding text copies the field's text and the keyboard typeface onto the new current
        // sticker, hides the keyboard and brings the speed dial back.
        a.findViewById(R.id.btnAddText).performClick();
        TextSticker sticker = (TextSticker) a.stickerView.getCurrentSticker();
        assertEquals("\u0627\u0622", sticker.text);
        assertSame(a.customTypeface, sticker.paint.getTypeface());
        assertFalse(a.keyboardHelper.isVisible);
        assertEquals(View.VISIBLE, a.speedDialView.getVisibility());

        // Reopens the keyboard so that Back is checked while it is showing.
        touch(a.nameEditText, 5, 5);
        assertTrue(a.keyboardHelper.isVisible);
        // Back is consumed by hiding the keyboard, so no exit dialog appears and the activity
        // keeps running.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(a.keyboardHelper.isVisible);
        assertEquals(View.GONE, keyboard.getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(a.isFinishing());
    }

    @Test
    public void withTheSettingOffTheFieldGetsNoTouchListener() {
        // No preference is written here, so the default applies and none of the keyboard parts are
        // set up.
        PhotoEditorActivity a = Robolectric.buildActivity(PhotoEditorActivity.class).setup().get();
        assertNull(shadowOf(a.nameEditText).getOnTouchListener());
        assertNull(a.keyboardHelper);
        assertNull(a.customTypeface);
    }
}
