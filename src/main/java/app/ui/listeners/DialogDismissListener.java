/*
 * Dialog button handler that closes its own dialog, whichever button fired it.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
