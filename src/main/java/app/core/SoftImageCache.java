package app.core;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps up to maxEntries soft references, dropping the least recently used first. */
public class SoftImageCache<K, V> implements ImageCache<K, V> {
    public final Map<K, SoftReference<V>> references;

    public SoftImageCache(final int maxEntries) {
        references = new LinkedHashMap<K, SoftReference<V>>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, SoftReference<V>> eldest) {
                return size() > maxEntries;
            }
        };
    }
}
