// Stand-in for media3's Player, for its Listener alone.
package androidx.media3.common;

import androidx.media3.exoplayer.ExoPlaybackException;

public interface Player {
    interface Listener {
        /** The playback state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
        void onPlaybackStateChanged(int playbackState);

        void onPlayerError(ExoPlaybackException error);
    }
}
