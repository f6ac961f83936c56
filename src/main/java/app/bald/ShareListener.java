package app.bald;

import android.view.View;

import com.appspot.swisscodemonkeys.libbald.BaldEffectActivity;

public class ShareListener implements View.OnClickListener {

  public ShareListener(BaldEffectActivity activity2) {
    activity = activity2;
  }
  public final BaldEffectActivity activity;

  @Override
  public void onClick(View v) {
    BaldEffectPresenter presenter2 = activity.presenter;
    // Navigation and finishing are left to the navigator; nothing is saved here first.
    presenter2.navigator.openMarkerAndFinish();
  }
}
