package app.core;

import app.common.AppLogger;

/** Checks of the library's running conditions, reported through AppLogger; test-server settings. */
public final class Preconditions {
    /** Host that replaces the vendor's servers in TestableUrl (each keeps its own test port); null in normal use. */
    public static String hostOverride;
    /** Vendor name filled into UrlFileCache's test url format; null in normal use. */
    public static String testVendor;

    /** True once the application context is known. */
    public static boolean isMet() {
        return AppLogger.getContext() != null;
    }

    public static void check() {
        if (!isMet()) {
            AppLogger.log(LogLevel.FATAL, "AppLogger context not set");
        }
    }

    public static void checkState() {
        check();
    }

    public static void checkMainThread() {
        if (!DeviceUtil.isMainThread()) {
            AppLogger.log(LogLevel.WARN, "should be main thread");
        }
    }
}
