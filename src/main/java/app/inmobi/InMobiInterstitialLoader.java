/*
 * Runnable that reloads the adapter's InMobi interstitial. If the adapter has no interstitial it
 * does nothing; otherwise it clears the ad listener's loaded flag and then calls load.
 */
package app.inmobi;

import com.appbrain.inmobi.InMobiAppBrainInterstitialAdapter;

public class InMobiInterstitialLoader implements Runnable {
    public final InMobiAppBrainInterstitialAdapter adapter;

    public InMobiInterstitialLoader(InMobiAppBrainInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // An early return leaves the loaded flag as it was.
        if (InMobiAppBrainInterstitialAdapter.getInterstitial(adapter) == null) {
            return;
        }
        // Clear the listener's flag before loading again.
        InMobiAppBrainInterstitialAdapter.getAdListener(adapter).loaded = false;
        InMobiAppBrainInterstitialAdapter.getInterstitial(adapter).load();
    }
}
