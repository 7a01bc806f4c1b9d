// Stand-in for media3's DrmSessionManager.DRM_UNSUPPORTED.
package x1;

public final class g_2 {
    public static final g_2 a = new g_2();
}
