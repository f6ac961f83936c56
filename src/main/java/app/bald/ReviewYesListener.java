package app.bald;

import android.view.View;

import com.appspot.swisscodemonkeys.libbald.BaldEffectActivity;

public class ReviewYesListener implements View.OnClickListener {
  public ReviewYesListener(BaldEffectActivity activity2) {
    this.activity = activity2;
  }
  public final BaldEffectActivity activity;

  @Override
  public void onClick(View v) {
    BaldEffectPresenter bald = activity.presenter;
    String warning = bald.warningLabel();
    // Mirrors ReviewNoListener: logs "reviewYes" with the same label and turns adding hair on.
    Tracking.tracker.sendEvent("bald", "reviewYes", warning, 1L);
    bald.tutorial.setAddingHair(true);
  }
}
