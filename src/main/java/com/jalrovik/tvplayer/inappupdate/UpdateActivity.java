/*
 * Shows an update screen built entirely in code from the intent extras KEY_DESCRIPTION,
 * KEY_DOWNLOAD_URL, KEY_VERSION and KEY_URGENT. The screen has a header with logo, app name and
 * version, a progress row, and the description split into linkified lines. The extras are copied
 * into static fields. ApkDownloader's task writes the static downloadProgress and drives
 * progressText, progressIndicator and notesLayout directly, so this state outlives any one
 * activity instance. At 100 percent the task removes the update controls and calls
 * addInstallButton. onCreate ends by starting a background thread with an UpdateRunnable.
 */
package com.jalrovik.tvplayer.inappupdate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.jalrovik.tvplayer.R;

import java.io.File;

import listeners.ActionClickListener;
import progress.ProgressIndicatorView;
import update.UpdateClickListener;
import update.UpdateFocusListener;
import update.UpdateRunnable;

public class UpdateActivity extends AppCompatActivity {
    public static boolean downloadFlag = false;
    public static String downloadUrl = null;
    public static String description = null;
    /**
     * Last published download percentage, written by ApkDownloader's task. It stays null until a
     * download reports progress.
     */
    public static Integer downloadProgress = null;
    public static String version = null;
    /**
     * When true, onBackPressed ignores the back key, so the screen cannot be left that way.
     */
    public static boolean urgent = false;
    public ProgressIndicatorView progressIndicator;
    public TextView progressText;
    public MaterialButton updateButton;
    public TextView noteView;
    public LinearLayout contentLayout;
    public LinearLayout notesLayout;

    /**
     * Appends a 42-pixel spacer and then the note with its link made clickable. addInstallButton
     * calls it again after the task has removed the old note, so the note stays last.
     */
    public final void addNote() {
        this.noteView = new TextView(this);
        addSpacer(42);
        this.noteView.setText("Note: If you face any issues while updating then visit https://updates.example to download the latest version of the app.");
        this.noteView.setTextSize(2, 18.0f);
        this.noteView.setMovementMethod(LinkMovementMethod.getInstance());
        Linkify.addLinks(this.noteView, 1);
        this.noteView.setLinkTextColor(getResources().getColor(R.color.blueViolet));
        this.noteView.setLinksClickable(true);
        this.noteView.setOnClickListener(new UpdateClickListener(this, 2));
        addToContent(this.noteView);
    }

    /**
     * Adds a blank Space of the given height in pixels to notesLayout.
     */
    public final void addSpacer(int i) {
        View space = new Space(this);
        space.setLayoutParams(new LinearLayout.LayoutParams(-1, i));
        addToContent(space);
    }

    /**
     * All dynamic content goes into notesLayout, so onCreate must create it before any
     * addToContent or addSpacer call.
     */
    public final void addToContent(View view) {
        this.notesLayout.addView(view);
    }

    /**
     * The download task calls this on the UI thread at 100 percent, after it has removed
     * updateButton and noteView. The new button's click listener receives the downloaded file.
     */
    public final void addInstallButton(final File file) {
        MaterialButton materialButton = new MaterialButton(this, null);
        materialButton.setBackgroundColor(getResources().getColor(R.color.orange));
        materialButton.setText("Install");
        materialButton.setOnFocusChangeListener(new UpdateFocusListener(this, 0));
        materialButton.setOnClickListener(new ActionClickListener(3, this, file));
        addToContent(materialButton);
        addNote();
    }

    public final void disableUpdateButton() {
        this.updateButton.setEnabled(false);
        this.updateButton.setBackgroundColor(getResources().getColor(R.color.grey));
        this.updateButton.setTextColor(getResources().getColor(R.color.black));
    }

