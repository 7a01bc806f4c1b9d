package update;

import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.jalrovik.tvplayer.inappupdate.ApkDownloader;
import com.jalrovik.tvplayer.inappupdate.UpdateActivity;

public final class UpdateClickListener implements View.OnClickListener {
    public final UpdateActivity activity;
    public final int code;

    public UpdateClickListener(UpdateActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.code) {
            case 0: // a "What's New" line
            case 2: // the note
                // Linkify has turned the web links of the text into URLSpans
                URLSpan[] urls = ((TextView) view).getUrls();
                // Text without a link does nothing. With several links, only the first opens.
                if (urls.length > 0) {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls[0].getURL())));
                }
                break;
            case 1: // the Update button
                // Disabled first: a disabled button gets no more clicks, so a second download
                // can't start while this one runs.
                this.activity.disableUpdateButton();
                // Run directly, not posted, so the indicator shows before the download starts.
                this.activity.progressIndicator.pendingShow.run();
                // A String[], as doInBackground casts its arguments to one
                new ApkDownloader().new DownloadTask(this.activity, new DownloadProgressListener(this.activity),
                        new DownloadProgressListener(this.activity)).execute(new String[]{UpdateActivity.downloadUrl});
                break;
        }
    }
}
