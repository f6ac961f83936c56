package app.ads;

import app.analytics.EventCategory;

/**
 * Logs a click on an offer, counts it unless the offerwall is still starting, and hands it
 * to {@link OfferClickSender}.
 */
public class OfferClickTask implements Runnable {

  public final Offerwall offerwall;
  public final String offerId;
  public final String offerName;
  public final String campaignId;
  public final String clickToken;
  public final int position;

  public OfferClickTask(Offerwall offerwall, String offerId, String offerName,
      String campaignId, String clickToken, int position) {
    this.offerwall = offerwall;
    this.offerId = offerId;
    this.offerName = offerName;
    this.campaignId = campaignId;
    this.clickToken = clickToken;
    this.position = position;
  }

  @Override public void run() {
    // Clicks while the offerwall is STARTING are only logged as click_notrack, with no dismiss,
    // queue entry or counter.
    final boolean counted = offerwall.state != Offerwall.OfferwallState.STARTING;
    if (counted) {
      EventLog.Builder event = EventLog.newEvent(EventCategory.OFFERWALL_EVENT, "click_track");
      event.addMessage(offerId + " " + offerName);
      event.send();
      // Only a shown offerwall is dismissed, and other non-starting states are left as they are.
      if (offerwall.state == Offerwall.OfferwallState.SHOWN) {
        offerwall.dismiss();
      }
      AppEventQueue.getInstance().handleClick(offerName, campaignId, clickToken);
      Stats.Holder.INSTANCE.incrementCounter("ow_click");
    } else {
      EventLog.Builder event = EventLog.newEvent(EventCategory.OFFERWALL_EVENT, "click_notrack");
      event.addMessage(offerId + " " + offerName);
      event.send();
    }
    // Stop the timer whether or not the click was counted.
    offerwall.timer.stop();
    // The sender gets the counted flag, so it receives untracked clicks too.
    OfferClickSender.send(offerwall.sourceId, offerId,
        new OfferClickSender.Params(
            counted, offerName, campaignId, clickToken, position));
  }
}
