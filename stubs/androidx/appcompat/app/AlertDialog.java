// Stand-in for the AndroidX AppCompat library (androidx.appcompat.app): an alert dialog on the
// platform's android.app.AlertDialog, made by its Builder with an icon, title, message and three buttons.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * In this stub the class extends the platform android.app.AlertDialog. This differs from
 * AppCompat, where AlertDialog extends AppCompatDialog and is not an android.app.AlertDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int iconId;
        private CharSequence title;
        private CharSequence message;
        private final CharSequence[] buttonTexts = new CharSequence[3];
        private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(0, text, listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(1, text, listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(2, text, listener);
        }

        private Builder setButton(int index, CharSequence text, DialogInterface.OnClickListener listener) {
            this.buttonTexts[index] = text;
            this.buttonListeners[index] = listener;
            return this;
        }

        /** Creates the dialog with the icon, title, message and buttons set so far. */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(this.context);
            if (this.iconId != 0) {
                dialog.setIcon(this.iconId);
            }
            dialog.setTitle(this.title);
            if (this.message != null) {
                dialog.setMessage(this.message);
            }
            int[] which = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
            for (int i = 0; i < which.length; i++) {
                if (this.buttonTexts[i] != null) {
                    dialog.setButton(which[i], this.buttonTexts[i], this.buttonListeners[i]);
                }
            }
            return dialog;
        }
    }
}
