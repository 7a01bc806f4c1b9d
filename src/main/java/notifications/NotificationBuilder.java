/*
 * Gathers notification settings in fields and a list of actions, then build() copies them into a
 * fresh platform Notification.Builder on the given channel. The inner Notification object only
 * holds the small icon, delete intent and flag bits; setFlag edits those bits and build() ORs them
 * onto the result. Setters may be called in any order before build(), and build() can be called
 * again after further changes.
 */
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public final class NotificationBuilder {
    public final Context context;
    public final String channelId;
    /**
     * Never posted itself; build() reads its icon, deleteIntent and flags.
     */
    public final Notification notification = new Notification();
    public final ArrayList<Notification.Action> actions = new ArrayList<>();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int progressMax;
    public int progress;
    public boolean progressIndeterminate;
    public int priority;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public final void setContentTitle(CharSequence title) {
        this.contentTitle = title;
    }

    public final void setContentText(CharSequence text) {
        this.contentText = text;
    }

    /**
     * Example: setFlag(2, true) on flags 0 gives 2, and setFlag(2, false) then clears only that
     * bit and leaves the others.
     */
    public final void setFlag(int mask, boolean on) {
        if (on) {
            this.notification.flags |= mask;
        } else {
            this.notification.flags &= ~mask;
        }
    }

    public final void addAction(int icon, CharSequence title, PendingIntent intent) {
        this.actions.add(new Notification.Action.Builder(Icon.createWithResource(this.context, icon), title, intent).build());
    }

    public final Notification build() {
        Notification.Builder builder = new Notification.Builder(this.context, this.channelId)
                .setSmallIcon(this.notification.icon)
                .setContentTitle(this.contentTitle)
                .setContentText(this.contentText)
                .setDeleteIntent(this.notification.deleteIntent)
                .setProgress(this.progressMax, this.progress, this.progressIndeterminate)
                .setPriority(this.priority);
        // Actions are added in the order addAction was called.
        for (Notification.Action action : this.actions) {
            builder.addAction(action);
        }
        Notification built = builder.build();
        // A new builder each time, so the flags (ongoing, only alert once, auto cancel) are exactly those set
        built.flags |= this.notification.flags;
        return built;
    }
}
