// Stand-in for media3's BaseMediaSource: a media item and the HTTP factory that opens it.
package g2;

import k1.s_2;
import p1.j_2;
import s1.l_2;

public abstract class a_2 implements q_2 {
    public final s_2 item;
    public final j_2.a_2 http;

    protected a_2(s_2 item, j_2.a_2 http) {
        this.item = item;
        this.http = http;
    }

    @Override
    public void open() throws l_2 {
        http.open(item.b);
    }
}
