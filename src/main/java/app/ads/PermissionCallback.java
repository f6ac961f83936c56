package app.ads;

import app.core.BitmapCallback;

/**
 * Told whether the banner may load. Without leave the load ends with no ad. With it the ad is
 * asked for; the SDK's ad server is not part of this build, so the request ends as a failed one
 * does: the presenter's load callback gets no ad and falls back to the locally built banner.
 */
public class PermissionCallback implements BitmapCallback<Boolean> {
    public final BannerPresenter presenter;

    public PermissionCallback(BannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean allowed) {
        if (allowed == null || !allowed) {
            presenter.finishLoad();
        } else {
            presenter.adCallback.accept(null);
        }
    }
}
