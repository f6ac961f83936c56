/*
 * Runnable that delivers a stored InMobi load failure to an interstitial listener. The listener's
 * loaded flag is checked when the task runs, not when the task is created.
 */
package app.inmobi;

import com.appbrain.inmobi.InMobiAppBrainInterstitialAdapter;
import com.inmobi.ads.InMobiAdRequestStatus;

public class InMobiFailureReporter implements Runnable {
    public final InMobiAppBrainInterstitialAdapter.AdListener2 listener;
    public final InMobiAdRequestStatus status;

    /**
     * The status is held unchanged until run and passed as is to reportError.
     */
    public InMobiFailureReporter(InMobiAppBrainInterstitialAdapter.AdListener2 listener, InMobiAdRequestStatus status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        // Only report the failure while the listener's flag is not set.
        if (!listener.loaded) {
            listener.reportError(status);
        }
    }
}
