// Stand-in for Google Cast's CastStateListener: told the cast state (2 not connected, 4 connected).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
