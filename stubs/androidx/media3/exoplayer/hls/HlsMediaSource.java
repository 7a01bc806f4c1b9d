// Stand-in for media3's HlsMediaSource: opens the playlist; no segment loading.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.source.BaseMediaSource;

public final class HlsMediaSource extends BaseMediaSource {
    HlsMediaSource(MediaItem item, DefaultDataSource.Factory dataSourceFactory) {
        super(item, dataSourceFactory.baseDataSourceFactory);
    }

    public static final class Factory {
        public final DefaultDataSource.Factory dataSourceFactory;

        public Factory(DefaultDataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * Opens the playlist over HTTP alone, whereas media3 also loads and parses the segments.
         */
        public HlsMediaSource createMediaSource(MediaItem item) {
            return new HlsMediaSource(item, dataSourceFactory);
        }
    }
}
