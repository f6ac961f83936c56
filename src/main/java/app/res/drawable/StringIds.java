/*
 * Re-exports string resource ids from the app's R class as constants, so code in this package
 * names each string without importing R.
 */
package app.res.drawable;

import app.R;

/** String resource ids, as aapt numbers them in R. */
public final class StringIds {
    public static final int bottom_label = R.string.bottom_label;
    public static final int marker_chin = R.string.marker_chin;
    public static final int marker_left_eye = R.string.marker_left_eye;
    public static final int marker_mouth = R.string.marker_mouth;
    public static final int marker_right_eye = R.string.marker_right_eye;
    public static final int saving = R.string.saving;
    public static final int top_label = R.string.top_label;
}
