// Stand-in for the AndroidX Fragment library (androidx.fragment.app): the fragment manager of an
// activity; transactions put fragments into its views.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManager {
    final FragmentActivity activity;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Runs the fragment's lifecycle and shows its view in container, after its children if not replace. */
    final void show(ViewGroup container, Fragment fragment, boolean replace) {
        fragment.host = this.activity;
        fragment.onAttach(this.activity);
        View view = fragment.onCreateView(LayoutInflater.from(this.activity), container, null);
        if (replace) {
            container.removeAllViews();
        }
        if (view != null) {
            container.addView(view);
        }
        fragment.view = view;
        fragment.onViewCreated(view, null);
    }
}
