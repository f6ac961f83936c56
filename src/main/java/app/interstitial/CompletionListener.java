/*
 * Callback for a completion signal and a boolean result.
 */
package app.interstitial;

public interface CompletionListener {

    void onComplete();

    void onResult(final boolean result);
}
