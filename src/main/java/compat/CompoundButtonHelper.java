/*
 * Static pass-through wrappers that set and read a CompoundButton's button tint by calling the
 * framework methods directly.
 */
package compat;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

public final class CompoundButtonHelper {
    /** The button tint of a compound button. */
    public static final class Compat {
        /**
         * A null tint clears the button's tint.
         */
        public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
            button.setButtonTintList(tint);
        }

        public static ColorStateList getButtonTintList(CompoundButton button) {
            return button.getButtonTintList();
        }
    }
}
