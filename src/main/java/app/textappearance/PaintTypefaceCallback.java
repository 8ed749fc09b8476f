package app.textappearance;

import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Wraps a callback so the paint receives the font before the wrapped callback runs. Failures pass
 * through without touching the paint.
 */
public final class PaintTypefaceCallback extends android.support.v4.media.a_2 {
    public final android.support.v4.media.a_2 callback;
    public final FontTextAppearance appearance;
    public final TextPaint paint;

    public PaintTypefaceCallback(FontTextAppearance appearance, TextPaint paint, android.support.v4.media.a_2 callback) {
        this.appearance = appearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void o(Typeface typeface, boolean isPreload) {
        this.appearance.applyFontToPaint(this.paint, typeface);
        this.callback.o(typeface, isPreload);
    }

    @Override
    public final void m(int reason) {
        this.callback.m(reason);
    }
}
