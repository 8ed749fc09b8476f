// Stand-in for the AndroidX ViewPager library (androidx.viewpager.widget): shows the fragment of
// its current page and tells its listeners when a page is selected.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Shows the current page's fragment alone, in place of the views that were there before.
 */
public class ViewPager extends FrameLayout {
    private final ArrayList<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /** Page position was selected. */
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        this.currentItem = 0;
        showCurrent();
    }

    public FragmentPagerAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Unlike ViewPager, the item is not clamped to the page range, and listeners are told of it
     * even when it is unchanged.
     */
    public void setCurrentItem(int item) {
        this.currentItem = item;
        showCurrent();
        for (OnPageChangeListener listener : new ArrayList<>(this.pageChangeListeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListeners.add(listener);
    }

    public int getCurrentItem() {
        return this.currentItem;
    }

    private void showCurrent() {
        removeAllViews();
        if (this.adapter != null && this.currentItem < this.adapter.getCount()) {
            this.adapter.instantiateItem(this, this.currentItem);
        }
    }
}
