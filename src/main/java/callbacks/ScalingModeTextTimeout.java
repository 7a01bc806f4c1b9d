/*
 * Hides the player activity's scaling mode label when run, using GONE so the label also gives up
 * its layout space.
 */
package callbacks;

import android.view.View;

import com.jalrovik.tvplayer.VideoPlayerActivity;

public final class ScalingModeTextTimeout implements Runnable {
    public final VideoPlayerActivity activity;

    public ScalingModeTextTimeout(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.scalingModeText.setVisibility(View.GONE);
    }
}
