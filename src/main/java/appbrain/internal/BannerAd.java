package appbrain.internal;

import android.view.View;

/** A built banner view and the tracking query reported with it. */
public class BannerAd {
    public final View view;
    public final String packageName;

    public BannerAd(View view, String packageName) {
        this.view = view;
        this.packageName = packageName;
    }

    public void pause() {
    }

    public void resume() {
    }
}
