// Stand-in for media3's MediaItem: holds the URI to play.
package k1;

import android.net.Uri;

public final class s_2 {
    public final Uri b;

    s_2(Uri uri) {
        this.b = uri;
    }

    public static final class b_2 {
        public Uri b;

        public s_2 a() {
            return new s_2(b);
        }
    }
}
