// Stand-in for media3's Timeline: how many windows there are to play.
package k1;

public abstract class h0_2 {
    public abstract int o();
}
