// Stand-in for appcompat's AlertDialog: a framework AlertDialog with a title and one positive button.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;

public class d_2 extends AlertDialog {
    public final AlertController e = new AlertController();

    public d_2(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in show() before the OnShowListener is told.
        e.k = getButton(BUTTON_POSITIVE);
    }

    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public d_2 create() {
            d_2 dialog = new d_2(context);
            dialog.setTitle(a.f);
            dialog.setButton(BUTTON_POSITIVE, a.g, a.h);
            dialog.setCancelable(a.k);
            return dialog;
        }
    }
}
