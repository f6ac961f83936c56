/*
 * Records the impression of an offerwall that is still starting. It moves the state to SHOWN, logs
 * the time since the start, bumps the ow_imp counter and fills the report builder with the
 * installed, disabled and selected ids. Afterwards a non-persistent offerwall is dismissed, while
 * a persistent one stays open and notes when it was shown.
 */
package app.ads;

import android.os.SystemClock;

import app.notification.log.proto.EventType;
import app.notification.log.proto.FieldKey;
import app.core.PackageUtil;
import app.proto.OfferwallReport;

/**
 * Marks a starting offerwall as shown and records its offer ids in the report.
 */
public class ReportSelectedTask implements Runnable {

  public final OfferwallHost offerwall;
  public final String enabledIds;
  public final String disabledIds;
  public final String selectedId;

  public ReportSelectedTask(OfferwallHost offerwall,
      String enabledIds, String disabledIds, String selectedId) {
    this.offerwall = offerwall;
    this.enabledIds = enabledIds;
    this.disabledIds = disabledIds;
    this.selectedId = selectedId;
  }

  @Override public void run() {
    // A run in any other state, such as a second run after SHOWN, only logs that state and changes
    // nothing.
    if (offerwall.state != OfferwallHost.OfferwallState.STARTING) {
      EventLog.LogEvent event =
          EventLog.newEvent(EventType.OFFERWALL_EVENT, "report_wrongstate");
      event.addMessage("reportSelected where state was " +
          offerwall.state.name() + " instead of starting");
      event.send();
      return;
    }
    // The state is set first, so from here on OfferClickTask counts clicks instead of logging them
    // as untracked.
    offerwall.state = OfferwallHost.OfferwallState.SHOWN;
    // Elapsed time since the start, for example a startTime of 5000 and a current time of 6200
    // gives 1200 ms.
    final int time = (int) (SystemClock.elapsedRealtime() - offerwall.startTime);
    EventLog.LogEvent event = EventLog.newEvent(EventType.OFFERWALL_EVENT, "report_sel");
    event.addField(FieldKey.TIME, time);
    event.send();
    PrefsStore.Holder.INSTANCE.incrementCounter("ow_imp");

    // Record the ids from the first list that are installed.
    for (final String tpId : enabledIds.split(",")) {
      if (PackageUtil.isPackageInstalled(tpId)) {
        OfferwallReport.Builder builder = offerwall.builder;
        builder.addInstalledId(tpId);
      }
    }
    // Record every id from the second list.
    for (final String tpId : disabledIds.split(",")) {
      OfferwallReport.Builder builder = offerwall.builder;
      builder.addDisabledId(tpId);
    }
    // Record the selected id.
    OfferwallReport.Builder builder = offerwall.builder;
    builder.setImpressionId(selectedId);
    // persistent decides the outcome: the offerwall either stays open with shownTime set, or is
    // dismissed right away.
    if (offerwall.persistent) {
      offerwall.shownTime = SystemClock.elapsedRealtime();
    } else {
      offerwall.dismiss();
    }
  }
}
