// Stand-in for appcompat's AlertController: only the fields the app reads and sets.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.widget.Button;

public class AlertController {
    public Button k;

    public static class b_2 {
        public CharSequence f, g;
        public DialogInterface.OnClickListener h;
        public boolean k = true;
    }
}
