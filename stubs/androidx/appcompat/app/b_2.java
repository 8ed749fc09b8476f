// Stand-in for the AndroidX AppCompat library (androidx.appcompat.app): the alert dialog made by
// its builder a_2 from the parameters in a_2.a.
package androidx.appcompat.app;

import android.content.Context;

public class b_2 extends AlertDialog {
    protected b_2(Context context) {
        super(context);
    }

    public static class a_2 {
        private final Context context;
        public final AlertController.b_2 a = new AlertController.b_2();

        public a_2(Context context) {
            this.context = context;
        }

        /** Creates the dialog with the icon, title, message and three buttons of the parameters. */
        public final b_2 a() {
            AlertController.b_2 p = this.a;
            b_2 dialog = new b_2(this.context);
            if (p.c != 0) {
                dialog.setIcon(p.c);
            }
            dialog.setTitle(p.e);
            dialog.g.f = p.g;
            if (p.h != null) {
                dialog.g.d(BUTTON_POSITIVE, p.h, p.i);
            }
            if (p.j != null) {
                dialog.g.d(BUTTON_NEGATIVE, p.j, p.k);
            }
            if (p.l != null) {
                dialog.g.d(BUTTON_NEUTRAL, p.l, p.m);
            }
            return dialog;
        }
    }
}
