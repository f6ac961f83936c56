package app.ads;

/**
 * The ad sources the SDK can show.
 */
public final class AdSources {
    private AdSources() {
    }

    /**
     * Whether any source can show; the SDK's own source is built in, so this is always true.
     */
    public static boolean isAvailable() {
        return true;
    }
}
