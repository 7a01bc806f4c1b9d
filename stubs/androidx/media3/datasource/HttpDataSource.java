// Stand-in for media3's HttpDataSource, for its RequestProperties alone: the headers sent with every request.
package androidx.media3.datasource;

import java.util.HashMap;
import java.util.Map;

public interface HttpDataSource {
    final class RequestProperties {
        public final Map<String, String> requestProperties = new HashMap<>();
        public Map<String, String> requestPropertiesSnapshot;

        /** The headers as they stand, copied once after each change. */
        public synchronized Map<String, String> getSnapshot() {
            // Map edits never clear this copy.
            if (requestPropertiesSnapshot == null) {
                requestPropertiesSnapshot = new HashMap<>(requestProperties);
            }
            return requestPropertiesSnapshot;
        }
    }
}
