/*
 * Deferred task that shows the alert slider for the given alert, passing the showAgain flag,
 * unless the activity is already finishing when it runs.
 */
package app.ads;

import android.app.Activity;

import app.proto.AppAlert;

public class AlertShowTask implements Runnable {
  public final Activity activity;
  public final AppAlert alert;
  public final boolean showAgain;

  public AlertShowTask(Activity activity, AppAlert alert, boolean showAgain) {
    this.activity = activity;
    this.alert = alert;
    this.showAgain = showAgain;
  }

  @Override
  public void run() {
    if (!this.activity.isFinishing()) {
      AlertSlider.show(this.activity, alert, showAgain);
    }
  }
}
