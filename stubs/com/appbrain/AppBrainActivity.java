// Stand-in for the ad SDK's own manifest activity (com.appbrain.AppBrainActivity); the app only
// checks whether the current activity is one.
package com.appbrain;

import android.app.Activity;

public class AppBrainActivity extends Activity {
}
