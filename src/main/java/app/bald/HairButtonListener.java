package app.bald;

import android.view.View;

import com.appspot.swisscodemonkeys.libbald.BaldEffectActivity;

public class HairButtonListener implements View.OnClickListener {
  public HairButtonListener(BaldEffectActivity activity2) {
    activity = activity2;
  }
  public final BaldEffectActivity activity;

  @Override
  public void onClick(View v) {
    BaldEffectPresenter presenter2 = activity.presenter;
    // Acts as a toggle on loaded2: if hair is shown, hide it and restore the matrix; otherwise
    // show it again.
    if (presenter2.model.loaded2) {
      presenter2.view.setMatrix(presenter2.renderer.matrix);
      presenter2.setPainting(false);
    } else {
      presenter2.resetOverlay();
    }
    TutorialController tutorialController = presenter2.tutorial;
    // A running tutorial may only be in ADD_HAIR or MINI_TUTORIAL here. Any other state throws.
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
    presenter2.onResult(true);
  }
}
