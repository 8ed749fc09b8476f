package keyboard;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Set on the text field when the Urdu keyboard is on: a touch hides the system input method and
 * shows the helper's keyboard. The touch is not consumed, so the field keeps focus and cursor.
 */
public final class KeyboardTouchListener implements View.OnTouchListener {
    public final KeyboardHelper helper;

    public KeyboardTouchListener(KeyboardHelper keyboardHelper) {
        this.helper = keyboardHelper;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        helper.inputView = view;
        if (view instanceof EditText) {
            // The field's own touch handling must not bring the system keyboard back up.
            ((EditText) view).setShowSoftInputOnFocus(false);
        }
        ((InputMethodManager) helper.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        helper.show();
        return false;
    }
}
