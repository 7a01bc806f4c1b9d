/*
 * Receives the broadcast sent when the download notification is dismissed and clears
 * ApkDownloader.downloading, so later progress updates stop re-posting that notification.
 */
package com.jalrovik.tvplayer.inappupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class OnCancelBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Log.i("notification-cancel-rec", "onReceive: notification cancelled");
        ApkDownloader.downloading = false;
    }
}
