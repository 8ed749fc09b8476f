package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class CompatResources {
    /** The colour list of resource {@code id} in the context's theme, or null when it is not one. */
    public static ColorStateList getColorStateList(Context context, int id) {
        try {
            return context.getColorStateList(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The drawable of resource {@code id} in the context's theme, or null when it is not one. */
    public static Drawable getDrawable(Context context, int id) {
        try {
            return context.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
