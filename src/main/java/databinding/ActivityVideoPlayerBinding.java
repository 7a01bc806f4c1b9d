/*
 * Inflates the video player layout without a parent and looks up the brightness and volume labels
 * once, so callers reach them as fields and attach the root view themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalrovik.tvplayer.R;

public final class ActivityVideoPlayerBinding {
    private final View root;
    public final TextView brightnessIcon;
    public final TextView volumeIcon;

    private ActivityVideoPlayerBinding(View root) {
        this.root = root;
        this.brightnessIcon = root.findViewById(R.id.brightnessIcon);
        this.volumeIcon = root.findViewById(R.id.volumeIcon);
    }

    public static ActivityVideoPlayerBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, inflate returns the layout's own root view.
        return new ActivityVideoPlayerBinding(inflater.inflate(R.layout.activity_video_player, null, false));
    }

    public View getRoot() {
        return root;
    }
}
