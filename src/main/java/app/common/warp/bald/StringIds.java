/*
 * Copies string resource ids into constants under the same names, so code can refer to these texts
 * through this class. Unlike app.bald's own id classes, these ids come from the explicitly
 * imported app.R, not from the package's R.
 */
package app.common.warp.bald;

import app.R;

/** String resource ids, as aapt numbers them in R. */
public final class StringIds {
    public static final int bald_app_name = R.string.bald_app_name;
    public static final int button_bald = R.string.button_bald;
    public static final int button_hair = R.string.button_hair;
    public static final int more_apps = R.string.more_apps;
    public static final int share_text_warp = R.string.share_text_warp;
    public static final int share_text_warp_twitter = R.string.share_text_warp_twitter;
    public static final int tutorial_msg_add_hair = R.string.tutorial_msg_add_hair;
    public static final int tutorial_msg_adjust_markers = R.string.tutorial_msg_adjust_markers;
    public static final int tutorial_msg_review = R.string.tutorial_msg_review;
    public static final int tutorial_msg_start_shaving = R.string.tutorial_msg_start_shaving;
}
