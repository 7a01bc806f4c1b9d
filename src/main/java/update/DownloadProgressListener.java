/*
 * Ties the update activity to the downloader by implementing both its holder and callback
 * interfaces, keeping only the activity reference.
 */
package update;

import com.jalrovik.tvplayer.inappupdate.ApkDownloader;
import com.jalrovik.tvplayer.inappupdate.UpdateActivity;

public final class DownloadProgressListener implements ApkDownloader.UpdateHolder, ApkDownloader.UpdateCallback {
    public final UpdateActivity activity;

    public DownloadProgressListener(UpdateActivity activity) {
        this.activity = activity;
    }
}
