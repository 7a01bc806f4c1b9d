// Stand-in for Guava's RegularImmutableList: a fixed list over an array.
package z7;

import java.util.AbstractList;

public final class m0_2 extends AbstractList<Object> {
    public static final m0_2 e = new m0_2(new Object[0]);
    public final int d;
    private final Object[] items;

    m0_2(Object[] items) {
        this.items = items;
        this.d = items.length;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return d;
    }
}
