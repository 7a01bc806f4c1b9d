// Stand-in for media3's PlaylistTimeline: one window for each playlist item.
package s1;

import androidx.media3.exoplayer.ExoPlayerImpl;

import java.util.List;

import k1.h0_2;

public final class r0_2 extends h0_2 {
    private final List<?> items;

    public r0_2(List<?> items, ExoPlayerImpl.Order shuffleOrder) {
        this.items = items;
    }

    @Override
    public int o() {
        return items.size();
    }
}
