/*
 * Receives the result of a custom event banner request for a BannerLoadTask and hands it back
 * through the task's one-slot results array and latch. Success stores a wrapper and counts down;
 * failure only counts down, so the slot stays null.
 */
package ads.banner;

import android.view.View;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import vw.SCMView;

/**
 * Notification that a banner has loaded.
 */
public class BannerLoadCallback implements CustomEventBannerListener {

    public final BannerLoadTask loadTask;

    public BannerLoadCallback(BannerLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        loadTask.latch.countDown();
    }

    @Override
    public void onAdLoaded(final View view) {
        // Store final result, notify that we are done by counting down the latch.
        loadTask.results[0] = new SCMView.AdContent() {
            @Override
            public View createView() {
                // Returns the same loaded view on every call, and the lifecycle methods below
                // leave it untouched.
                return view;
            }
            @Override
            public void destroyView(View view) {}
            @Override
            public void pauseView(View view) {}
            @Override
            public void resumeView(View view) {}
        };
        // The result is written before the countdown, so the thread waiting on the latch sees it
        // once the wait ends.
        loadTask.latch.countDown();
    }

    @Override public void onAdClicked() {}
    @Override public void onAdClosed() {}
}
