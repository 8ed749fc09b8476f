// Stand-in for the SpeedDialView library (com.leinardi.android.speeddial): a "+" button that opens
// the actions of a menu resource; a tap on an action reports it to the listener.
package com.leinardi.android.speeddial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A vertical column whose bottom "+" text button shows or hides the column of actions above it.
 * inflate turns each item of a menu resource into a labelled action. A tap on an action goes to
 * the listener, and the dial closes when there is no listener or the listener returns false.
 */
public class SpeedDialView extends LinearLayout {
    public final ArrayList<SpeedDialActionItem> actionItems = new ArrayList<>();
    public final LinearLayout actionsLayout;
    public final TextView mainButton;
    public OnActionSelectedListener listener;
    public boolean open;

    public interface OnActionSelectedListener {
        /** Returning false closes the dial. */
        boolean onActionSelected(SpeedDialActionItem item);
    }

    public SpeedDialView(Context context) {
        this(context, null);
    }

    public SpeedDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        this.actionsLayout = new LinearLayout(context);
        this.actionsLayout.setOrientation(VERTICAL);
        this.actionsLayout.setGravity(Gravity.END);
        this.actionsLayout.setVisibility(View.GONE);
        addView(this.actionsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.mainButton = new TextView(context);
        this.mainButton.setText("+");
        this.mainButton.setTextSize(28.0f);
        this.mainButton.setGravity(Gravity.CENTER);
        this.mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (SpeedDialView.this.open) {
                    SpeedDialView.this.close();
                } else {
                    SpeedDialView.this.open();
                }
            }
        });
        addView(this.mainButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Replaces the actions with the items of the menu resource. */
    public final void inflate(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        this.actionItems.clear();
        this.actionsLayout.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            final SpeedDialActionItem item = new SpeedDialActionItem(menuItem.getItemId(), menuItem.getTitle());
            this.actionItems.add(item);
            TextView actionView = new TextView(getContext());
            actionView.setText(item.label);
            actionView.setPadding(16, 12, 16, 12);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    OnActionSelectedListener l = SpeedDialView.this.listener;
                    if (l == null || !l.onActionSelected(item)) {
                        SpeedDialView.this.close();
                    }
                }
            });
            this.actionsLayout.addView(actionView);
        }
    }

    public final void setOnActionSelectedListener(OnActionSelectedListener listener) {
        this.listener = listener;
    }

    public final void open() {
        this.open = true;
        this.actionsLayout.setVisibility(View.VISIBLE);
        this.mainButton.setText("\u00d7");
    }

    /** Closes the dial: the actions are hidden. */
    public final void close() {
        this.open = false;
        this.actionsLayout.setVisibility(View.GONE);
        this.mainButton.setText("+");
    }
}
