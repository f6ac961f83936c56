/*
 * Tracks the tutorial mode and mirrors each change to the tutorial view, with OFF meaning
 * inactive. finish records one more viewing in shared preferences under prefTutorialSeen, but only
 * when seenPending is set. It then resets the flag and turns the tutorial off.
 */
package com.appspot.swisscodemonkeys.libbald;

import android.content.SharedPreferences;

/**
 * Controls the states of the tutorial.
 *
 */
public class TutorialController {
    private static final String TAG = TutorialController.class.getSimpleName();

    private final TutorialView tutorialView;
    private final SharedPreferences prefs;
    TutorialController$TutorialMode mode = TutorialController$TutorialMode.OFF;
    boolean seenPending = false;

    public TutorialController(
            TutorialView tutorialView, SharedPreferences prefs) {
        this.tutorialView = tutorialView;
        this.prefs = prefs;
    }

    final void setMode(TutorialController$TutorialMode mode) {
        this.mode = mode;
        tutorialView.setMode(mode);
    }

    public final void setAddingHair(boolean addingHair) {
        if (!addingHair) {
            setMode(TutorialController$TutorialMode.ADJUST_MARKERS);
        } else {
            setMode(TutorialController$TutorialMode.ADD_HAIR);
        }
    }

    final boolean isActive() {
        return (mode != TutorialController$TutorialMode.OFF);
    }

    /**
     * Clearing seenPending makes repeated finish calls count a viewing only once.
     */
    public final void finish() {
        if (seenPending) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background; getSeenCount reads that value, defaulting to 0.
            prefs.edit().putInt("prefTutorialSeen", getSeenCount() + 1).apply();
        }
        seenPending = false;
        setMode(TutorialController$TutorialMode.OFF);
    }

    final int getSeenCount() {
        return prefs.getInt("prefTutorialSeen", 0);
    }
}
