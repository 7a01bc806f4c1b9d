/*
 * Adds the Update button to the update screen in two steps: code 0 can run on any thread and posts
 * a code 1 copy to the UI thread, which builds the button, wires its focus and click listeners,
 * stores it on the activity, focuses it and then adds the note.
 */
package update;

import com.google.android.material.button.MaterialButton;
import com.jalrovik.tvplayer.R;
import com.jalrovik.tvplayer.inappupdate.UpdateActivity;

public final class UpdateRunnable implements Runnable {
    public final UpdateActivity activity;
    public final int code;

    public UpdateRunnable(UpdateActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.code) {
            case 0: // background thread: hand the work to the UI thread
                this.activity.runOnUiThread(new UpdateRunnable(this.activity, 1));
                break;
            case 1: // UI thread: add the Update button, focused for the remote, then the note
                MaterialButton button = new MaterialButton(this.activity, null);
                button.setText("Update");
                button.setBackgroundColor(this.activity.getColor(R.color.orange));
                button.setOnFocusChangeListener(new UpdateFocusListener(this.activity, 1));
                button.setOnClickListener(new UpdateClickListener(this.activity, 1));
                this.activity.addToContent(button);
                // Storing the button lets the activity reach it later; the update tests wait for
                // this field before going on.
                this.activity.updateButton = button;
                button.setFocusable(true);
                button.setFocusableInTouchMode(true);
                // Focus is requested only after the button is in the content layout and made
                // focusable, since a detached or unfocusable view cannot take focus.
                button.requestFocus();
                this.activity.addNote();
                break;
        }
    }
}
