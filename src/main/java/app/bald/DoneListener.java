/*
 * Click handler that asks the activity's current presenter to save the finished image through
 * finishImage.
 */
package app.bald;

import android.view.View;

import com.appspot.swisscodemonkeys.libbald.BaldEffectActivity;

public class DoneListener implements View.OnClickListener {
  public DoneListener(BaldEffectActivity activity) {
    this.activity = activity;
  }
  public final BaldEffectActivity activity;

  @Override
  public void onClick(View v) {
    activity.presenter.finishImage();
  }
}
