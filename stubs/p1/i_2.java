// Stand-in for media3's DefaultDataSource.Factory: opens everything through its HTTP factory.
package p1;

import android.content.Context;

public final class i_2 {
    public static final class a_2 {
        public final Context a;
        public final j_2.a_2 b;

        public a_2(Context context, j_2.a_2 httpFactory) {
            this.a = context;
            this.b = httpFactory;
        }
    }
}
