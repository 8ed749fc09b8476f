/*
 * Delivers the outcome of a font fetch to a TypefaceTextHelper, reached through the
 * TypefaceTargetHolder given at construction. Unless this callback is cancelled, a retrieved
 * typeface is installed, and on failure the fontTypeface fallback is installed instead. The helper
 * is refreshed only when its typeface actually changes. Each delivery first cancels the helper's
 * current typefaceCallback, which may be this one.
 */
package app.textappearance;

import android.graphics.Typeface;

import texthelper.TypefaceTargetHolder;
import texthelper.TypefaceTextHelper;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TextViewTypefaceCallback extends TextAppearanceFontCallback {
    public boolean cancelled;
    public final Typeface fontTypeface;
    /**
     * The field is declared as TypefaceTarget but is always a TypefaceTargetHolder, since the
     * constructor accepts only that type, so the casts below succeed.
     */
    public final TypefaceTarget holder;

    public interface TypefaceTarget {
    }

    public TextViewTypefaceCallback(TypefaceTargetHolder holder, Typeface fontTypeface) {
        this.fontTypeface = fontTypeface;
        this.holder = holder;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean isPreload) {
        // When this object is the helper's current typefaceCallback, the next lines cancel it, so
        // a second delivery is ignored.
        if (!this.cancelled) {
            TypefaceTextHelper textView = ((TypefaceTargetHolder) this.holder).helper;
            TextViewTypefaceCallback textViewTypefaceCallback = textView.typefaceCallback;
            if (textViewTypefaceCallback != null) {
                textViewTypefaceCallback.cancelled = true;
            }
            // Typefaces are compared by reference; handing over the same object causes no refresh.
            boolean newTypeface = textView.typeface != typeface;
            if (newTypeface) {
                textView.typeface = typeface;
            }
            if (newTypeface) {
                textView.refresh();
            }
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            TypefaceTextHelper textView = ((TypefaceTargetHolder) this.holder).helper;
            TextViewTypefaceCallback textViewTypefaceCallback = textView.typefaceCallback;
            if (textViewTypefaceCallback != null) {
                textViewTypefaceCallback.cancelled = true;
            }
            // on failure the fallback typeface is applied instead
            Typeface typeface = this.fontTypeface;
            // The same reference test as in onFontRetrieved applies, so a failure after the
            // fallback is already in place causes no refresh.
            boolean newTypeface = textView.typeface != typeface;
            if (newTypeface) {
                textView.typeface = typeface;
            }
            if (newTypeface) {
                textView.refresh();
            }
        }
    }
}
