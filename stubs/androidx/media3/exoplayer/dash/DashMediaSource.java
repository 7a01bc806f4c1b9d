// Stand-in for media3's DashMediaSource: opens the manifest; no chunk loading.
package androidx.media3.exoplayer.dash;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.source.BaseMediaSource;

public final class DashMediaSource extends BaseMediaSource {
    DashMediaSource(MediaItem item, DefaultDataSource.Factory manifestFactory) {
        super(item, manifestFactory.baseDataSourceFactory);
    }

    public static final class Factory {
        public final DefaultDashChunkSource.Factory chunkSourceFactory;
        public final DefaultDataSource.Factory manifestDataSourceFactory;

        public Factory(DefaultDashChunkSource.Factory chunkSourceFactory, DefaultDataSource.Factory manifestDataSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
            this.manifestDataSourceFactory = manifestDataSourceFactory;
        }

        public DashMediaSource createMediaSource(MediaItem item) {
            // The chunk source factory goes unused, whereas media3 loads the segments through it.
            return new DashMediaSource(item, manifestDataSourceFactory);
        }
    }
}
