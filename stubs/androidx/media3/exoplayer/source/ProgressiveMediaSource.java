// Stand-in for media3's ProgressiveMediaSource: opens its item; no extraction.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

import x1.g_2;

public final class ProgressiveMediaSource extends BaseMediaSource {
    public ProgressiveMediaSource(MediaItem item, DefaultDataSource.Factory dataSourceFactory,
                                  ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory, g_2 drmSessionManager,
                                  DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
        // Keeps only the item and data source; drops the other four arguments, which media3 uses.
        super(item, dataSourceFactory.baseDataSourceFactory);
    }

    ProgressiveMediaSource(MediaItem item, DefaultHttpDataSource.Factory http) {
        super(item, http);
    }
}
