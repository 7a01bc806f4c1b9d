// Stand-in for media3's DefaultDashChunkSource: holds the factory for the chunks; loads none.
package androidx.media3.exoplayer.dash;

import p1.i_2;

public final class c_2 {
    public static final class a_2 {
        public final i_2.a_2 a;

        public a_2(i_2.a_2 dataSourceFactory) {
            this.a = dataSourceFactory;
        }
    }
}
