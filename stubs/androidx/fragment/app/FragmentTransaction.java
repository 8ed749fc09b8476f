// Stand-in for the AndroidX Fragment library (androidx.fragment.app): a fragment transaction,
// committed synchronously by commit().
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final ArrayList<Object[]> ops = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** Adds fragment to the container id. */
    public final FragmentTransaction add(int containerId, Fragment fragment) {
        this.ops.add(new Object[] {containerId, fragment, Boolean.FALSE});
        return this;
    }

    /** Replaces the container id's views with fragment's. */
    public final FragmentTransaction replace(int containerId, Fragment fragment) {
        this.ops.add(new Object[] {containerId, fragment, Boolean.TRUE});
        return this;
    }

    /** Commits: each fragment is attached, creates its view and is put into its container. */
    public final int commit() {
        for (Object[] op : this.ops) {
            ViewGroup container = (ViewGroup) this.manager.activity.findViewById((Integer) op[0]);
            this.manager.show(container, (Fragment) op[1], (Boolean) op[2]);
        }
        this.ops.clear();
        return 0;
    }
}
