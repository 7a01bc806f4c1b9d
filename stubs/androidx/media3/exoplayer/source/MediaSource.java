// Stand-in for media3's MediaSource: this player only opens a source's URI.
package androidx.media3.exoplayer.source;

import androidx.media3.exoplayer.ExoPlaybackException;

public interface MediaSource {
    void open() throws ExoPlaybackException;
}
