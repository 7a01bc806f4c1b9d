/*
 * Downloads an update APK on a background AsyncTask, shows its progress both in a notification and
 * in UpdateActivity, and can launch the package installer for the saved file. onPreExecute loads
 * preferences, posts the first notification and raises the shared static downloading flag.
 * doInBackground streams the URL into app storage and publishes whole-number percentages.
 * onProgressUpdate runs on the UI thread and pushes each percentage into the activity's views, and
 * also into the notification while the flag is set. onPostExecute puts the outcome in the
 * notification title and shows it as a toast.
 */
package com.jalrovik.tvplayer.inappupdate;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.jalrovik.tvplayer.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import notifications.NotificationBuilder;
import progress.ProgressIndicatorView;
import update.DownloadProgressListener;

public final class ApkDownloader {
    /**
     * Shared with OnCancelBroadcastReceiver: onPreExecute sets it and dismissing the notification
     * clears it, after which progress updates stop re-posting the notification.
     */
    public static boolean downloading = false;

    public static final class ApkInstaller {
        /**
         * Opens the system installer for the APK at the given path. The file is exposed through a
         * FileProvider whose authority is the package name plus ".provider". A provider with that
         * authority must be declared and its paths must cover the file, or getUriForFile throws
         * IllegalArgumentException.
         */
        public static void installApk(Context context, String str) {
            Intent intent = new Intent("android.intent.action.VIEW");
            String authority = context.getPackageName() + ".provider";
            File file = new File(str);
            intent.setDataAndType(FileProvider.getPathStrategy(context, authority).getUriForFile(file), "application/vnd.android.package-archive");
            intent.setFlags(268435457);
            context.startActivity(intent);
        }
    }

    /**
     * This is a non-static inner class, so it needs an enclosing ApkDownloader instance. It takes
     * the URL as its first String parameter and returns a status message that onPostExecute
     * displays.
     */
    public final class DownloadTask extends AsyncTask {
        public NotificationBuilder notificationBuilder;
        public File apkFile;
        public SharedPreferences prefs;
        public int notificationId = 1;
        public Context context;
        public UpdateHolder activityHolder;
        public UpdateCallback callbackHolder;
        public NotificationManager notificationManager;

        public DownloadTask(UpdateActivity updateActivity, DownloadProgressListener progressListener, DownloadProgressListener callback) {
            this.context = updateActivity;
            this.activityHolder = progressListener;
            this.callbackHolder = callback;
            this.notificationManager = (NotificationManager) updateActivity.getSystemService("notification");
        }

