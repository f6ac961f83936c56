package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * App usage counters sent in the ad SDK's device header.
 */
public final class UsageStats {
    /** How often the app was launched; nothing in this build counts launches yet. */
    public static final AtomicInteger launchCount = new AtomicInteger();

    private UsageStats() {
    }
}
