/*
 * Static helpers that read color state lists and drawables from styled attributes. When an
 * attribute holds a nonzero resource id, CompatResources is asked first. The plain TypedArray or
 * TintTypedArray getter is used when the attribute is absent, the id is 0, or the lookup returns
 * null. Another helper tests whether the font scale is large.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintTypedArray;

import compat.CompatResources;

public final class TextAppearanceAttrs {
    /**
     * Uses the same order as resolveColorStateList, read through tintArray. A resource id goes
     * through CompatResources first, and tintArray.getColorStateList is the fallback.
     */
    public static ColorStateList resolveTintColorStateList(Context context, TintTypedArray tintArray, int index) {
        if (tintArray.hasValue(index)) {
            int resourceId = tintArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = CompatResources.getColorStateList(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return tintArray.getColorStateList(index);
    }

    /**
     * An absent attribute skips straight to typedArray.getColorStateList, which returns null for
     * an undefined attribute; FontTextAppearance relies on that null for its black and transparent
     * defaults.
     */
    public static ColorStateList resolveColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = CompatResources.getColorStateList(context, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * The lookup order matches resolveColorStateList, with CompatResources.getDrawable first and
     * typedArray.getDrawable as the fallback.
     */
    public static Drawable resolveDrawable(Context context, TypedArray typedArray, int index) {
        Drawable drawable = null;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                drawable = CompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    public static boolean isLargeFontScale(Context context) {
        // The bound is inclusive: a font scale of 1.3 counts as large, 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
