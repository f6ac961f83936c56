package app.ads;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;

import app.core.DeviceUtil;

import com.appbrain.AppBrainActivity;

public class AppBrainFragmentLauncher implements Runnable {
  public final Activity activity;
  public final Bundle args;

  public AppBrainFragmentLauncher(Activity activity, Bundle bundle) {
    this.activity = activity;
    this.args = bundle;
  }

  @Override
  public void run() {
    // When canShowActivity is false, a dialog fragment is tried first. show() throws
    // IllegalStateException after the state is saved, and the activity is started instead.
    if (!DeviceUtil.canShowActivity(activity)) {
      DialogFragment fragment = new OfferWallDialogFragment();
      fragment.setArguments(args);
      boolean added = false;
      try {
        fragment.show(activity.getFragmentManager(), "AppBrainFragment");
        added = true;
      } catch (IllegalStateException e) {
        added = false;
      }
      if (added) {
        return;
      }
    }
    AppBrainActivity.start(activity, args);
  }
}
