// Stand-in for the AndroidX RecyclerView library (androidx.recyclerview.widget): lays items out in
// rows of a number of equal columns, scrolling vertically.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public GridLayoutManager(Context context, int columns) {
        super(1, columns);
    }
}
