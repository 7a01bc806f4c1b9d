// Stand-in for media3's HttpDataSource.RequestProperties: the headers sent with every request.
package p1;

import java.util.HashMap;
import java.util.Map;

public final class q_2 {
    public final Map<String, String> a = new HashMap<>();
    public Map<String, String> b;

    /** The headers as they stand, copied once after each change. */
    public synchronized Map<String, String> snapshot() {
        if (b == null) {
            b = new HashMap<>(a);
        }
        return b;
    }
}
