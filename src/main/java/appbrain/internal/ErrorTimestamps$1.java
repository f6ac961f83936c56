/*
 * A map holding at most 32 entries, which drops its oldest inserted entry when a put takes it over
 * that limit.
 */
package appbrain.internal;

import java.util.LinkedHashMap;
import java.util.Map;

class ErrorTimestamps$1 extends LinkedHashMap {
  final ErrorTracker tracker;

  ErrorTimestamps$1(ErrorTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  protected boolean removeEldestEntry(Map.Entry eldest) {
    return size() > 32;
  }
}
