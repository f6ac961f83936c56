/*
 * Loads an InMobi banner into an Activity from placement and account ids parsed by
 * InMobiSdkHelper. loadBanner returns false, without using the callback, when the Context is not
 * an Activity, the params do not parse or SDK initialisation fails. Otherwise it builds the
 * banner, sizes it for the device and starts loading. Pause, resume and destroy do nothing.
 */
package com.appbrain.inmobi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.inmobi.InMobiBannerListener;
import app.inmobi.InMobiSdkHelper;
import app.core.DeviceUtil;
import app.core.DisplayUtil;

import com.appbrain.mediation.AppBrainBannerAdapter;
import com.inmobi.ads.InMobiBanner;

public class InMobiAppBrainBannerAdapter implements AppBrainBannerAdapter {

    public static final String TAG = InMobiAppBrainBannerAdapter.class.getSimpleName();
    public InMobiBanner banner;

    @Override
    public void onPause() {
        // Do nothing
    }

    @Override
    public void onResume() {
        // Do nothing
    }

    @Override
    public boolean loadBanner(Context context, String serverParams, BannerCallback banner) {
        if (!(context instanceof Activity)) {
            Log.e("AppBrain", "The InMobi banner only works if the Context is an Activity.");
            return false;
        }
        Activity activity = (Activity) context;
        InMobiSdkHelper.Placement placement = InMobiSdkHelper.parsePlacement(serverParams);
        if (placement == null) {
            return false;
        }
        if (!InMobiSdkHelper.initSdk(activity, placement.accountId)) {
            return false;
        }
        // Here the parameter named banner is the callback, while this.banner is the field that
        // holds the view.
        this.banner = new InMobiBanner(activity, placement.placementId);
        // Tablets get a 728 by 90 dp leaderboard and other devices a 320 by 50 dp banner, each
        // converted to pixels by dpToPx.
        if (DeviceUtil.isTablet(context)) {
            // Tablet
            this.banner.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(728.0f),
                    DisplayUtil.dpToPx(90.0f)));
        } else {
            this.banner.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.dpToPx(320.0f),
                    DisplayUtil.dpToPx(50.0f)));
        }
        this.banner.setListener(new InMobiBannerListener(this, banner));
        this.banner.load();
        return true;
    }

    @Override
    public View getView() {
        return banner;
    }

    @Override
    public void onDestroy() {
        // Do nothing
    }
}
