// Stand-in for media3's DefaultMediaSourceFactory: makes progressive sources over its HTTP factory.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.extractor.DefaultExtractorsFactory;

public final class DefaultMediaSourceFactory {
    public final DefaultHttpDataSource.Factory dataSourceFactory;
    public final DefaultExtractorsFactory extractorsFactory;

    public DefaultMediaSourceFactory(DefaultHttpDataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    public MediaSource createMediaSource(MediaItem item) {
        // Always progressive, whatever the URI, whereas media3 picks DASH, HLS or SmoothStreaming
        // sources by content type.
        return new ProgressiveMediaSource(item, dataSourceFactory);
    }
}
