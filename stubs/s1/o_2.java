// Stand-in for media3's supplier lambdas: 0 supplies the object it holds, 1 whether that internal player has released.
package s1;

import java.util.function.Supplier;

public final class o_2 implements Supplier<Object> {
    private final Object a;
    private final int b;

    public o_2(Object held, int kind) {
        this.a = held;
        this.b = kind;
    }

    @Override
    public Object get() {
        return b == 0 ? a : (Object) ((a0_2) a).z;
    }
}
