/*
 * Processes a click on an offerwall offer. Once the offerwall is past STARTING, the click is
 * logged as tracked, a SHOWN offerwall is dismissed, the click goes to AppEventQueue and the
 * ow_click counter rises. During STARTING the click is only logged as untracked. Both paths stop
 * the timer and pass the result to OfferClickSender.
 */
package app.ads;

import app.notification.log.proto.EventType;

/**
 * Logs a click on an offer, counts it unless the offerwall is still starting, and hands it
 * to {@link OfferClickSender}.
 */
public class OfferClickTask implements Runnable {

  public final OfferwallHost offerwall;
  public final String offerId;
  public final String offerName;
  public final String campaignId;
  public final String clickToken;
  public final int position;

  public OfferClickTask(OfferwallHost offerwall, String offerId, String offerName,
      String campaignId, String clickToken, int position) {
    this.offerwall = offerwall;
    this.offerId = offerId;
    this.offerName = offerName;
    this.campaignId = campaignId;
    this.clickToken = clickToken;
    this.position = position;
  }

  @Override public void run() {
    // Only a click during STARTING goes uncounted; a click in every other state counts.
    final boolean counted = offerwall.state != OfferwallHost.OfferwallState.STARTING;
    if (counted) {
      EventLog.LogEvent event = EventLog.newEvent(EventType.OFFERWALL_EVENT, "click_track");
      event.addMessage(offerId + " " + offerName);
      event.send();
      if (offerwall.state == OfferwallHost.OfferwallState.SHOWN) {
        offerwall.dismiss();
      }
      AppEventQueue.getInstance().handleClick(offerName, campaignId, clickToken);
      PrefsStore.Holder.INSTANCE.incrementCounter("ow_click");
    } else {
      EventLog.LogEvent event = EventLog.newEvent(EventType.OFFERWALL_EVENT, "click_notrack");
      event.addMessage(offerId + " " + offerName);
      event.send();
    }
    // Stop the timer whether or not the click was counted.
    offerwall.timer.stop();
    // counted tells OfferClickSender whether the click was tracked, and is passed along with the
    // offer details and the list position.
    OfferClickSender.send(offerwall.sourceId, offerId,
        new ClickUtil.ClickParams(
            counted, offerName, campaignId, clickToken, position));
  }
}