        @Override // android.os.AsyncTask
        public final Object doInBackground(Object[] objArr) {
            String result;
            // Only the first parameter is used, and the cast requires the task to be executed with
            // a String array.
            String str = ((String[]) objArr)[0];
            try {
                HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setDoOutput(false);
                httpURLConnection.connect();
                // Any status other than 200 ends the task with the code in the message, and no
                // file is created in that case.
                if (httpURLConnection.getResponseCode() != 200) {
                    return "Failed to download. Server returned HTTP code: " + httpURLConnection.getResponseCode();
                }
                // getContentLength returns -1 when the server sends no length. The percentage
                // calculation and the step after the loop both handle this.
                int contentLength = httpURLConnection.getContentLength();
                InputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                // The file name is the last path segment of the URL. For a URL ending in
                // "/app-5.apk" the file is Versions/app-5.apk under the app's external files
                // directory. A query string would stay part of the name.
                String[] split = str.split("/");
                String str2 = split[split.length - 1];
                this.apkFile = new File(this.context.getExternalFilesDir("Versions"), str2);
                // FileOutputStream creates or truncates the file anyway, so an earlier download
                // with the same name is overwritten.
                if (!this.apkFile.exists()) {
                    this.apkFile.createNewFile();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(this.apkFile);
                byte[] bArr = new byte[1024];
                int i = 0;
                while (true) {
                    int read = bufferedInputStream.read(bArr);
                    if (read != -1) {
                        fileOutputStream.write(bArr, 0, read);
                        i += read;
                        // The multiplication is done in long because i * 100 in int overflows once
                        // more than about 21.4 MB have been read. For example, 500,000 of
                        // 2,000,000 bytes gives 50,000,000 / 2,000,000 = 25. Progress is published
                        // after every read of up to 1024 bytes, so the same percentage is usually
                        // sent many times.
                        publishProgress(new Integer[]{contentLength > 0 ? (int) ((i * 100L) / contentLength) : 0});
                    } else {
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        // Without a Content-Length the progress stays at 0 until the end.
                        if (contentLength <= 0) {
                            publishProgress(new Integer[]{100});
                        }
                        // Records in MyPrefs that the download finished and the path of the saved
                        // file.
                        SharedPreferences.Editor edit = this.prefs.edit();
                        edit.putBoolean("fileDownloaded", true);
                        edit.putString("filePath", this.apkFile.getPath());
                        edit.apply();
                        return "Downloaded successfully!";
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Any I/O failure becomes an "Error: " message instead of propagating, so
                // onPostExecute still runs and reports it.
                result = "Error: " + e.getMessage();
            }
            return result;
        }

        @Override // android.os.AsyncTask
        public final void onPostExecute(Object obj) {
            String str = (String) obj;
            // Success is recognised by comparing against the exact string returned by
            // doInBackground, so the two must change together. Any other result, such as the HTTP
            // code or an error message, becomes the title.
            this.notificationBuilder.setContentTitle("Downloaded successfully!".equals(str) ? "Download Complete" : str);
            NotificationBuilder builder = this.notificationBuilder;
            builder.progressMax = 0;
            builder.progress = 0;
            builder.progressIndeterminate = false;
            builder.setFlag(2, false);
            this.notificationManager.notify(this.notificationId, this.notificationBuilder.build());
            UpdateActivity updateActivity = ((DownloadProgressListener) this.activityHolder).activity;
            boolean flag = UpdateActivity.downloadFlag;
            updateActivity.getClass();
            Toast.makeText(this.context, str, 0).show();
        }

        @Override // android.os.AsyncTask
        public final void onPreExecute() {
            // Preferences are loaded here because onPreExecute runs on the UI thread before
            // doInBackground starts, and doInBackground writes to them at the end.
            this.prefs = this.context.getSharedPreferences("MyPrefs", 0);
            Intent intent = new Intent(this.context, OnCancelBroadcastReceiver.class);
            // Dismissing the notification fires this broadcast to OnCancelBroadcastReceiver, which
            // clears the downloading flag.
            PendingIntent broadcast = PendingIntent.getBroadcast(this.context, this.notificationId, intent, 67108864);
            NotificationBuilder builder = new NotificationBuilder(this.context, "download_channel_id");
            builder.notification.icon = R.drawable.multistreamz_logo;
            builder.setContentTitle("Downloading...");
            builder.progressMax = 100;
            builder.progress = 0;
            builder.progressIndeterminate = false;
            builder.setFlag(8, true);
            builder.setFlag(2, true);
            builder.setContentText("0%");
            builder.notification.deleteIntent = broadcast;
            builder.priority = -1;
            this.notificationBuilder = builder;
            this.notificationManager.notify(this.notificationId, builder.build());
            ApkDownloader.downloading = true;
        }

        @Override // android.os.AsyncTask
        public final void onProgressUpdate(Object[] objArr) {
            // Runs on the UI thread for each published percentage, so it may touch the activity's
            // views directly. It reaches the activity through the listener passed as callback to
            // the constructor.
            Integer[] numArr = (Integer[]) objArr;
            int intValue = numArr[0].intValue();
            UpdateCallback callback = this.callbackHolder;
            Integer num = numArr[0];
            File file = this.apkFile;
            UpdateActivity updateActivity = ((DownloadProgressListener) callback).activity;
            boolean flag = UpdateActivity.downloadFlag;
            updateActivity.getClass();
            // downloadProgress is static, so a recreated UpdateActivity can read the last value in
            // its onCreate.
            UpdateActivity.downloadProgress = num;
            updateActivity.progressText.setText(num + " %");
            ProgressIndicatorView indicator = updateActivity.progressIndicator;
            indicator.setIndicatorDirection(2);
            indicator.setProgressAnimated(UpdateActivity.downloadProgress, true);
            // With a known length, 100 arrives only with the final read, because (i * 100) /
            // contentLength reaches 100 only when i equals contentLength. The Update button and
            // note are then removed, and addInstallButton appends an Install button and a fresh
            // note.
            if (num.intValue() == 100) {
                updateActivity.notesLayout.removeView(updateActivity.updateButton);
                updateActivity.notesLayout.removeView(updateActivity.noteView);
                updateActivity.addInstallButton(file);
            }
            UpdateActivity.downloadProgress = Integer.valueOf(intValue);
            // Skipped once the user has dismissed the notification, so it is not posted again. The
            // activity views above still update.
            if (ApkDownloader.downloading) {
                NotificationBuilder builder = this.notificationBuilder;
                builder.progressMax = 100;
                builder.progress = intValue;
                builder.progressIndeterminate = false;
                builder.setContentTitle("Downloading... " + intValue + " %");
                NotificationBuilder builder2 = this.notificationBuilder;
                builder2.setFlag(2, true);
                builder2.setFlag(8, true);
                builder2.setContentText(intValue + " %");
                // The finished notification gets an Install action that broadcasts to
                // OnDownloadCompleteBroadcastReceiver. It shares its request code with the cancel
                // broadcast, but its Intent targets a different component, so the two
                // PendingIntents stay distinct.
                if (intValue == 100) {
                    this.notificationBuilder.setFlag(2, false);
                    this.notificationBuilder.setFlag(16, true);
                    Intent intent = new Intent(this.context, OnDownloadCompleteBroadcastReceiver.class);
                    this.notificationBuilder.addAction(R.drawable.ic_install, "Install", PendingIntent.getBroadcast(this.context, this.notificationId, intent, 67108864));
                }
                this.notificationManager.notify(this.notificationId, this.notificationBuilder.build());
            }
        }
    }

    public interface UpdateCallback {
    }

    public interface UpdateHolder {
    }

    public interface UpdateListener {
    }
}
