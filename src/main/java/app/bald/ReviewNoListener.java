/*
 * Click handler for a negative review answer. It logs a reviewNo analytics event labelled with the
 * presenter's warning label, then tells the tutorial not to add hair.
 */
package app.bald;

import android.view.View;

import ads.banner.Analytics;

import com.appspot.swisscodemonkeys.libbald.BaldEffectActivity;

public class ReviewNoListener implements View.OnClickListener {
  public ReviewNoListener(BaldEffectActivity activity) {
    this.activity = activity;
  }
  public final BaldEffectActivity activity;

  @Override
  public void onClick(View v) {
    BaldEffectPresenter bald = activity.presenter;
    String warning = bald.warningLabel();
    Analytics.sendEvent("bald", "reviewNo", warning, 1L);
    bald.tutorial.setAddingHair(false);
  }
}
