// Stand-in for media3's MediaLibraryInfo: the names of the registered modules.
package k1;

public final class t_2 {
    public static String b = "media3.common, media3.exoplayer, media3.ui";
}
