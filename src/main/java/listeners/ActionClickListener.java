/*
 * Handles a click by a code chosen at construction: code 3 hands the file's path to the APK
 * installer with the update activity as context, and any other code does nothing.
 */
package listeners;

import android.view.View;

import com.jalrovik.tvplayer.inappupdate.ApkDownloader;
import com.jalrovik.tvplayer.inappupdate.UpdateActivity;

import java.io.File;

public final class ActionClickListener implements View.OnClickListener {
    public final int code;
    public final UpdateActivity activity;
    public final File file;

    public ActionClickListener(int code, UpdateActivity activity, File file) {
        this.code = code;
        this.activity = activity;
        this.file = file;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // For code 3 the file must be non-null, as its path is read before installing.
        switch (this.code) {
            case 3: // the Install button
                ApkDownloader.ApkInstaller.installApk(this.activity, this.file.getPath());
                break;
        }
    }
}
