// Stand-in for Google Cast's RemoteMediaClient: the plain local cast device keeps the media it is
// given and answers every load with success.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class RemoteMediaClient {
    private MediaInfo mediaInfo;

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * autoplay and playPosition are ignored, unlike in Cast.
     */
    public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        this.mediaInfo = mediaInfo;
        Status status = new Status(0);
        return new PendingResult<>(() -> status);
    }

    public interface MediaChannelResult {
        Status getStatus();
    }
}
