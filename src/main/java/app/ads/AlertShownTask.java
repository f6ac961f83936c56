/*
 * Runnable that discards the alert as a user-requested action and then opens the alert's url with
 * its open mode.
 */
package app.ads;

import app.proto.AppAlert;
import app.common.AppLogger;

public class AlertShownTask implements Runnable {
  public final AppAlert alert;

  @Override
  public void run() {
    AppAlertManager.discard(alert, true);
    AppLogger.openPage(null, alert.url, alert.openMode);
  }

  public AlertShownTask(AppAlert alert) {
    this.alert = alert;
  }
}
