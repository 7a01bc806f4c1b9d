// Stand-in for media3's BundledExtractorsAdapter: holds its extractors; extracts nothing.
package androidx.media3.exoplayer.source;

import androidx.media3.extractor.DefaultExtractorsFactory;

public final class BundledExtractorsAdapter implements ProgressiveMediaExtractor {
    public final DefaultExtractorsFactory extractorsFactory;

    public BundledExtractorsAdapter(DefaultExtractorsFactory extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }
}
