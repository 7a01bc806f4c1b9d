// Stand-in for media3's DefaultHttpDataSource: a real HTTP GET with the request properties and user agent.
package androidx.media3.datasource;

import android.net.Uri;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

public final class DefaultHttpDataSource {
    public static final class Factory {
        public final HttpDataSource.RequestProperties defaultRequestProperties = new HttpDataSource.RequestProperties();
        /**
         * Never told of transfers here, whereas media3 reports each transfer to its listener.
         */
        public DefaultBandwidthMeter transferListener;
        public String userAgent;

        /** Opens the URI and checks the answer; fails with 2004 (bad HTTP status), 2001 (no connection) or 2002 (timeout). */
        public void open(Uri uri) throws ExoPlaybackException {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                for (Map.Entry<String, String> header : defaultRequestProperties.getSnapshot().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (userAgent != null) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                int status = connection.getResponseCode();
                if (status < 200 || status > 299) {
                    throw new ExoPlaybackException(2004);
                }
            } catch (ConnectException | UnknownHostException e) {
                throw new ExoPlaybackException(2001);
            } catch (SocketTimeoutException e) {
                throw new ExoPlaybackException(2002);
            } catch (IOException e) {
                throw new ExoPlaybackException(2000);
            } finally {
                if (connection != null) {
                    // Disconnects without reading the body, whereas media3 keeps the connection
                    // open and streams the data from it.
                    connection.disconnect();
                }
            }
        }
    }
}
