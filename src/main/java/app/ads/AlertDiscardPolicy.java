/*
 * Filter that accepts an alert only while it is, by id, the alert AppAlertManager currently shows,
 * and hands discarding to AppAlertManager.discard.
 */
package app.ads;

import app.proto.AppAlert;

public class AlertDiscardPolicy extends AppAlertFilters.Filter {
  @Override
  public boolean accept(AppAlert alert) {
    AppAlert currentAlert = AppAlertManager.currentAlert;
    return currentAlert != null && currentAlert.id == alert.id;
  }

  @Override
  public void discard(AppAlert alert, boolean requestedByUser) {
    AppAlertManager.discard(alert, requestedByUser);
  }

  public AlertDiscardPolicy(String s) {
    super(s);
  }
}
