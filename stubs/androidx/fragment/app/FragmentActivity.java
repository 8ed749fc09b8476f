// Stand-in for the AndroidX Fragment library (androidx.fragment.app): the activity base that owns
// a fragment manager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager fragmentManager;

    /** This activity's fragment manager. */
    public FragmentManager getSupportFragmentManager() {
        if (this.fragmentManager == null) {
            this.fragmentManager = new FragmentManager(this);
        }
        return this.fragmentManager;
    }
}
