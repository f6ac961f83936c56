/*
 * Hides the alert slider for its alert without opening the offer.
 */
package app.ads;

import android.view.View;

import app.proto.AppAlert;

public class CloseClickListener implements View.OnClickListener {
  public final AppAlert target;

  public CloseClickListener(AppAlert target) {
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    AlertSlider.hide(target, /* toOpenOffer= */ false);
  }
}
