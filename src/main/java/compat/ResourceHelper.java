package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceHelper {
    /** Serializes resource loads made through this helper. */
    public static final Object lock = new Object();

    public static final class DrawableLoader {
        /**
         * The drawable resource, styled by the context's theme.
         */
        public static Drawable getDrawable(Context context, int id) {
            synchronized (lock) {
                return context.getResources().getDrawable(id, context.getTheme());
            }
        }
    }
}
