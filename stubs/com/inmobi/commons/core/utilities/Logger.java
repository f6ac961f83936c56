// Stand-in for the InMobi SDK's logger (the SDK's graph does not resolve in plain Maven).
package com.inmobi.commons.core.utilities;

import android.util.Log;

public final class Logger {
    public enum InternalLogLevel { ERROR, DEBUG, INTERNAL }

    public static void a(InternalLogLevel level, String tag, String message) {
        Log.println(level == InternalLogLevel.ERROR ? Log.ERROR : Log.DEBUG, tag, message);
    }
}
