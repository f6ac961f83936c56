package app.core;

/**
 * Error reports of the install-referrer retry go through AppLogger; this marks where one starts.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void prepare() {
    }
}
