// Stand-in for media3's DefaultMediaSourceFactory: makes progressive sources over its HTTP factory.
package g2;

import k1.s_2;
import p1.j_2;

public final class h_2 {
    public final j_2.a_2 a;
    public final o2.j_2 b;

    public h_2(j_2.a_2 dataSourceFactory, o2.j_2 extractorsFactory) {
        this.a = dataSourceFactory;
        this.b = extractorsFactory;
    }

    public q_2 d(s_2 item) {
        return new z(item, a);
    }
}
