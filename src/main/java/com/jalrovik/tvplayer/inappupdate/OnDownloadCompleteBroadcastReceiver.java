/*
 * Handles the Install action on the finished download notification by starting a new thread that
 * runs a ContextRunnable with the receiving context and the argument 1.
 */
package com.jalrovik.tvplayer.inappupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tasks.ContextRunnable;

public class OnDownloadCompleteBroadcastReceiver extends BroadcastReceiver {
    public static final int NOTIFICATION_ID = 0;

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        new Thread(new ContextRunnable(context, 1)).start();
    }
}
