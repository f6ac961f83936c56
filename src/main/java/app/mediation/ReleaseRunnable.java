package app.mediation;

public class ReleaseRunnable implements Runnable {
    public final BannerManager owner;

    public ReleaseRunnable(BannerManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Does nothing once the manager has stopped or a late banner has loaded. Otherwise it
        // ends the load without a banner.
        if (!BannerManager.isStopped(owner) && BannerManager.getBanner(owner) == null) {
            BannerManager.giveUp(owner);
        }
    }
}
