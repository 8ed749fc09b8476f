/*
 * Provides an in-app Urdu keyboard that edits whichever view `inputView` points to. The
 * constructor builds the `KeyboardView` and registers this object as its key listener. `show()`
 * attaches the keyboard to `rootLayout` the first time and makes it visible; `close()` only hides
 * it. `onKey` and `onText` edit `inputView`'s text, so `inputView` must be an `EditText`. Both
 * `showListener` and `hideListener` are called without a null check, so both must be set before
 * `show()` or `close()` runs.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

/**
 * The app's own Urdu keyboard: a KeyboardView over res/xml/urdu_keyboard.xml, shown at the bottom
 * of rootLayout. Its keys type into inputView at the cursor; the delete key removes the selection
 * or the character before the cursor.
 */
public final class KeyboardHelper implements KeyboardView.OnKeyboardActionListener {

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public boolean isVisible;
    public Context context;
    public View inputView;
    public OnShowListener showListener;
    public OnHideListener hideListener;
    public final LinearLayout rootLayout;
    public final ScrollView scrollView;
    public final KeyboardView keyboardView;

    public KeyboardHelper(Activity activity, LinearLayout rootLayout, ScrollView scrollView) {
        this.context = activity;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        View focus = activity.getCurrentFocus();
        // Prefers the field that has focus now; otherwise it falls back to the name field, so the
        // keyboard has a target before any touch sets one.
        this.inputView = focus instanceof EditText ? focus : activity.findViewById(R.id.nameEditText);
        keyboardView = new KeyboardView(activity, null);
        keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_keyboard));
        // With previews off, a pressed key shows no popup above itself.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
    }

    public final void show() {
        // The view is added only once, because adding a child that already has a parent throws;
        // later calls just make it visible again.
        if (keyboardView.getParent() == null) {
            rootLayout.addView(keyboardView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        keyboardView.setVisibility(View.VISIBLE);
        // The scroll is posted only when the keyboard was hidden, so repeated `show()` calls while
        // it is up do not queue more scrolls.
        if (!isVisible) {
            // Once the keyboard has taken its space, scroll the field back into view.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    inputView.requestRectangleOnScreen(new Rect(0, 0, inputView.getWidth(), inputView.getHeight()));
                }
            });
        }
        isVisible = true;
        showListener.onShow();
    }

    public final void close() {
        keyboardView.setVisibility(View.GONE);
        isVisible = false;
        hideListener.onHide();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            EditText editText = (EditText) inputView;
            Editable text = editText.getText();
            // A selection index of -1 (no cursor) is clamped to 0, so nothing is deleted; a
            // backward selection has `start` after `end`, which `min`/`max` handle.
            int start = Math.max(0, editText.getSelectionStart());
            int end = Math.max(0, editText.getSelectionEnd());
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                // Example: "abc" with the cursor at 2 deletes index 1, leaving "ac".
                text.delete(start - 1, start);
            }
        } else if (primaryCode > 0) {
            onText(String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onText(CharSequence charSequence) {
        EditText editText = (EditText) inputView;
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // Without a cursor the text is appended. Example: "abcd" with selection 3..1 becomes "a" +
        // text + "d".
        if (start < 0) {
            start = end = text.length();
        }
        text.replace(Math.min(start, end), Math.max(start, end), charSequence);
    }

    /**
     * These callbacks are required by the listener interface; press, release and swipes need no
     * action here.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
