/*
 * Dialog button handler that dismisses its dialog and then finishes the PermissionActivity it was
 * built with. Pressing the button therefore closes both the dialog and the screen behind it.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DismissAndFinishListener implements DialogInterface.OnClickListener {
    public final PermissionActivity activity;

    public DismissAndFinishListener(PermissionActivity permissionActivity) {
        this.activity = permissionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PermissionActivity permissionActivity = this.activity;
        dialog.dismiss();
        permissionActivity.finish();
    }
}
