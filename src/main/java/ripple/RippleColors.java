/*
 * Static helpers for ripple colors. One tests whether a drawable state set is both enabled and in
 * an interactive state. The other returns a transparent list in place of a null ripple color. On
 * API 22 to 27 it logs a warning when the default color is transparent but the enabled-pressed
 * color is not.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public final class RippleColors {

    public static final String TAG = RippleColors.class.getSimpleName();

    /**
     * State set used to look up the pressed color in ensureVisibleDefault.
     */
    public static final int[] ENABLED_PRESSED_STATES = new int[]{
            android.R.attr.state_enabled,
            android.R.attr.state_pressed
    };

    /**
     * For example, {state_enabled, state_pressed} gives true; {state_pressed} alone gives false
     * because enabled is missing; an empty array gives false.
     */
    public static boolean isEnabledAndInteractive(int[] stateSet) {
        boolean enabledState = false;
        boolean interactiveState = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabledState = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactiveState = true;
            }
        }
        return enabledState && interactiveState;
    }

    public static ColorStateList ensureVisibleDefault(ColorStateList rippleColor) {
        if (rippleColor == null) {
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
        // Warn on API 22-27 when the default color is transparent but the pressed color is not
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
                && Color.alpha(rippleColor.getDefaultColor()) == 0
                && Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATES, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to"
                    + " finish ripple animations.");
        }
        return rippleColor;
    }
}
