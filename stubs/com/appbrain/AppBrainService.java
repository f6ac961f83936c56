// Stand-in for the ad SDK's own manifest service (com.appbrain.AppBrainService): the app wakes it by
// an alarm (app/ads/WakeupScheduler) and checks that the manifest names it (app/ads/SdkSetupCheck);
// it does no work of its own.
package com.appbrain;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AppBrainService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
