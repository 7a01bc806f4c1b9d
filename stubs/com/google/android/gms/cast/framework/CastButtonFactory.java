// Stand-in for Google Cast's CastButtonFactory: only shows the route button.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.View;

public final class CastButtonFactory {
    public static void setUpMediaRouteButton(Context context, View button) {
        button.setVisibility(View.VISIBLE);
    }
}
