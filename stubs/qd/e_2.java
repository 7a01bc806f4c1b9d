// Stand-in for Guava's Preconditions.checkState.
package qd;

public final class e_2 {
    public static void K(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
