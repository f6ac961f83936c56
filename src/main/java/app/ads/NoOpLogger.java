package app.ads;

import app.interstitial.AdLogger;

/**
 * An AdLogger that discards every event.
 */
public class NoOpLogger implements AdLogger {
    @Override
    public void logEvent(String str, int i) {
    }
}
