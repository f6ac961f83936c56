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
    OfferOpener.open(activity, owner.offer.target,
        new OfferOpener.ClickInfo(owner.offer.enabled, owner.offer.title, url, owner.offer.label,
            owner.offer.color));
    // Every click opens the offer and calls config.onClick; only enabled offers are also passed to
    // the event queue.
    if (owner.offer.enabled) {
      AppEventQueue.getInstance().handleClick(owner.offer.title, url, owner.offer.label);
    }
    owner.config.onClick();
  }
}
