// Stand-in for the ad SDK's own manifest service (com.appbrain.AppBrainService): the app wakes it
// by an alarm (app/ads/WakeupScheduler) and checks that the manifest names it (app/ads/SdkSetupCheck).
// On each start it makes sure the SDK is set up (app/interstitial/ContextInitTask), runs the SDK's
// wake-up work (install check and upload of the queued events, app/ads/AppEventQueue.runAsync) on
// its worker thread until that work is done (app/interstitial/LatchCountDownTask), then stops.
package com.appbrain;

import android.app.IntentService;
import android.content.Intent;

import app.ads.AppEventQueue;
import app.interstitial.ContextInitTask;
import app.interstitial.LatchCountDownTask;

import java.util.concurrent.CountDownLatch;

public class AppBrainService extends IntentService {
    public AppBrainService() {
        super("AppBrainService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        new ContextInitTask(this, getApplicationContext()).run();
        CountDownLatch latch = new CountDownLatch(1);
        AppEventQueue.getInstance().runAsync(new LatchCountDownTask(this, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
