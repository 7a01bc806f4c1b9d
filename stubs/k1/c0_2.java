// Stand-in for media3's Player, for its Listener alone.
package k1;

import s1.l_2;

public interface c0_2 {
    interface c_2 {
        /** The playback state changed: 1 idle, 2 buffering, 3 ready, 4 ended. */
        void I(int playbackState);

        void Y(l_2 error);
    }
}
