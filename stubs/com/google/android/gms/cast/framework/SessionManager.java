// Stand-in for Google Cast's SessionManager: starts and ends sessions with the plain local cast
// device at once, telling the session and cast state listeners; no discovery or network.
package com.google.android.gms.cast.framework;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressWarnings({"rawtypes", "unchecked"})
public class SessionManager {
    private final List<SessionManagerListener> listeners = new ArrayList<>();
    final List<CastStateListener> castStateListeners = new ArrayList<>();
    private CastSession currentSession;

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        // The session class is ignored, so every listener gets cast sessions; the Cast SDK filters
        // by it.
        listeners.add(listener);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    public void startSession(Intent intent) {
        CastSession session = new CastSession();
        for (SessionManagerListener listener : listeners) {
            listener.onSessionStarting(session);
        }
        session.connected = true;
        currentSession = session;
        String sessionId = UUID.randomUUID().toString();
        for (SessionManagerListener listener : listeners) {
            listener.onSessionStarted(session, sessionId);
        }
        tellCastState(4);
    }

    public void endCurrentSession(boolean stopCasting) {
        // stopCasting is ignored; the Cast SDK uses it to decide whether the receiver app stops.
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        for (SessionManagerListener listener : listeners) {
            listener.onSessionEnding(session);
        }
        session.connected = false;
        currentSession = null;
        for (SessionManagerListener listener : listeners) {
            listener.onSessionEnded(session, 0);
        }
        tellCastState(2);
    }

    private void tellCastState(int state) {
        for (CastStateListener listener : castStateListeners) {
            listener.onCastStateChanged(state);
        }
    }
}
