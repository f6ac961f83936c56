package app.res.resources;

import app.res.R;

/**
 * Layout resource ids used through this class.
 */
public final class LayoutRes {
    public static final int feedback_dialog = R.layout.feedback_dialog;
    public static final int post_feedback = R.layout.post_feedback;
    public static final int share_item = R.layout.share_item;
}
