package app.ads;

/**
 * Helpers for hosts built with a game engine plugin; this app is not one.
 */
public final class AdsUtils {
    private AdsUtils() {
    }

    /**
     * The skip chance of a show that is given none: 0, the interstitial is never skipped.
     */
    public static double defaultValue() {
        return 0.0;
    }

    public static boolean isUnity() {
        return false;
    }

    /**
     * The tag as given without surrounding blanks; null stays null.
     */
    public static String sanitizeUnityTag(String tag) {
        return tag == null ? null : tag.trim();
    }
}
