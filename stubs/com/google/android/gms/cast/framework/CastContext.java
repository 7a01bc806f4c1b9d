// Stand-in for Google Cast's CastContext: a process-wide singleton over a plain local cast device,
// no discovery or network.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.KeyEvent;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class CastContext {
    private static CastContext instance;

    private final SessionManager sessionManager = new SessionManager();

    public static synchronized CastContext getSharedInstance() {
        if (instance == null) {
            instance = new CastContext();
        }
        return instance;
    }

    public static CastContext getSharedInstance(Context context) {
        // The Context is ignored; the Cast SDK reads its options provider from the manifest on
        // first use.
        return getSharedInstance();
    }

    public static Task<CastContext> getSharedInstance(Context context, Executor executor) {
        Task<CastContext> task = new Task<>();
        executor.execute(() -> task.setResult(getSharedInstance()));
        return task;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        sessionManager.castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        sessionManager.castStateListeners.remove(listener);
    }

    // A volume key goes to the connected device: each press moves its volume by 0.05 within 0 to 1.
    public boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event) {
        CastSession session = sessionManager.getCurrentCastSession();
        int key = event.getKeyCode();
        if (session == null || key != KeyEvent.KEYCODE_VOLUME_UP && key != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            double step = key == KeyEvent.KEYCODE_VOLUME_UP ? 0.05 : -0.05;
            session.volume = Math.max(0, Math.min(1, session.volume + step));
        }
        return true;
    }
}
