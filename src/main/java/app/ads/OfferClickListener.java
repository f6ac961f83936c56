package app.ads;

import android.app.Activity;
import android.view.View;

import app.core.DeviceUtil;

public class OfferClickListener implements View.OnClickListener {
  public final OfferViewFactory owner;
  public final String url;

  public OfferClickListener(OfferViewFactory owner, String url) {
    this.owner = owner;
    this.url = url;
  }

  @Override
  public void onClick(View v) {
    Activity activity = DeviceUtil.getActivity(owner.context);
    ClickUtil.openClick(activity, owner.offer.target,
        new ClickUtil.ClickParams(owner.offer.enabled, owner.offer.title, url, owner.offer.label,
            owner.offer.color));
    // Every click opens the offer and calls config.onClicked, and only enabled offers are passed to
    // the event queue.
    if (owner.offer.enabled) {
      AppEventQueue.getInstance().handleClick(owner.offer.title, url, owner.offer.label);
    }
    owner.config.onClicked();
  }
}
