// Stand-in for Guava's ImmutableList.of(element).
package z7;

public final class t_2 {
    public static m0_2 p(Object element) {
        return new m0_2(new Object[]{element});
    }
}
