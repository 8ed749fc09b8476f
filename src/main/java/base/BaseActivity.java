package base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's activities: the fragment manager comes from FragmentActivity, and the default shared
 * preferences are in preferences from onCreate on.
 */
public class BaseActivity extends FragmentActivity {
    public SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }
}
