/*
 * Colors the update screen's Install and Update buttons by focus: blue-violet when focused, orange
 * when not; codes 0 and 1 behave the same and other codes do nothing.
 */
package update;

import android.view.View;

import com.jalrovik.tvplayer.R;
import com.jalrovik.tvplayer.inappupdate.UpdateActivity;

public final class UpdateFocusListener implements View.OnFocusChangeListener {
    public final UpdateActivity activity;
    public final int code;

    public UpdateFocusListener(UpdateActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.code) {
            case 0: // the Install button
            case 1: // the Update button
                // A disabled button keeps its grey
                if (view.isEnabled()) {
                    // Colors come from resources through the activity, so the listener needs no
                    // other context.
                    view.setBackgroundColor(this.activity.getColor(hasFocus ? R.color.blueViolet : R.color.orange));
                }
                break;
        }
    }
}
