package fontres;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.provider.FontsContract;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

/** Loads font resources (res/font) and keeps each loaded one by resource id and style. */
public final class FontResources {
    public static final ThreadLocal<TypedValue> tempTypedValue = new ThreadLocal<>();

    private static final Map<String, Typeface> cache = new HashMap<>();

    /** Told on the main thread how a font load ended. */
    public abstract static class FontCallback {
        public abstract void onFontRetrieved(Typeface typeface);

        public abstract void onFontRetrievalFailed(int reason);

        public final void callbackAsync(final Typeface typeface) {
            new Handler(Looper.getMainLooper()).post(() -> onFontRetrieved(typeface));
        }

        public final void failAsync(final int reason) {
            new Handler(Looper.getMainLooper()).post(() -> onFontRetrievalFailed(reason));
        }
    }

    /** The font of resource {@code id}, null when it is not a font; throws Resources.NotFoundException when there is none. */
    public static Typeface getFont(Context context, int id) {
        return loadFont(context, id, new TypedValue(), 0, null, false, false);
    }

    /**
     * The font of resource {@code id} in {@code style}, read into {@code value}. With
     * {@code cachedOnly} only an already loaded font is returned (else null). A callback is told
     * the result on the main thread, or FAIL_REASON_FONT_LOAD_ERROR when there is none.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style,
                                    FontCallback callback, boolean fromLayout, boolean cachedOnly) {
        Resources resources = context.getResources();
        resources.getValue(id, value, true);
        String key = id + "-" + style;
        Typeface typeface;
        synchronized (cache) {
            typeface = cache.get(key);
        }
        // Only a font file (res/font/...) can be loaded; any other value fails like a failed load.
        boolean fontFile = value.string != null && value.string.toString().startsWith("res/");
        if (typeface == null && !cachedOnly && fontFile) {
            typeface = resources.getFont(id);
            if (style != 0) {
                typeface = Typeface.create(typeface, style);
            }
            synchronized (cache) {
                cache.put(key, typeface);
            }
        }
        if (callback != null) {
            if (typeface != null) {
                callback.callbackAsync(typeface);
            } else {
                callback.failAsync(FontsContract.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
            }
        }
        return typeface;
    }
}
