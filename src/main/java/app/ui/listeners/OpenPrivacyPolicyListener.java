/*
 * Dialog button handler that calls the activity's openPrivacyPolicy, which opens the ppolicy
 * string URL; the dialog is not dismissed here.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class OpenPrivacyPolicyListener implements DialogInterface.OnClickListener {
    public final PermissionActivity activity;

    public OpenPrivacyPolicyListener(PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.openPrivacyPolicy();
    }
}
