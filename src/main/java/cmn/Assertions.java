/*
 * Logs failed checks as warnings and failures as errors, and never throws.
 */
package cmn;

import android.util.Log;

/**
 * Reports broken assumptions to the log; the caller carries on.
 */
public class Assertions {
    private static final String TAG = "Assertions";

    /**
     * Returns the condition itself so callers can branch on it, as in if (!check(...)) return.
     */
    public static boolean check(boolean condition, String message) {
        if (!condition) {
            report(message);
        }
        return condition;
    }

    /**
     * The message is formatted only when the check fails, so a passing check does no formatting.
     */
    public static boolean check(boolean condition, String format, Object... args) {
        if (!condition) {
            report(String.format(format, args));
        }
        return condition;
    }

    public static void report(String message) {
        Log.w(TAG, message);
    }

    /**
     * Logs at error level and returns, so the caller carries on.
     */
    public static void fail(String message) {
        Log.e(TAG, message);
    }
}
