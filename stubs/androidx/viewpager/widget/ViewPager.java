// Stand-in for the AndroidX ViewPager library (androidx.viewpager.widget): shows the fragment of
// its current page and tells its listeners when a page is selected.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.d0_2;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    /** Page change listeners; created by whoever adds the first. */
    public ArrayList<h_2> S;
    private d0_2 adapter;
    private int currentItem;

    public interface h_2 {
        void a();

        void b();

        /** Page position was selected. */
        void c(int position);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(d0_2 adapter) {
        this.adapter = adapter;
        this.currentItem = 0;
        showCurrent();
    }

    public d0_2 getAdapter() {
        return this.adapter;
    }

    public void setCurrentItem(int item) {
        this.currentItem = item;
        showCurrent();
        if (this.S != null) {
            for (h_2 listener : new ArrayList<>(this.S)) {
                listener.c(item);
            }
        }
    }

    public int getCurrentItem() {
        return this.currentItem;
    }

    private void showCurrent() {
        removeAllViews();
        if (this.adapter != null && this.currentItem < this.adapter.b()) {
            this.adapter.instantiateItem(this, this.currentItem);
        }
    }
}
