// Stand-in for the AndroidX Fragment library (androidx.fragment.app): a fragment, attached to its
// activity and showing the view it creates.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity host;
    /** Its view, set after onCreateView() and before onViewCreated(). */
    View view;

    /** Attached to context (its activity). */
    public void onAttach(Context context) {
    }

    /** Creates its view; null for none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Its view was created. */
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** Its activity. */
    public final FragmentActivity getActivity() {
        return this.host;
    }

    /** Its view. */
    public final View getView() {
        return this.view;
    }
}
