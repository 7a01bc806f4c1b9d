// Stand-in for androidx.core's WindowInsetsCompat, for its system bars type alone.
package androidx.core.view;

public final class WindowInsetsCompat {
    public static final class Type {
        /** Status, navigation and caption bars: the same bits as the framework's WindowInsets.Type. */
        public static int systemBars() {
            return 1 | 2 | 4;
        }
    }
}
