/*
 * Fires when a network's load runs too long. An entry still LOADING becomes TIMEOUT, and the
 * manager is told the load failed with MediationError.TIMEOUT. Entries in any other status are
 * left alone.
 */
package app.mediation;

import app.notification.proto.mediation.AdNetwork;

public class TimeoutRunnable implements Runnable {
    public final BannerManager owner;
    public final BannerManager.BannerEntry state;
    public final AdNetwork request;

    public TimeoutRunnable(BannerManager owner, BannerManager.BannerEntry state, AdNetwork request) {
        this.owner = owner;
        this.state = state;
        this.request = request;
    }

    @Override
    public void run() {
        if (state.status == BannerManager.BannerState.LOADING) {
            // With TIMEOUT, as opposed to a destroyed entry, BannerListener still accepts a late
            // load or failure for this entry.
            state.status = BannerManager.BannerState.TIMEOUT;
            BannerManager.notifyLoadFailed(owner, request, MediationError.TIMEOUT);
        }
    }
}
