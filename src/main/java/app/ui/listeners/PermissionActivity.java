/*
 * Base activity for screens that need a runtime permission: a subclass calls
 * requestPermissionIfNeeded and overrides onPermissionGranted. That hook runs at once when the
 * permission is already held, or from onRequestPermissionsResult once the user grants it. When the
 * first result is not a grant, a dialog offers app settings, dismissal or the privacy policy.
 * onCreate loads the default SharedPreferences into prefs, and createShakeAnimation builds a shake
 * that the editor uses for error feedback.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.AlertDialog;

import com.dorrivik.urdustylishname.art.maker.addtextonphoto.R;

import base.BaseActivity;
import checks.PermissionChecker;
import platform.NotificationSupport;
import requests.PermissionRequester;

public class PermissionActivity extends BaseActivity {
    /**
     * Set in onCreate; null until then.
     */
    public SharedPreferences prefs;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The outcome is judged by the answer for the first requested permission
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // An empty result array, which the platform returns when the request is cancelled,
            // also counts as a denial.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.Permission_Denied))
                    .setMessage(getString(R.string.Permission_Wetting))
                    .setIcon(R.drawable.icon)
                    .setPositiveButton(getString(R.string.Settings), new OpenSettingsListener(this))
                    .setNegativeButton(getString(R.string.NO), new DismissListener())
                    .setNeutralButton(getString(R.string.Privacy_Policy), new OpenPrivacyPolicyListener(this))
                    .create().show();
        } else {
            onPermissionGranted(requestCode);
        }
    }
    /**
     * Empty hook for subclasses. It receives the request code given to requestPermissionIfNeeded,
     * or the one that came back with the permission result.
     */
    public void onPermissionGranted( int requestCode) {
    }

    /**
     * When the permission is missing, this sends a one-permission request with num as the request
     * code, and the answer arrives in onRequestPermissionsResult. The rationale and no-rationale
     * paths send the same request. num must be non-null because it is unboxed when passed to
     * onPermissionGranted.
     */
    public final void requestPermissionIfNeeded( String str, Integer num) {
        if (PermissionChecker.check(this, str) != PackageManager.PERMISSION_GRANTED) {
            boolean showRationale = false;
            // No rationale for notification permission where it is not supported, nor below API 23
            if (!(!NotificationSupport.isAvailable() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", str))
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionRequester.RationaleChecker.shouldShowRationale(this, str)) {
                showRationale = true;
            }
            if (showRationale) {
                PermissionRequester.requestPermissions(this, new String[]{str}, num);
                return;
            }
            PermissionRequester.requestPermissions(this, new String[]{str}, num);
            return;
        }
        onPermissionGranted(num);
    }
    public static TranslateAnimation createShakeAnimation() {
        // Moves the view up to 20 px down on the Y axis. CycleInterpolator(3) runs three sine
        // cycles in 500 ms, so the view swings back and forth.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, 20.0f);
        translateAnimation.setDuration(500L);
        translateAnimation.setInterpolator(new CycleInterpolator(3.0f));
        return translateAnimation;
    }
    @SuppressLint("WrongConstant")
    public final void openPrivacyPolicy() {
        // The URL comes from the ppolicy string resource.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(R.string.ppolicy))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
