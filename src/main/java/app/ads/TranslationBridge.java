/*
 * Serves ad strings from the shared PrefsStore instance, ignoring the constructor argument; get
 * passes a null second argument.
 */
package app.ads;

import app.interstitial.AdStringProvider;

public class TranslationBridge implements AdStringProvider {

    public TranslationBridge(PrefsStore prefsStore) {
        // no-op
    }

    @Override
    public String get(String key) {
        return PrefsStore.Holder.instance.getString(key, (String) null);
    }

    @Override
    public String format(String key, String parameters) {
        return PrefsStore.Holder.instance.getString(key, parameters);
    }
}
