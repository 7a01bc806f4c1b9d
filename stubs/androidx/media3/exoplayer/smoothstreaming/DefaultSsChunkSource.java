// Stand-in for media3's DefaultSsChunkSource: holds the factory for the chunks; loads none.
package androidx.media3.exoplayer.smoothstreaming;

import androidx.media3.datasource.DefaultDataSource;

public final class DefaultSsChunkSource {
    public static final class Factory {
        public final DefaultDataSource.Factory dataSourceFactory;

        public Factory(DefaultDataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
