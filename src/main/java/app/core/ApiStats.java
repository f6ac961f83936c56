package app.core;

/**
 * Counts of outside SDK calls the app made in this process.
 */
public final class ApiStats {
    public static int sdkInitCount;

    /** Records one successful ad-network SDK initialization. */
    public static void onSdkInitialized() {
        sdkInitCount++;
    }
}
