// Stand-in for media3's DefaultHttpDataSource: a real HTTP GET with the request properties and user agent.
package p1;

import android.net.Uri;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;

import k2.g_2;
import s1.l_2;

public final class j_2 {
    public static final class a_2 {
        public final q_2 a = new q_2();
        public g_2 b;
        public String c;

        /** Opens the URI and checks the answer; fails with 2004 (bad HTTP status), 2001 (no connection) or 2002 (timeout). */
        public void open(Uri uri) throws l_2 {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                for (Map.Entry<String, String> header : a.snapshot().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (c != null) {
                    connection.setRequestProperty("User-Agent", c);
                }
                int status = connection.getResponseCode();
                if (status < 200 || status > 299) {
                    throw new l_2(2004);
                }
            } catch (ConnectException | UnknownHostException e) {
                throw new l_2(2001);
            } catch (SocketTimeoutException e) {
                throw new l_2(2002);
            } catch (IOException e) {
                throw new l_2(2000);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
