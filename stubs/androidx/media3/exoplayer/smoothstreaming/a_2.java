// Stand-in for media3's DefaultSsChunkSource: holds the factory for the chunks; loads none.
package androidx.media3.exoplayer.smoothstreaming;

import p1.i_2;

public final class a_2 {
    public static final class a_3 {
        public final i_2.a_2 a;

        public a_3(i_2.a_2 dataSourceFactory) {
            this.a = dataSourceFactory;
        }
    }
}
