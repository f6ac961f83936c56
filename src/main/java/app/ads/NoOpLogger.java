package app.ads;

import metrics.events.EventLogger;

/**
 * An EventLogger that discards every event.
 */
public class NoOpLogger extends EventLogger {
    @Override
    public void logEvent(String str, int i) {
    }
}
