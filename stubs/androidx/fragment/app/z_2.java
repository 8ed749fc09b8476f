// Stand-in for the AndroidX Fragment library (androidx.fragment.app): the fragment manager of an
// activity; transactions (a_2) put fragments into its views.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class z_2 {
    final q activity;

    z_2(q activity) {
        this.activity = activity;
    }

    /** Runs the fragment's lifecycle and shows its view in container, after its children if not replace. */
    final void show(ViewGroup container, n fragment, boolean replace) {
        fragment.host = this.activity;
        fragment.v(this.activity);
        View view = fragment.x(LayoutInflater.from(this.activity), container, null);
        if (replace) {
            container.removeAllViews();
        }
        if (view != null) {
            container.addView(view);
        }
        fragment.I = view;
        fragment.H(view);
    }
}
