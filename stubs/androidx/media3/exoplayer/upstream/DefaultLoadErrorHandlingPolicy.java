// Stand-in for media3's DefaultLoadErrorHandlingPolicy: this player does not retry loads itself.
package androidx.media3.exoplayer.upstream;

public final class DefaultLoadErrorHandlingPolicy {
}
