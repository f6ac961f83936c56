/*
 * Lists the tutorial states; OFF is the controller's default and means inactive.
 */
package com.appspot.swisscodemonkeys.libbald;

public enum TutorialController$TutorialMode {
        OFF,
        INIT,
        REVIEW,
        ADJUST_MARKERS,
        ADD_HAIR,
        START_SHAVING,
        MINI_TUTORIAL
    }