    @Override // android.app.Activity
    public final void onBackPressed() {
        if (!urgent) {
            super.onBackPressed();
        }
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getExtras() is used without a null check, so the activity must be started with extras.
        // The description defaults to empty, and splitting "" yields one empty line below.
        description = getIntent().getExtras().getString("KEY_DESCRIPTION", "");
        downloadUrl = getIntent().getExtras().getString("KEY_DOWNLOAD_URL");
        version = getIntent().getExtras().getString("KEY_VERSION");
        urgent = getIntent().getExtras().getBoolean("KEY_URGENT", false);
        // finish() only schedules the activity to close, so onCreate goes on to build the rest of
        // the screen afterwards.
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            finish();
        }
        if (version == null || version.isEmpty()) {
            finish();
        }
        // Notification channels exist from API 26. The id must match "download_channel_id", which
        // ApkDownloader's NotificationBuilder uses.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("download_channel_id", "Download Channel", 2);
            getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
        ScrollView scrollView = new ScrollView(this);
        LinearLayout linearLayout = new LinearLayout(this);
        this.contentLayout = linearLayout;
        linearLayout.setOrientation(1);
        this.contentLayout.setMinimumWidth(-1);
        this.contentLayout.setMinimumHeight(-1);
        this.contentLayout.setGravity(1);
        scrollView.addView(this.contentLayout);
        setContentView(scrollView);
        LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setGravity(17);
        linearLayout2.setPadding(24, 48, 24, 48);
        linearLayout2.setOrientation(1);
        linearLayout2.setBackgroundColor(getResources().getColor(R.color.secondary));
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.multistreamz_logo);
        imageView.setPadding(0, 96, 0, 96);
        linearLayout2.addView(imageView);
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.app_name));
        textView.setTextSize(2, 28.0f);
        textView.setTextAlignment(4);
        textView.setTypeface(null, 1);
        linearLayout2.addView(textView);
        TextView textView2 = new TextView(this);
        // The version is shown with ".0" appended, so a KEY_VERSION of "5" reads "Update Available
        // 5.0".
        textView2.setText("Update Available " + version + ".0");
        textView2.setTextSize(2, 28.0f);
        textView2.setTextAlignment(4);
        textView2.setTypeface(null, 1);
        linearLayout2.addView(textView2);
        this.contentLayout.addView(linearLayout2);
        LinearLayout linearLayout3 = new LinearLayout(this);
        this.notesLayout = linearLayout3;
        linearLayout3.setOrientation(1);
        this.notesLayout.setMinimumWidth(-1);
        this.notesLayout.setMinimumHeight(-1);
        this.notesLayout.setGravity(1);
        this.notesLayout.setPadding(24, 24, 24, 24);
        this.contentLayout.addView(this.notesLayout);
        LinearLayout linearLayout4 = new LinearLayout(this);
        linearLayout4.setMinimumWidth(-1);
        linearLayout4.setMinimumHeight(-2);
        linearLayout4.setOrientation(0);
        linearLayout4.setPadding(24, 0, 24, 0);
        linearLayout4.setGravity(17);
        // progressText and progressIndicator are fields because the download task updates them
        // directly.
        this.progressText = new TextView(this);
        this.progressText.setPadding(0, 0, 24, 0);
        linearLayout4.addView(this.progressText);
        this.progressIndicator = new ProgressIndicatorView(this);
        // Take the indicator off screen unless a download is in progress
        if (downloadProgress == null || downloadProgress.intValue() > 99) {
            ProgressIndicatorView indicator = this.progressIndicator;
            if (indicator.getVisibility() != 0) {
                indicator.removeCallbacks(indicator.pendingShow);
            } else {
                // When visible, any pending hide is cancelled and rescheduled so the indicator
                // stays up at least minHideDelay. If it was shown 200 ms ago and minHideDelay were
                // 500 ms, hiding is posted 300 ms later; otherwise it runs at once. When not
                // visible, only a pending show is cancelled.
                indicator.removeCallbacks(indicator.pendingHide);
                long uptimeMillis = SystemClock.uptimeMillis() - indicator.showStartTime;
                long delay = indicator.minHideDelay;
                if (uptimeMillis >= delay) {
                    indicator.pendingHide.run();
                } else {
                    indicator.postDelayed(indicator.pendingHide, delay - uptimeMillis);
                }
            }
        }
        linearLayout4.addView(this.progressIndicator);
        addToContent(linearLayout4);
        TextView textView3 = new TextView(this);
        textView3.setText("What's New:");
        textView3.setTextSize(2, 22.0f);
        textView3.setTypeface(null, 1);
        addToContent(textView3);
        // Lines split on LF or CRLF, so "Fixes\r\nNew menu" gives two TextViews, each followed by
        // a 10-pixel spacer. URLs in each line become clickable links.
        String[] lines = description.split("\\r?\\n");
        addSpacer(14);
        for (String str : lines) {
            TextView textView4 = new TextView(this);
            textView4.setText(str);
            textView4.setTextSize(2, 18.0f);
            textView4.setMovementMethod(LinkMovementMethod.getInstance());
            Linkify.addLinks(textView4, 1);
            textView4.setLinkTextColor(getResources().getColor(R.color.blueViolet));
            textView4.setLinksClickable(true);
            textView4.setOnClickListener(new UpdateClickListener(this, 0));
            addToContent(textView4);
            addSpacer(10);
        }
        addSpacer(42);
        new Thread(new UpdateRunnable(this, 0)).start();
    }
}
