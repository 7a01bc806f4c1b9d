/*
 * Runs a task chosen by a code with only a Context: code 1 reads the download state saved in the
 * MyPrefs preferences and starts the APK install when the download is marked done.
 */
package tasks;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrovik.tvplayer.inappupdate.ApkDownloader;

public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int code;

    public ContextRunnable(Context context, int code) {
        this.context = context;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.code) {
            case 1: // the notification's Install action
                SharedPreferences prefs = this.context.getSharedPreferences("MyPrefs", 0);
                // The flag is the only gate; the path falls back to null if it was never stored.
                if (prefs.getBoolean("fileDownloaded", false)) {
                    ApkDownloader.ApkInstaller.installApk(this.context, prefs.getString("filePath", null));
                }
                break;
        }
    }
}
