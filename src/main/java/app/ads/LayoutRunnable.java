package app.ads;

/**
 * Posted after each measure pass: rebuilds the banner when the host's size changed.
 */
public class LayoutRunnable implements Runnable {
    public final BannerPresenter presenter;

    public LayoutRunnable(BannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshSize();
    }
}
