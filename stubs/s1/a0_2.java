// Stand-in for media3's ExoPlayerImplInternal: its own thread opens the current item; message 7 releases it.
package s1;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.function.Supplier;

public final class a0_2 implements Handler.Callback {
    public boolean z;
    public final Looper j;
    public final H h;
    public final long v = 500;
    private final y_2 player;
    private final Handler app;

    a0_2(y_2 player, Looper appLooper) {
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
            l_2 error = null;
            try {
                ((g2.q_2) message.obj).open();
            } catch (l_2 e) {
                error = e;
            }
            l_2 result = error;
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
    public synchronized void f0(Supplier<Object> condition, long timeoutMs) {
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        long left = timeoutMs;
        while (!(Boolean) condition.get() && left > 0) {
            try {
                wait(left);
            } catch (InterruptedException e) {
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
