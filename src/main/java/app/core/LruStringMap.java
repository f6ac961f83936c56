package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map of encoded strings that keeps at most 100 entries, dropping the eldest one. */
public class LruStringMap extends LinkedHashMap<String, String> {

  @Override
  public boolean removeEldestEntry(Map.Entry<String, String> eldest) {
    // The map uses the default insertion order, so the first-inserted entry is dropped, not the
    // least recently read one.
    return size() > 100;
  }
}
