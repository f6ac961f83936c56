/*
 * Tracks which tutorial step is showing and reports every step change to a StateListener through
 * setState. finishTutorial records a completed run in SharedPreferences under prefTutorialSeen,
 * then always resets the step to OFF.
 */
package app.bald;

import android.content.SharedPreferences;

import app.state.StateListener;

public class TutorialController {
	
	public static final String TAG = "S";

	public final SharedPreferences prefs;
	public final StateListener listener;
	public TutorialState state = TutorialState.OFF;
	public boolean tutorialActive = false;
	
	public TutorialController(StateListener listener , SharedPreferences prefs) {
		this.listener = listener;
		this.prefs = prefs;
	}
	
	public void finishTutorial() {
		// The seen count goes up by one only while tutorialActive is set; for example, a stored 2
		// becomes 3.
		if (tutorialActive) {
			prefs.edit()
					.putInt("prefTutorialSeen", getTutorialSeenCount() + 1)
					.apply();
		}
		tutorialActive = false;
		setState(TutorialState.OFF);
	}
	
	public boolean isTutorialActive() {
		return tutorialActive;
	}
	
	public final boolean isRunning() {
		return state != TutorialState.OFF;
	}
	
	public final void setState(TutorialState ts) {
		this.state = ts;
		listener.onTutorialStateChanged(ts);
	}
	
	/**
	 * true selects ADD_HAIR, false selects ADJUST_MARKERS.
	 */
	public void setAddingHair(boolean addingHair) {
		setState(addingHair ? TutorialState.ADD_HAIR : TutorialState.ADJUST_MARKERS);
	}
	
	public final int getTutorialSeenCount() {
		return prefs.getInt("prefTutorialSeen", 0);
	}
	
	public enum TutorialState {
		OFF,
		INIT,
		REVIEW,
		ADJUST_MARKERS,
		ADD_HAIR,
		START_SHAVING,
		MINI_TUTORIAL,
	}
	
}
