package texthelper;

import app.textappearance.TextViewTypefaceCallback;

/** Points a TextViewTypefaceCallback at the helper that gets its typeface. */
public final class TypefaceTargetHolder implements TextViewTypefaceCallback.TypefaceTarget {
    public final TypefaceTextHelper helper;

    public TypefaceTargetHolder(TypefaceTextHelper helper) {
        this.helper = helper;
    }
}
