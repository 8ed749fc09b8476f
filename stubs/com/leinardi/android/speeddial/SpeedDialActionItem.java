// Stand-in for the SpeedDialView library (com.leinardi.android.speeddial): one action of the dial.
package com.leinardi.android.speeddial;

public final class SpeedDialActionItem {
    /** The id of the menu item this action was made from. */
    public final int c;
    public final CharSequence label;

    public SpeedDialActionItem(int id, CharSequence label) {
        this.c = id;
        this.label = label;
    }
}
