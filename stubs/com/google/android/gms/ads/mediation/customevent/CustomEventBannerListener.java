// Stand-in for Google Mobile Ads (Play-services ads) CustomEventBannerListener: what a banner
// adapter reports back.
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(int errorCode);

    void onAdClicked();

    void onAdClosed();
}
