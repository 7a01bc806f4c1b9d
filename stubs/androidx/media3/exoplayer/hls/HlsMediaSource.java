// Stand-in for media3's HlsMediaSource: opens the playlist; no segment loading.
package androidx.media3.exoplayer.hls;

import g2.a_2;
import k1.s_2;
import p1.i_2;

public final class HlsMediaSource extends a_2 {
    HlsMediaSource(s_2 item, i_2.a_2 dataSourceFactory) {
        super(item, dataSourceFactory.b);
    }

    public static final class Factory {
        public final i_2.a_2 a;

        public Factory(i_2.a_2 dataSourceFactory) {
            this.a = dataSourceFactory;
        }

        public HlsMediaSource d(s_2 item) {
            return new HlsMediaSource(item, a);
        }
    }
}
