// Stand-in for media3's SsMediaSource: opens the manifest; no chunk loading.
package androidx.media3.exoplayer.smoothstreaming;

import k1.s_2;
import p1.i_2;

public final class SsMediaSource extends g2.a_2 {
    SsMediaSource(s_2 item, i_2.a_2 manifestFactory) {
        super(item, manifestFactory.b);
    }

    public static final class Factory {
        public final a_2.a_3 a;
        public final i_2.a_2 b;

        public Factory(a_2.a_3 chunkSourceFactory, i_2.a_2 manifestDataSourceFactory) {
            this.a = chunkSourceFactory;
            this.b = manifestDataSourceFactory;
        }

        public SsMediaSource d(s_2 item) {
            return new SsMediaSource(item, b);
        }
    }
}
