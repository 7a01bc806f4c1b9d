// Stand-in for media3's DefaultExtractorsFactory: this player extracts nothing.
package o2;

public final class j_2 {
}
