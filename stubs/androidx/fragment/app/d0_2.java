// Stand-in for the AndroidX Fragment library (androidx.fragment.app): a pager adapter whose pages
// are fragments.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class d0_2 {
    private final z_2 manager;

    public d0_2(z_2 manager) {
        this.manager = manager;
    }

    /** The page count. */
    public abstract int b();

    /** The fragment of page position. */
    public abstract n getItem(int position);

    /** Shows page position's fragment in container in place of its views. */
    public n instantiateItem(ViewGroup container, int position) {
        n fragment = getItem(position);
        this.manager.show(container, fragment, true);
        return fragment;
    }
}
