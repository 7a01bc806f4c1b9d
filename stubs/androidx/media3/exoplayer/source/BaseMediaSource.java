// Stand-in for media3's BaseMediaSource: a media item and the HTTP factory that opens it.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlaybackException;

public abstract class BaseMediaSource implements MediaSource {
    public final MediaItem item;
    public final DefaultHttpDataSource.Factory http;

    protected BaseMediaSource(MediaItem item, DefaultHttpDataSource.Factory http) {
        this.item = item;
        this.http = http;
    }

    @Override
    public void open() throws ExoPlaybackException {
        http.open(item.uri);
    }
}
