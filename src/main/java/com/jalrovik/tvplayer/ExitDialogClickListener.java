/*
 * Click handler for the exit dialog: whichever button it is set on dismisses the dialog and then
 * finishes the activity held by the given ExitPrompt.
 */
package com.jalrovik.tvplayer;

import android.content.DialogInterface;

import com.jalrovik.tvplayer.VideoPlayerActivity.ExitPrompt;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {

    public final ExitPrompt prompt;

    public ExitDialogClickListener(ExitPrompt exitPrompt) {
        this.prompt = exitPrompt;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.prompt.activity.finish();
    }
}
