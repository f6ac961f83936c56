package app.ads;

/**
 * The SDK's localized UI texts, looked up by number and language. The table itself is not part of
 * this build, so a lookup finds no text.
 */
public class Translations {
    public static String get(int id, String language) {
        return null;
    }
}
