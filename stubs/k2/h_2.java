// Stand-in for media3's DefaultLoadErrorHandlingPolicy: this player does not retry loads itself.
package k2;

public final class h_2 {
}
