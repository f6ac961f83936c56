/*
 * Adapts an AdRequest view group to Viewable.ViewableCallback. The viewable gets its context,
 * measured size and edit-mode state from the owner and places its ad view inside it.
 */
package app.interstitial;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.AppBrainSetup;
import app.ads.Viewable;

public class AdViewHost implements Viewable.ViewableCallback {
    public final AdRequest owner;

    public AdViewHost(AdRequest owner) {
        this.owner = owner;
    }

    @Override
    public boolean canShowAd() {
        // Ads may be shown only while the owner is attached and AppBrain setup is enabled; if
        // either is false, showing is blocked.
        return AdRequest.isAttached(owner) && AppBrainSetup.INSTANCE.isEnabled();
    }

    @Override
    public Context getContext() {
        return owner.getContext();
    }

    @Override
    public void addAdView(View adView, FrameLayout.LayoutParams layoutParams) {
        // Existing children are removed first, so each call replaces what was shown. A null adView
        // leaves the owner empty.
        owner.removeAllViews();
        if (adView != null) {
            owner.addView(adView, layoutParams);
        }
    }

    @Override
    public int getHeight() {
        // These are measured sizes, which stay 0 until the owner has gone through a measure pass.
        return owner.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        return owner.getMeasuredWidth();
    }

    @Override
    public boolean isEditMode() {
        return owner.isInEditMode();
    }

}
