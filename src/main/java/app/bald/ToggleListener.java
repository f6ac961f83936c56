/*
 * Click handler that flips the mute state, reading the head view's current setting first. It then
 * refreshes the mute button so the button shows the new state.
 */
package app.bald;

import android.view.View;

import com.appspot.swisscodemonkeys.libbald.BaldEffectActivity;

public class ToggleListener implements View.OnClickListener {

  public ToggleListener(BaldEffectActivity activity) {
    this.activity = activity;
  }
  public final BaldEffectActivity activity;

  @Override
  public void onClick(View v) {
    BaldEffectActivity.setMuted(activity, !BaldEffectActivity.getHeadView(activity).isMuted());
    activity.updateMuteButton();
  }
}
