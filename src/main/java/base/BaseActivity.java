package base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.q;

/**
 * Base of the app's activities: the fragment manager comes from q, and the default shared
 * preferences are in preferences from onCreate on.
 */
public class BaseActivity extends q {
    public SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }
}
