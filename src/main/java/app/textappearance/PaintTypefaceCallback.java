/*
 * Bridges FontTextAppearance.fetchFont to the paint that updatePaint is styling. A retrieved font
 * is applied to the held paint through applyFontToPaint and then passed on to the wrapped
 * callback. A failure is passed on unchanged, so the paint keeps the fallback font that
 * updatePaint already gave it.
 */
package app.textappearance;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class PaintTypefaceCallback extends TextAppearanceFontCallback {
    public final TextAppearanceFontCallback callback;
    public final FontTextAppearance appearance;
    public final TextPaint paint;

    public PaintTypefaceCallback(FontTextAppearance appearance, TextPaint paint, TextAppearanceFontCallback callback) {
        this.appearance = appearance;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean isPreload) {
        // The paint is updated before the wrapped callback runs, so that callback already sees the
        // new typeface, size and spacing.
        this.appearance.applyFontToPaint(this.paint, typeface);
        this.callback.onFontRetrieved(typeface, isPreload);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        this.callback.onFontRetrievalFailed(reason);
    }
}
