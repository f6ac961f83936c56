/*
 * Click handler that asks the presenter's navigator to open the marker screen and finish the
 * current one.
 */
package app.bald;

import android.view.View;

import com.appspot.swisscodemonkeys.libbald.BaldEffectActivity;

public class ShareListener implements View.OnClickListener {

  public ShareListener(BaldEffectActivity activity) {
    this.activity = activity;
  }
  public final BaldEffectActivity activity;

  @Override
  public void onClick(View v) {
    BaldEffectPresenter presenter = activity.presenter;
    presenter.navigator.openMarkerAndFinish();
  }
}
