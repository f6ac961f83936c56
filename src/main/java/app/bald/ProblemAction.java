/*
 * Choices that a problem dialog reports to the marker activity.
 */
package app.bald;

public enum ProblemAction {
    SELECT_NEW_IMAGE,
    ADJUST_MARKERS,
    PROCEED_TO_EFFECT,
    type,
    PROCEED_TO_MARKERS,
}
