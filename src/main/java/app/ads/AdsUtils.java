package app.ads;

/**
 * Helpers for hosts built with a game engine plugin; this app is not one.
 */
public final class AdsUtils {
    private AdsUtils() {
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
