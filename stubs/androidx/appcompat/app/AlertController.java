// Stand-in for the AndroidX AppCompat library (androidx.appcompat.app): the controller of an
// AlertDialog (message, message view, buttons) and the builder's parameters (b_2).
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.widget.TextView;

public class AlertController {
    private final AlertDialog dialog;
    /** The message; shown when the dialog is created. */
    public CharSequence f;
    /** The message view, null until the dialog is shown. */
    public TextView B;

    public AlertController(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /** Sets button which (-1 positive, -2 negative, -3 neutral) on the dialog. */
    public final void d(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        this.dialog.setButton(which, text, listener);
    }

    /** The builder's parameters. */
    public static class b_2 {
        public int c;
        public CharSequence e;
        public CharSequence g;
        public CharSequence h;
        public DialogInterface.OnClickListener i;
        public CharSequence j;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener m;
    }
}
