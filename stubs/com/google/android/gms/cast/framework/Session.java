// Stand-in for Google Cast's Session: the base of the one session kind here, CastSession.
package com.google.android.gms.cast.framework;

public abstract class Session {
}
