// Stand-in for the AndroidX AppCompat library (androidx.appcompat.app): an alert dialog on the
// platform's android.app.AlertDialog, with its controller in field g.
package androidx.appcompat.app;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

public class AlertDialog extends android.app.AlertDialog {
    public final AlertController g;

    protected AlertDialog(Context context) {
        super(context);
        this.g = new AlertController(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A message put into the controller before show() is shown.
        if (this.g.f != null) {
            setMessage(this.g.f);
        }
        super.onCreate(savedInstanceState);
        this.g.B = (TextView) findViewById(android.R.id.message);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public AlertDialog create() {
            return new AlertDialog(this.context);
        }
    }
}
