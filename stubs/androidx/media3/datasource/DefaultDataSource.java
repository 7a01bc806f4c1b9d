// Stand-in for media3's DefaultDataSource.Factory: opens everything through its HTTP factory.
package androidx.media3.datasource;

import android.content.Context;

public final class DefaultDataSource {
    public static final class Factory {
        public final Context context;
        /**
         * Serves every scheme, whereas media3 routes file and content URIs to other sources.
         */
        public final DefaultHttpDataSource.Factory baseDataSourceFactory;

        public Factory(Context context, DefaultHttpDataSource.Factory baseDataSourceFactory) {
            this.context = context;
            this.baseDataSourceFactory = baseDataSourceFactory;
        }
    }
}
