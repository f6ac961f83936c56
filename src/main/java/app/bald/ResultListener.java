/*
 * Click handler that opens the bad-result report screen through the presenter's showBadResult.
 */
package app.bald;

import android.view.View;

import com.appspot.swisscodemonkeys.libbald.BaldEffectActivity;

public class ResultListener implements View.OnClickListener {
  public ResultListener(BaldEffectActivity activity) {
    this.activity = activity;
  }
  public final BaldEffectActivity activity;

  @Override
  public void onClick(View v) {
    activity.presenter.showBadResult();
  }
}
