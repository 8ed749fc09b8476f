// Stand-in for the AndroidX Fragment library (androidx.fragment.app): a fragment, attached to its
// activity and showing the view it creates.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class n {
    q host;
    /** Its view, set after x() and before H(). */
    public View I;

    /** Attached to context (its activity). */
    public void v(Context context) {
    }

    /** Creates its view; null for none. */
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Its view was created. */
    public void H(View view) {
    }

    /** Its activity. */
    public final q g() {
        return this.host;
    }
}
