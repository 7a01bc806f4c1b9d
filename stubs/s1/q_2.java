// Stand-in for media3's ExoPlayer.Builder: the context, the media source factory and whether it has built.
package s1;

import android.content.Context;

public final class q_2 {
    public final Context a;
    public o_2 d;
    public boolean t;

    public q_2(Context context) {
        this.a = context;
    }
}
