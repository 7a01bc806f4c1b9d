// Stand-in for media3's CueGroup: the cues shown at a time; this player shows none.
package m1;

import com.google.common.collect.ImmutableList;

public final class b_2 {
    public static final b_2 c = new b_2(ImmutableList.of(), 0);
    public final ImmutableList<?> a;
    public final long b;

    public b_2(ImmutableList<?> cues, long presentationTimeUs) {
        this.a = cues;
        this.b = presentationTimeUs;
    }
}
