/*
 * Dialog button handler that only dismisses its dialog; the permission-denied dialog uses it for
 * its NO button.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
