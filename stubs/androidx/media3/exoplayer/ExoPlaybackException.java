// Stand-in for media3's ExoPlaybackException: the error code alone.
package androidx.media3.exoplayer;

public final class ExoPlaybackException extends Exception {
    public final int errorCode;

    public ExoPlaybackException(int errorCode) {
        super("Playback error " + errorCode);
        this.errorCode = errorCode;
    }
}
