/*
 * Gathers the string resource ids of the face-marker checks and their dialogs from the app's R
 * class into one class of constants, so code in this package names them without importing R.
 */
package lib.face.app.bald;

import app.R;

/** String resource ids, as aapt numbers them in R. */
public final class StringIds {
    /**
     * Each field is an int resource id; the text is read through Context.getString or Resources.
     * Adding or removing one id affects no other field.
     */
    public static final int adjust_markers = R.string.adjust_markers;
    public static final int bad_ellipse_ratio_message = R.string.bad_ellipse_ratio_message;
    public static final int hair_or_looking_up_or_down_message = R.string.hair_or_looking_up_or_down_message;
    public static final int markers_unchanged_dialog_message = R.string.markers_unchanged_dialog_message;
    public static final int message_bad_marker_config = R.string.message_bad_marker_config;
    public static final int problem_hair_in_forehead = R.string.problem_hair_in_forehead;
    public static final int problem_look_up_or_down = R.string.problem_look_up_or_down;
    public static final int problem_tilted_head = R.string.problem_tilted_head;
    public static final int proceed_anyway = R.string.proceed_anyway;
    public static final int select_different_image = R.string.select_different_image;
    public static final int tilted_head_detected_message = R.string.tilted_head_detected_message;
}
