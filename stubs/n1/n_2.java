// Stand-in for media3's Log: writes through android.util.Log.
package n1;

import android.util.Log;

public final class n_2 {
    public static void e(String tag, String message) {
        Log.i(tag, message);
    }
}
