/*
 * Click handler for a positive review answer. It logs a reviewYes analytics event labelled with
 * the presenter's warning label, then tells the tutorial to add hair.
 */
package app.bald;

import android.view.View;

import ads.banner.Analytics;

import com.appspot.swisscodemonkeys.libbald.BaldEffectActivity;

public class ReviewYesListener implements View.OnClickListener {
  public ReviewYesListener(BaldEffectActivity activity) {
    this.activity = activity;
  }
  public final BaldEffectActivity activity;

  @Override
  public void onClick(View v) {
    BaldEffectPresenter bald = activity.presenter;
    String warning = bald.warningLabel();
    Analytics.sendEvent("bald", "reviewYes", warning, 1L);
    bald.tutorial.setAddingHair(true);
  }
}
