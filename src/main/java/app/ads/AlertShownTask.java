package app.ads;

import app.proto.AppAlert;
import app.common.AppLogger;

public class AlertShownTask implements Runnable {
  public final AppAlert alert;

  @Override
  public void run() {
    AppAlertManager.discard(alert, true);
    AppLogger.logAlertShown(null, alert.url, alert.getOpenMode());
  }

  public AlertShownTask(AppAlert alert) {
    this.alert = alert;
  }
}
