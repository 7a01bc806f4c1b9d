// Stand-in for media3's ProgressiveMediaSource: opens its item; no extraction.
package g2;

import k1.s_2;
import k2.h_2;
import p1.i_2;
import p1.j_2;

public final class z extends a_2 {
    public z(s_2 item, i_2.a_2 dataSourceFactory, c0.b_2 extractorsFactory, x1.g_2 drm, h_2 loadErrorPolicy, int checkIntervalBytes) {
        super(item, dataSourceFactory.b);
    }

    z(s_2 item, j_2.a_2 http) {
        super(item, http);
    }
}
