// Stand-in for media3's DefaultDashChunkSource: holds the factory for the chunks; loads none.
package androidx.media3.exoplayer.dash;

import androidx.media3.datasource.DefaultDataSource;

public final class DefaultDashChunkSource {
    public static final class Factory {
        public final DefaultDataSource.Factory dataSourceFactory;

        public Factory(DefaultDataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
