// Stand-in for media3's ProgressiveMediaExtractor factory: holds its extractors; extracts nothing.
package c0;

public final class b_2 {
    public final o2.j_2 a;
    public final int b;

    public b_2(o2.j_2 extractorsFactory, int flags) {
        this.a = extractorsFactory;
        this.b = flags;
    }
}
