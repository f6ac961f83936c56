package core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Whether the app holds what the SDK's own ads need (the INTERNET permission): 0 not checked yet,
 * 1 granted, -1 denied. Kept for the process once checked.
 */
public final class AppSettings {
    public static final AtomicInteger value = new AtomicInteger();

    private AppSettings() {
    }
}
