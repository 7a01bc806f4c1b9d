// Stand-in for media3's DashMediaSource: opens the manifest; no chunk loading.
package androidx.media3.exoplayer.dash;

import g2.a_2;
import k1.s_2;
import p1.i_2;

public final class DashMediaSource extends a_2 {
    DashMediaSource(s_2 item, i_2.a_2 manifestFactory) {
        super(item, manifestFactory.b);
    }

    public static final class Factory {
        public final c_2.a_2 a;
        public final i_2.a_2 b;

        public Factory(c_2.a_2 chunkSourceFactory, i_2.a_2 manifestDataSourceFactory) {
            this.a = chunkSourceFactory;
            this.b = manifestDataSourceFactory;
        }

        public DashMediaSource d(s_2 item) {
            return new DashMediaSource(item, b);
        }
    }
}
