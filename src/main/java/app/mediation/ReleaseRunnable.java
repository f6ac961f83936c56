package app.mediation;

import app.ads.BannerViewCallback;

public class ReleaseRunnable implements Runnable {
    public final BannerManager owner;

    public ReleaseRunnable(BannerManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Does nothing once the manager has stopped. Otherwise it reports the sample before
        // finishing the load.
        if (!BannerManager.isStopped(owner)) {
            String tag = BannerManager.TAG;
            BannerViewCallback listener =
                    (BannerViewCallback) BannerManager.getListener(owner);
            listener.banner.reportSample();
            listener.banner.finishLoad();
        }
    }
}
