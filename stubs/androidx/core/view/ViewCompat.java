// Stand-in for androidx.core's ViewCompat: only the API 30 window insets controller lookup.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsetsController;

public final class ViewCompat {
    public static final class Api30Impl {
        public static WindowInsetsControllerCompat getWindowInsetsController(View view) {
            WindowInsetsController controller = view.getWindowInsetsController();
            return controller == null ? null : new WindowInsetsControllerCompat(controller);
        }
    }
}
