package app.state;

import app.bald.TutorialController;

/** Told of every tutorial state change (TutorialController.setState). */
public interface StateListener {
    void onTutorialStateChanged(TutorialController.TutorialState state);
}
