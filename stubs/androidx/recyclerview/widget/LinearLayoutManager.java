// Stand-in for the AndroidX RecyclerView library (androidx.recyclerview.widget): lays items out in
// one row (orientation 0) or one column (orientation 1).
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(int orientation) {
        super(orientation, 1);
    }
}
