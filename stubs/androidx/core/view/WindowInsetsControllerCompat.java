// Stand-in for androidx.core's WindowInsetsControllerCompat: the framework WindowInsetsController
// from API 30, the decor view's system UI flags below it.
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;
    private final Window window;
    private final WindowInsetsController controller;

    public WindowInsetsControllerCompat(Window window) {
        this.window = window;
        this.controller = null;
    }

    WindowInsetsControllerCompat(WindowInsetsController controller) {
        this.window = null;
        this.controller = controller;
    }

    public void hide(int types) {
        if (controller != null) {
            controller.hide(types);
        } else {
            // Unlike androidx, the types are ignored here: both bars hide.
            setFlags(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, 0);
        }
    }

    /** With the swipe behaviour, hidden bars come back only transiently on a swipe. */
    public void setSystemBarsBehavior(int behavior) {
        if (controller != null) {
            controller.setSystemBarsBehavior(behavior);
        } else {
            setFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    private void setFlags(int set, int clear) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~clear | set);
    }
}
