/*
 * Wraps a ViewProvider configuration, an activity and a requested size as ad content that builds a
 * Google Mobile Ads AdView on demand. createView makes a new AdView on each call, sets its ad unit
 * id and size, adds any registered test devices and starts the load; the other three methods
 * forward destroy, pause and resume to such a view.
 */
package ads.banner;

import android.app.Activity;
import android.view.View;

import app.core.Preconditions;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Set;

import vw.SCMView;

/**
 * ViewHolder factory for an AdView.
 */
public class AdViewHolder implements SCMView.AdContent {

    /**
     * Source of the ad unit id, read each time a view is created.
     */
    public final AdProvider.ViewProvider providerConfig;
    public final Activity activity;
    public final AdProvider.AdSize2 adSize;

    public AdViewHolder(AdProvider.ViewProvider providerConfig, Activity activity,
            AdProvider.AdSize2 adSize) {
        this.providerConfig = providerConfig;
        this.activity = activity;
        this.adSize = adSize;
    }

    @Override
    public View createView() {
        // Each call returns a fresh AdView that is already loading, which the caller then owns.
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AdProvider.ViewProvider.getId(providerConfig));
        // Example: a requested 320 by 50 gives a 320 x 50 banner, while 0 by 50 or 320 by 0 keeps
        // SMART_BANNER.
        AdSize adSize = AdSize.SMART_BANNER;
        // A custom size is used only when both dimensions are positive; they are passed as dp.
        // Otherwise the preset SMART_BANNER stays.
        if (this.adSize.width > 0 && this.adSize.height > 0) {
            adSize = new AdSize(
                    this.adSize.width,
                    this.adSize.height);
        }
        adView.setAdSize(adSize);

        TestDeviceHolder holder = TestDeviceHolder.instance;
        AdRequest.Builder builder = new AdRequest.Builder();

        Preconditions.check();
        // The set is null until something stores one in TestDeviceHolder, and then no test devices
        // are added.
        Set<String> ids = holder.testDeviceIds.get();
        if (ids != null && ids.size() > 0) {
            for (String id : ids) {
                builder.addTestDevice(id);
            }
        }
        adView.loadAd(builder.build());
        return adView;
    }

    @Override
    public void destroyView(View view) {
        // Calls with a view of any other type do nothing.
        if (view instanceof AdView) {
            AdView adView = (AdView) view;
            adView.removeAllViews();
            adView.destroy();
        }
    }

    @Override
    public void pauseView(View view) {
        if (view instanceof AdView) {
            ((AdView) view).pause();
        }
    }

    @Override
    public void resumeView(View view) {
        if (view instanceof AdView) {
            ((AdView) view).resume();
        }
    }
}
