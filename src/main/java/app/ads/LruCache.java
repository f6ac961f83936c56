package app.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map that keeps at most 32 entries, dropping the eldest entry when more are added.
 */
public class LruCache<K, V> extends LinkedHashMap<K, V> {
    public LruCache(BackoffTracker backoffTracker) {
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // The default constructor keeps insertion order, so the oldest inserted entry is dropped
        // once size exceeds 32.
        return this.size() > 32;
    }
}
