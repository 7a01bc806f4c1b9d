// Stand-in for media3's PlaybackInfo: timeline, playing period, state and positions.
package s1;

import k1.h0_2;

public final class o0_2 implements Cloneable {
    public h0_2 a;
    public Period b;
    public int e;
    public boolean o;
    public long p, q, r;

    public o0_2(h0_2 timeline, int state) {
        this.a = timeline;
        this.b = new Period(0);
        this.e = state;
    }

    /** Copy without offload sleeping. */
    public o0_2 a() {
        o0_2 copy = copy();
        copy.o = false;
        return copy;
    }

    public o0_2 g(int state) {
        o0_2 copy = copy();
        copy.e = state;
        return copy;
    }

    public o0_2 b(Period period) {
        o0_2 copy = copy();
        copy.b = period;
        return copy;
    }

    public o0_2 copy() {
        try {
            return (o0_2) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The period being played; {@code a} is its uid. */
    public static final class Period {
        public final Object a;

        Period(Object uid) {
            this.a = uid;
        }
    }
}
