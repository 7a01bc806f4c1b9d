// Stand-in for media3's Util: the SDK level, the device string and the stream type of a URI.
package n1;

import android.net.Uri;
import android.os.Build;

public final class a0_2 {
    public static final int a = Build.VERSION.SDK_INT;
    public static final String e = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + a;

    /** 0 DASH, 1 SmoothStreaming, 2 HLS, 3 RTSP, 4 anything else. */
    public static int K(Uri uri) {
        if ("rtsp".equalsIgnoreCase(uri.getScheme())) {
            return 3;
        }
        String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase();
        if (path.endsWith(".mpd")) {
            return 0;
        }
        if (path.endsWith(".ism") || path.endsWith(".isml") || path.matches(".*\\.isml?/manifest")) {
            return 1;
        }
        return path.endsWith(".m3u8") ? 2 : 4;
    }
}
