// Stand-in for media3's listener events; 8 reports that releasing the player timed out.
package k1;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.function.Consumer;

public final class j0_2 implements Consumer<Player.Listener> {
    private final int event;

    public j0_2(int event) {
        this.event = event;
    }

    @Override
    public void accept(Player.Listener listener) {
        if (event == 8) {
            listener.onPlayerError(new ExoPlaybackException(1003));
        }
    }
}
