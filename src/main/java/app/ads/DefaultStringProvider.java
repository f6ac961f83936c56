/*
 * A string provider with no strings: every lookup yields null, and formatting returns the argument
 * unchanged.
 */
package app.ads;

import app.interstitial.AdStringProvider;

public class DefaultStringProvider implements AdStringProvider {
    @Override
    public String get(String key) {
        return null;
    }

    @Override
    public String format(String str, String arg) {
        // The template is ignored, so format("x %s", "5") returns "5".
        return arg;
    }
}
