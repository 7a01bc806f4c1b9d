// Stand-in for media3's AudioFocusManager: the activity takes audio focus itself, so this one holds none.
package s1;

public final class d_2 {
    public Object c;

    /** Releases audio focus: none is held here. */
    public void a() {
    }

    /** The play command for a state: play when asked to and not idle. */
    public int e(int playbackState, boolean playWhenReady) {
        return playWhenReady && playbackState != 1 ? 1 : 0;
    }
}
