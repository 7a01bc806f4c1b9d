// Stand-in for media3's ProgressiveMediaExtractor and its Factory: this player asks for none.
package androidx.media3.exoplayer.source;

public interface ProgressiveMediaExtractor {
    interface Factory {
        ProgressiveMediaExtractor createProgressiveMediaExtractor(Object playerId);
    }
}
