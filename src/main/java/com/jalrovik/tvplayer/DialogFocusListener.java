/*
 * When the dialog appears, this gives focus to its positive button, so a keyboard or D-pad user
 * can confirm without first moving to it.
 */
package com.jalrovik.tvplayer;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogFocusListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public DialogFocusListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // Move focus to the dialog's button once it is shown
        View button = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // getButton returns null when the dialog has no positive button. setFocusableInTouchMode
        // lets requestFocus succeed even while the device is in touch mode.
        if (button != null) {
            button.setSelected(true);
            button.setFocusable(true);
            button.setFocusableInTouchMode(true);
            button.requestFocus();
        }
    }
}
