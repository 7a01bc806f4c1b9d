// Stand-in for media3's ExoPlayer, for its Builder alone: the context, the media source factory and whether it has built.
package androidx.media3.exoplayer;

import android.content.Context;

import java.util.function.Supplier;

public interface ExoPlayer {
    final class Builder {
        public final Context context;
        public Supplier<?> mediaSourceFactorySupplier;
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
