package progress;

import android.content.Context;
import android.os.SystemClock;
import android.widget.ProgressBar;

public final class ProgressIndicatorView extends ProgressBar {
    /**
     * Set when pendingShow runs, on the uptime clock.
     */
    public long showStartTime;
    // No minimum time on screen: a hide takes effect at once
    public long minHideDelay;
    /**
     * Runnables, so they can be run at once or posted and removed later.
     */
    public final Runnable pendingShow = () -> {
        setVisibility(VISIBLE);
        this.showStartTime = SystemClock.uptimeMillis();
    };
    public final Runnable pendingHide = () -> setVisibility(GONE);

    public ProgressIndicatorView(Context context) {
        // Horizontal bar, max 100 by default
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public final void setIndicatorDirection(int direction) {
        // 0 left to right, 1 right to left, 2 start to end: the same values as the layout directions
        setLayoutDirection(direction);
    }

    /**
     * The Integer is unboxed, so null throws a NullPointerException.
     */
    public final void setProgressAnimated(Integer progress, boolean animate) {
        setProgress(progress, animate);
    }
}
