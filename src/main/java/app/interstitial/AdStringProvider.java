/*
 * Interface for looking up strings by key, where format takes a key plus one string argument.
 */
package app.interstitial;

public interface AdStringProvider {

    String get(String key);

    String format(String key, String arg);
}
