/*
 * Click handler for the hair button. It toggles hair visibility on the presenter, advances the
 * tutorial when it is waiting for this button, and reports a result.
 */
package app.bald;

import android.view.View;

import com.appspot.swisscodemonkeys.libbald.BaldEffectActivity;

public class HairButtonListener implements View.OnClickListener {
  public HairButtonListener(BaldEffectActivity activity) {
    this.activity = activity;
  }
  public final BaldEffectActivity activity;

  @Override
  public void onClick(View v) {
    BaldEffectPresenter presenter = activity.presenter;
    // Acts as a toggle on hairShown: if hair is shown, hide it and restore the matrix; otherwise
    // show it again.
    if (presenter.model.hairShown) {
      presenter.view.setMatrix(presenter.renderer.matrix);
      presenter.setPainting(false);
    } else {
      presenter.resetOverlay();
    }
    TutorialController tutorialController = presenter.tutorial;
    // While the tutorial runs, only two states are valid here. ADD_HAIR moves on to START_SHAVING,
    // MINI_TUTORIAL ends the tutorial, and any other state throws.
    if (tutorialController.isRunning()) {
      TutorialController.TutorialState state = tutorialController.state;
      if (state == TutorialController.TutorialState.ADD_HAIR) {
        tutorialController.setState(TutorialController.TutorialState.START_SHAVING);
      } else {
        if (state != TutorialController.TutorialState.MINI_TUTORIAL) {
          throw new IllegalStateException("onHairButtonClicked: Bad tutorial mode: " + tutorialController.state);
        }
        tutorialController.finishTutorial();
      }
    }
    // Reported on every click, after the visibility and tutorial changes.
    presenter.onResult(true);
  }
}
