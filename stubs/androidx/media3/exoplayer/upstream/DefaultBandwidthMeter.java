// Stand-in for media3's DefaultBandwidthMeter: holds its settings and measures nothing.
package androidx.media3.exoplayer.upstream;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class DefaultBandwidthMeter {
    public final Context context;
    public final Map<Integer, Long> initialBitrateEstimates;
    public final int slidingWindowMaxWeight;
    public final boolean shared, resetOnNetworkTypeChange;

    public DefaultBandwidthMeter(Context context, Map<Integer, Long> initialBitrateEstimates, int slidingWindowMaxWeight,
                                 boolean shared, boolean resetOnNetworkTypeChange) {
        this.context = context;
        this.initialBitrateEstimates = initialBitrateEstimates;
        this.slidingWindowMaxWeight = slidingWindowMaxWeight;
        this.shared = shared;
        this.resetOnNetworkTypeChange = resetOnNetworkTypeChange;
    }

    public static final class Builder {
        public final Context context;
        /**
         * Left empty, whereas media3's Builder fills it with defaults for each network type in the
         * device's country.
         */
        public final Map<Integer, Long> initialBitrateEstimates = new HashMap<>();
        public final int slidingWindowMaxWeight = 2000;
        public final boolean shared = false, resetOnNetworkTypeChange = true;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
