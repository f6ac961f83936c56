/*
 * Runs a retry of the next waterfall network, but only while the manager has not stopped and no
 * banner has been set.
 */
package app.mediation;

public class RetryRunnable implements Runnable {
    public final BannerManager owner;

    public RetryRunnable(BannerManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!BannerManager.isStopped(owner) && BannerManager.getBanner(owner) == null) {
            BannerManager.loadNext(owner);
        }
    }
}
