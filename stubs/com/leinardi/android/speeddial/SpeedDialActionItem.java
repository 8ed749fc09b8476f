// Stand-in for the SpeedDialView library (com.leinardi.android.speeddial): one action of the dial.
package com.leinardi.android.speeddial;

public final class SpeedDialActionItem {
    /** The id of the menu item this action was made from. */
    private final int id;
    public final CharSequence label;

    public SpeedDialActionItem(int id, CharSequence label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return this.id;
    }
}
