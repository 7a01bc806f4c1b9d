// Stand-in for media3's SsMediaSource: opens the manifest; no chunk loading.
package androidx.media3.exoplayer.smoothstreaming;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.source.BaseMediaSource;

public final class SsMediaSource extends BaseMediaSource {
    SsMediaSource(MediaItem item, DefaultDataSource.Factory manifestFactory) {
        super(item, manifestFactory.baseDataSourceFactory);
    }

    public static final class Factory {
        public final DefaultSsChunkSource.Factory chunkSourceFactory;
        public final DefaultDataSource.Factory manifestDataSourceFactory;

        public Factory(DefaultSsChunkSource.Factory chunkSourceFactory, DefaultDataSource.Factory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public SsMediaSource createMediaSource(MediaItem item) {
            // The chunk source factory goes unused, whereas media3 loads the fragments through it.
            return new SsMediaSource(item, manifestDataSourceFactory);
        }
    }
}
