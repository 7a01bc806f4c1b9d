// Stand-in for media3's listener events; 8 reports that releasing the player timed out.
package k1;

import java.util.function.Consumer;

import s1.l_2;

public final class j0_2 implements Consumer<c0_2.c_2> {
    private final int event;

    public j0_2(int event) {
        this.event = event;
    }

    @Override
    public void accept(c0_2.c_2 listener) {
        if (event == 8) {
            listener.Y(new l_2(1003));
        }
    }
}
