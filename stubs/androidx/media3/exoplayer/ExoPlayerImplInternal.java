// Stand-in for media3's ExoPlayerImplInternal: its own thread opens the current item; message 7 releases it.
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.media3.exoplayer.source.MediaSource;

import java.util.function.Supplier;

public final class ExoPlayerImplInternal implements Handler.Callback {
    public boolean z;
    public final Looper j;
    public final H h;
    public final long v = 500;
    private final ExoPlayerImpl player;
    private final Handler app;

    ExoPlayerImplInternal(ExoPlayerImpl player, Looper appLooper) {
        HandlerThread thread = new HandlerThread("ExoPlayer:Playback");
        thread.start();
        this.j = thread.getLooper();
        this.h = new H(new Handler(j, this));
        this.player = player;
        this.app = new Handler(appLooper);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 0) {
            // Prepare: open the source, then tell the player on its own thread
            ExoPlaybackException error = null;
            // Opens the source once and reports, whereas media3 goes on loading the media and
            // sending playback updates from this thread.
            try {
                ((MediaSource) message.obj).open();
            } catch (ExoPlaybackException e) {
                error = e;
            }
            ExoPlaybackException result = error;
            app.post(() -> player.onPrepared(result));
        } else if (message.what == 7) {
            synchronized (this) {
                z = true;
                notifyAll();
            }
            j.quit();
        }
        return true;
    }

    /** Waits until the condition holds or the timeout (ms) has passed. */
    public synchronized void f0(Supplier<Boolean> condition, long timeoutMs) {
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        long left = timeoutMs;
        while (!condition.get() && left > 0) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                // Stops waiting on interruption, whereas media3 keeps waiting and restores the
                // interrupt flag afterwards.
                Thread.currentThread().interrupt();
                return;
            }
            left = (end - System.nanoTime()) / 1_000_000L;
        }
    }

    /** The internal thread's handler. */
    public static final class H {
        private final Handler handler;

        H(Handler handler) {
            this.handler = handler;
        }

        public void i(int what) {
            handler.sendEmptyMessage(what);
        }

        public Pending d(Object obj, int what, int arg1, int arg2) {
            return handler.obtainMessage(what, arg1, arg2, obj)::sendToTarget;
        }
    }

    public interface Pending {
        void a();
    }
}
