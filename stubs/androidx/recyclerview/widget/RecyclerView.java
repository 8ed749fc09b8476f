// Stand-in for the AndroidX RecyclerView library (androidx.recyclerview.widget): shows every item
// of its adapter, each in its own holder, in a scrolling row, column or grid (no recycling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends FrameLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;
    /** The holder of each adapter position. */
    private final ArrayList<ViewHolder> holders = new ArrayList<>();

    /** Places the items: orientation 0 horizontal, 1 vertical; columns per row when vertical. */
    public abstract static class LayoutManager {
        final int orientation;
        final int columns;

        LayoutManager(int orientation, int columns) {
            this.orientation = orientation;
            this.columns = columns;
        }
    }

    /** Tells the views showing an adapter that its data changed. */
    public static final class AdapterDataObservable {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        /** The views show the adapter's items again. */
        final void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(this.views)) {
                view.dataChanged();
            }
        }
    }

    public abstract static class Adapter {
        private final AdapterDataObservable observable = new AdapterDataObservable();

        /** The item count. */
        public abstract int getItemCount();

        /** Creates a holder for an item. */
        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /** Binds the item at position to holder. */
        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /** The data changed: every item is bound again. */
        public final void notifyDataSetChanged() {
            this.observable.notifyChanged();
        }

        /** The item at position was inserted. */
        public final void notifyItemInserted(int position) {
            this.observable.notifyChanged();
        }
    }

    public static class ViewHolder {
        public final View itemView;
        /** The RecyclerView showing it. */
        RecyclerView ownerRecyclerView;
        /** The adapter that bound it. */
        Adapter bindingAdapter;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** Its position in the adapter that bound it, -1 if it is not shown by that adapter. */
        public final int getBindingAdapterPosition() {
            if (this.bindingAdapter == null || this.ownerRecyclerView == null || this.ownerRecyclerView.getAdapter() != this.bindingAdapter) {
                return -1;
            }
            return this.ownerRecyclerView.holders.indexOf(this);
        }
    }

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.views.add(this);
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return this.adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        rebuild();
    }

    final void dataChanged() {
        if (this.layoutManager == null || this.holders.size() != this.adapter.getItemCount()) {
            rebuild();
            return;
        }
        for (int i = 0; i < this.holders.size(); i++) {
            this.adapter.onBindViewHolder(this.holders.get(i), i);
        }
    }

    /** Creates, binds and places a holder for every item. */
    private void rebuild() {
        removeAllViews();
        this.holders.clear();
        if (this.adapter == null || this.layoutManager == null) {
            return;
        }
        Context context = getContext();
        boolean horizontal = this.layoutManager.orientation == 0;
        int columns = this.layoutManager.columns;
        FrameLayout scroller = horizontal ? new HorizontalScrollView(context) : new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        scroller.addView(list, horizontal ? new FrameLayout.LayoutParams(-2, -1) : new FrameLayout.LayoutParams(-1, -2));
        addView(scroller, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout row = null;
        int count = this.adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = this.adapter.onCreateViewHolder(this, 0);
            holder.ownerRecyclerView = this;
            holder.bindingAdapter = this.adapter;
            this.holders.add(holder);
            this.adapter.onBindViewHolder(holder, i);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            LinearLayout.LayoutParams itemParams = params instanceof ViewGroup.MarginLayoutParams
                    ? new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params)
                    : new LinearLayout.LayoutParams(-2, -2);
            if (columns == 1) {
                list.addView(holder.itemView, itemParams);
                continue;
            }
            if (i % columns == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(columns);
                list.addView(row, new LinearLayout.LayoutParams(-1, -2));
            }
            itemParams.width = 0;
            itemParams.weight = 1;
            row.addView(holder.itemView, itemParams);
        }
    }
}
