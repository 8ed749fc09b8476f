// Stand-in for the AndroidX Fragment library (androidx.fragment.app): the activity base that owns
// a fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class q extends Activity {
    private z_2 fragmentManager;

    /** This activity's fragment manager. */
    public z_2 u() {
        if (this.fragmentManager == null) {
            this.fragmentManager = new z_2(this);
        }
        return this.fragmentManager;
    }
}
