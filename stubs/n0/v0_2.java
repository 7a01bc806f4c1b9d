// Stand-in for androidx.core's WindowInsetsControllerCompat: the framework WindowInsetsController
// from API 30, the decor view's system UI flags below it.
package n0;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class v0_2 {
    public final a_2 a;

    public v0_2(Window window) {
        a = new a_2(window, null);
    }

    v0_2(WindowInsetsController controller) {
        a = new a_2(null, controller);
    }

    public static final class a_2 {
        private final Window window;
        private final WindowInsetsController controller;

        a_2(Window window, WindowInsetsController controller) {
            this.window = window;
            this.controller = controller;
        }

        // Hides the system bars.
        public void a() {
            if (controller != null) {
                controller.hide(WindowInsets.Type.systemBars());
            } else {
                setFlags(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, 0);
            }
        }

        // Hidden bars come back only transiently on a swipe.
        public void d() {
            if (controller != null) {
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            } else {
                setFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        }

        private void setFlags(int set, int clear) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~clear | set);
        }
    }
}
