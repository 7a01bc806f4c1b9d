// Stand-in for media3's PlayerView: a frame with a surface; it draws no video and no controller.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayerImpl;

public class PlayerView extends FrameLayout {
    public final View surfaceView;
    public ExoPlayerImpl player;
    public boolean useController = true;
    public int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView);
    }

    public void setPlayer(ExoPlayerImpl player) {
        // Only stores the player; media3 also hands it the video surface and listens to it.
        this.player = player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }
}
