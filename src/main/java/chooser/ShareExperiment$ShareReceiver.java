/*
 * Handles a broadcast carrying EXTRA_CHOSEN_COMPONENT, the component picked in a system chooser:
 * it takes that component's package, or "?" when none was supplied, passes it with the extra_data
 * bundle to ShareActivity's listeners and records an analytics event.
 */
package chooser;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import ads.banner.Analytics;

public class ShareExperiment$ShareReceiver extends BroadcastReceiver {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1) @Override public void onReceive(Context context, Intent intent) {
      ComponentName clickedComponent = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
      String packageName = clickedComponent == null ? "?" : clickedComponent.getPackageName();
      ShareActivity.dispatchShareData(packageName, intent.getBundleExtra("extra_data"));
      Analytics.sendEvent("share_experiment", "share_click_native", packageName, 1L);
    }
}
