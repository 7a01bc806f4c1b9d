// Stand-in for androidx.core's ViewCompat: only the API 30 window insets controller lookup.
package n0;

import android.view.View;
import android.view.WindowInsetsController;

public final class f0_2 {
    public static final class o_2 {
        public static v0_2 b(View view) {
            WindowInsetsController controller = view.getWindowInsetsController();
            return controller == null ? null : new v0_2(controller);
        }
    }
}
