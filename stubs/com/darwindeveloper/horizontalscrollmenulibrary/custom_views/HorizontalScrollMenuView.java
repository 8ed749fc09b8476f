// Stand-in for the HorizontalScrollMenu library (com.darwindeveloper.horizontalscrollmenulibrary):
// a horizontally scrolling row of icon-and-title items drawn through a RecyclerView.
package com.darwindeveloper.horizontalscrollmenulibrary.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import menu.ScrollMenuItem;

import java.util.ArrayList;

/**
 * Shows menuItems as a horizontal RecyclerView row, each item an 8dp-padded 32dp icon over an 11sp
 * title, with the selected item tinted grey; a tap passes the item's position, stored as the
 * view's tag when it is bound, to the listener.
 */
public class HorizontalScrollMenuView extends FrameLayout {
    /** The items; after changing them call adapter.notifyDataSetChanged() to redraw. */
    public ArrayList<ScrollMenuItem> menuItems = new ArrayList<>();
    public RecyclerView.Adapter adapter = new MenuAdapter();
    public final RecyclerView recyclerView;
    public OnHSMenuClickListener listener;

    public interface OnHSMenuClickListener {
        void onHSMenuClick(int position);
    }

    public HorizontalScrollMenuView(Context context) {
        this(context, null);
    }

    public HorizontalScrollMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public final void setOnHSMenuClickListener(OnHSMenuClickListener listener) {
        this.listener = listener;
    }

    /** Relabels the item at index. */
    public final void editItem(int index, String title, int icon) {
        ScrollMenuItem item = menuItems.get(index);
        item.title = title;
        item.icon = icon;
        adapter.notifyDataSetChanged();
    }

    /** Marks the item at index as the selected one. */
    public final void setItemSelected(int index) {
        for (int i = 0; i < menuItems.size(); i++) {
            menuItems.get(i).selected = i == index;
        }
        adapter.notifyDataSetChanged();
    }

    public final int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    public final class MenuAdapter extends RecyclerView.Adapter {

        @Override
        public final int getItemCount() {
            return menuItems.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout itemLayout = new LinearLayout(parent.getContext());
            itemLayout.setOrientation(LinearLayout.VERTICAL);
            itemLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            itemLayout.setPadding(dp(8), dp(4), dp(8), dp(4));
            itemLayout.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(dp(32), dp(32)));
            TextView title = new TextView(parent.getContext());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            itemLayout.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (listener != null) {
                        listener.onHSMenuClick((Integer) v.getTag());
                    }
                }
            });
            return new RecyclerView.ViewHolder(itemLayout);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ScrollMenuItem item = menuItems.get(position);
            LinearLayout itemLayout = (LinearLayout) holder.itemView;
            itemLayout.setTag(position);
            ((ImageView) itemLayout.getChildAt(0)).setImageResource(item.icon);
            ((TextView) itemLayout.getChildAt(1)).setText(item.title);
            itemLayout.setBackgroundColor(item.selected ? 0x40808080 : 0);
        }
    }
}
