package com.appspot.swisscodemonkeys.libbald;

/**
 * Action bound to a problem dialog button; kept in the serializable dialog
 * configuration.
 */
public enum ImageProblemDialog$ClickListenerType {
    /**
     * Select a new image.
     */
    SELECT_NEW_IMAGE,
    /**
     * Adjust markers.
     */
    ADJUST_MARKERS,
    /**
     * Proceed to effect selection.
     */
    PROCEED_TO_EFFECT,
    type,
    /**
     * Proceed to prompting to adjust markers.
     */
    PROCEED_TO_MARKERS
}
