// Stand-in for androidx.core's WindowCompat from API 30: Window.setDecorFitsSystemWindows.
package n0;

import android.view.Window;

public final class t0_2 {
    public static void a(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
