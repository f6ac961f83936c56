// Stand-in for the ad SDK's own manifest activity (com.appbrain.AppBrainActivity); the app only
// checks whether the current activity is one, and starts it for the offer wall (it shows nothing).
package com.appbrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppBrainActivity extends Activity {
    public static void start(Activity activity, Bundle args) {
        activity.startActivity(new Intent(activity, AppBrainActivity.class).putExtras(args));
    }
}
