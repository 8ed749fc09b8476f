// Stand-in for the AndroidX RecyclerView library (androidx.recyclerview.widget): lays items out in
// one row (HORIZONTAL) or one column (orientation 1).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(orientation, 1);
    }
}
