/*
 * A checkbox that can tint its button with colors from the current theme. The constructor wraps
 * the context in a theme overlay, applies any explicit buttonTint from XML and reads the
 * useMaterialThemeColors flag. onAttachedToWindow then applies the theme tint only if the flag is
 * set and no tint is present, so an explicit tint wins. setUseMaterialThemeColors switches the
 * tint at any time, using a color list that is built lazily and then cached.
 */
package app.ui;

import theme.ThemeAttributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.core.ReflectionHelper;
import app.textappearance.TextAppearanceAttrs;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import overlay.ThemeOverlay;

import compat.CompoundButtonHelper;

public final class TintedCheckBox extends AppCompatCheckBox {

    /**
     * A negative attribute id means that state must be absent. The four rows cover every enabled
     * and checked combination, and their order must match the indexes filled in
     * getMaterialThemeColorsTintList.
     */
    public static final int[][] CHECKED_STATES =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    /**
     * Cached tint list, which stays null until it is first needed.
     */
    @Nullable
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public TintedCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The superclass gets the overlay-wrapped context along with the checkbox style attribute
        // and default style, so theme attributes resolve against the overlay.
        super(ThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);

        // Ensure we are using the correctly themed context rather than the context that was passed in.
        context = getContext();

        // Uses the same default style attribute and style as the superclass call, so XML, style
        // and theme values resolve consistently.
        TypedArray a = ThemeAttributes.obtainStyled(context, attrs, R.styleable.TintedCheckBox, R.attr.checkboxStyle /* defStyle */, R.style.Widget_MaterialComponents_CompoundButton_CheckBox /* defStyle */);

        // Only an explicitly set buttonTint is applied here; otherwise the tint stays as the
        // superclass left it until the view is attached.
        if (a.hasValue(R.styleable.TintedCheckBox_android_buttonTint)) {
            CompoundButtonHelper.Compat.setButtonTintList(this, TextAppearanceAttrs.resolveColorStateList(context, a, R.styleable.TintedCheckBox_android_buttonTint));
        }
        useMaterialThemeColors = a.getBoolean(R.styleable.TintedCheckBox_useMaterialThemeColors, false);
        // Recycled after both reads, so nothing may be read from the TypedArray afterward.
        a.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Checking for an existing tint keeps an XML buttonTint from being overwritten by the
        // theme colors.
        if (useMaterialThemeColors && CompoundButtonHelper.Compat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Sets whether the button is tinted with the theme colors; false clears the button tint.
     *
     * @param useMaterialThemeColors true to tint the button with the theme colors
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets a null tint, which removes the button tint entirely rather than
        // restoring an earlier one.
        CompoundButtonHelper.Compat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once per view, and every later call returns the same list.
        if (materialTintList == null) {
            int[] colorStates = new int[CHECKED_STATES.length];
            // These colors are resolved from the view's theme attributes. Each state color below
            // combines the surface color with the activated or on-surface color through
            // blendColors at the factor shown.
            int colorControlActivated = ReflectionHelper.resolveColor(this, R.attr.colorControlActivated);
            int colorSurface = ReflectionHelper.resolveColor(this, R.attr.colorSurface);
            int colorOnSurface = ReflectionHelper.resolveColor(this, R.attr.colorOnSurface);

            // Checked state
            colorStates[0] = ReflectionHelper.blendColors(1f, colorSurface, colorControlActivated);
            // Unchecked state, enabled
            colorStates[1] = ReflectionHelper.blendColors(0.54f, colorSurface, colorOnSurface);
            // Checked state, disabled
            colorStates[2] = ReflectionHelper.blendColors(0.38f, colorSurface, colorOnSurface);
            // Unchecked state, disabled
            colorStates[3] = ReflectionHelper.blendColors(0.38f, colorSurface, colorOnSurface);

            // Color i applies to row i of CHECKED_STATES; for example, a disabled unchecked box
            // matches row 3 and gets colorStates[3].
            materialTintList = new ColorStateList(CHECKED_STATES, colorStates);
        }
        return materialTintList;
    }
}
