// Stand-in for the AndroidX core library: the callback that a font load reports to.
package android.support.v4.media;

import android.graphics.Typeface;

public abstract class a_2 {
    /** The font was loaded; {@code isPreload} is true when it was at hand without waiting. */
    public abstract void o(Typeface typeface, boolean isPreload);

    /** The font could not be loaded, for {@code reason}. */
    public abstract void m(int reason);
}
