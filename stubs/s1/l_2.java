// Stand-in for media3's ExoPlaybackException: the error code alone.
package s1;

public final class l_2 extends Exception {
    public final int a;

    public l_2(int errorCode) {
        super("Playback error " + errorCode);
        this.a = errorCode;
    }
}
