/*
 * On a click, hides the alert slider with the flag for opening the offer, then opens the alert's
 * URL in the stored activity with the alert's open mode.
 */
package app.ads;

import app.common.AppLogger;

import android.app.Activity;
import android.view.View;

import app.proto.AppAlert;

public class OpenOfferClickListener implements View.OnClickListener {
  public final AppAlert target;
  public final Activity activity;

  public OpenOfferClickListener(AppAlert target, Activity activity) {
    this.target = target;
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    AlertSlider.hide(target, /* toOpenOffer= */ true);
    AppLogger.openPage(activity, target.url, target.openMode);
  }
}
