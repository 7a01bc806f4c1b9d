// Stand-in for media3's DefaultExtractorsFactory: this player extracts nothing.
package androidx.media3.extractor;

public final class DefaultExtractorsFactory {
}
