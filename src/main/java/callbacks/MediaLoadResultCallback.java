/*
 * Logs, under the player activity's tag, whether a media load sent to a cast device succeeded; the
 * status code is logged only on failure, and nothing else about the player changes.
 */
package callbacks;

import android.util.Log;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.jalrovik.tvplayer.VideoPlayerActivity;

public final class MediaLoadResultCallback implements ResultCallback<RemoteMediaClient.MediaChannelResult> {
    public final VideoPlayerActivity activity;

    public MediaLoadResultCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.gms.common.api.ResultCallback
    public final void onResult(RemoteMediaClient.MediaChannelResult result) {
        // Only the status of the channel result is read, and any success status takes the first
        // branch.
        Status status = result.getStatus();
        if (status.isSuccess()) {
            Log.d(this.activity.tag, "onResult: media loaded on the cast device");
        } else {
            Log.d(this.activity.tag, "onResult: media load failed, status " + status.getStatusCode());
        }
    }
}
