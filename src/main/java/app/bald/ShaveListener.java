/*
 * Receives head-movement and shave-state callbacks from the shaving view. Both handlers are empty,
 * so these events cause no change here.
 */
package app.bald;

import com.appspot.swisscodemonkeys.libbald.BaldEffectActivity;
import com.appspot.swisscodemonkeys.libbald.ShaveHeadView;

public class ShaveListener implements ShaveHeadView.HeadListener {
  public ShaveListener(BaldEffectActivity activity) {
    this.activity = activity;
  }
  public final BaldEffectActivity activity;

  public void onHeadMoved(float x, float y, float angle) {
  }

  public void onShaveStateChanged(boolean hint, float totalHint) {
  }
}
