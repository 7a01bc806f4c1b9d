// Stand-in for media3's CueGroup: the cues shown at a time; this player shows none.
package m1;

import z7.m0_2;

public final class b_2 {
    public static final b_2 c = new b_2(m0_2.e, 0);
    public final m0_2 a;
    public final long b;

    public b_2(m0_2 cues, long presentationTimeUs) {
        this.a = cues;
        this.b = presentationTimeUs;
    }
}
