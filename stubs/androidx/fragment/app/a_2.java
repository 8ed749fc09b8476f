// Stand-in for the AndroidX Fragment library (androidx.fragment.app): a fragment transaction,
// committed synchronously by f().
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class a_2 {
    private final z_2 manager;
    private final ArrayList<Object[]> ops = new ArrayList<>();

    public a_2(z_2 manager) {
        this.manager = manager;
    }

    /** Adds fragment to the container id. */
    public final a_2 c(int containerId, n fragment, String tag, int op) {
        this.ops.add(new Object[] {containerId, fragment, Boolean.FALSE});
        return this;
    }

    /** Replaces the container id's views with fragment's. */
    public final a_2 d(int containerId, n fragment) {
        this.ops.add(new Object[] {containerId, fragment, Boolean.TRUE});
        return this;
    }

    /** Commits: each fragment is attached, creates its view and is put into its container. */
    public final int f() {
        for (Object[] op : this.ops) {
            ViewGroup container = (ViewGroup) this.manager.activity.findViewById((Integer) op[0]);
            this.manager.show(container, (n) op[1], (Boolean) op[2]);
        }
        this.ops.clear();
        return 0;
    }
}
