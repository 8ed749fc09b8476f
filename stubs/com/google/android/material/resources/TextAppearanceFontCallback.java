// Stand-in for the Material Components library (com.google.android.material.resources): the
// callback that a text appearance's font load reports to.
package com.google.android.material.resources;

import android.graphics.Typeface;

public abstract class TextAppearanceFontCallback {
    /** The font was loaded; {@code fontResolvedSynchronously} is true when it was at hand without waiting. */
    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    /** The font could not be loaded, for {@code reason}. */
    public abstract void onFontRetrievalFailed(int reason);
}
