// Stand-in for media3's DefaultBandwidthMeter: holds its settings and measures nothing.
package k2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    public final Context a;
    public final Map<Integer, Long> b;
    public final int c;
    public final boolean d, e;

    public g_2(Context context, Map<Integer, Long> initialBitrates, int slidingWindowWeight, boolean shared, boolean resetOnNetworkChange) {
        this.a = context;
        this.b = initialBitrates;
        this.c = slidingWindowWeight;
        this.d = shared;
        this.e = resetOnNetworkChange;
    }

    public static final class a_2 {
        public final Context a;
        public final Map<Integer, Long> b = new HashMap<>();
        public final int c = 2000;
        public final boolean d = false, e = true;

        public a_2(Context context) {
            this.a = context.getApplicationContext();
        }
    }
}
