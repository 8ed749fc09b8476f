// Stand-in for the AndroidX Fragment library (androidx.fragment.app): a pager adapter whose pages
// are fragments.
package androidx.fragment.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /** The page count. */
    public abstract int getCount();

    /** The fragment of page position. */
    public abstract Fragment getItem(int position);

    /** Shows page position's fragment in container in place of its views. */
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        this.manager.show(container, fragment, true);
        return fragment;
    }
}
