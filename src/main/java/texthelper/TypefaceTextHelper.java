package texthelper;

import android.graphics.Typeface;
import android.widget.TextView;

import app.textappearance.TextViewTypefaceCallback;

/** Keeps the typeface of a TextView and the callback that is loading one for it. */
public final class TypefaceTextHelper {
    public final TextView view;
    public Typeface typeface;
    public TextViewTypefaceCallback typefaceCallback;

    public TypefaceTextHelper(TextView view) {
        this.view = view;
    }

    /** Puts the current typeface on the view. */
    public final void refresh() {
        view.setTypeface(typeface);
    }
}
