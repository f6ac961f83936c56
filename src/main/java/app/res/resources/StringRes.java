/*
 * Collects string resource ids from R into one class of int constants, used by the ad, feedback,
 * notification and share code. Each field holds only an id.
 */
package app.res.resources;

import app.res.R;

/**
 * String resource ids used through this class.
 */
public final class StringRes {
    /**
     * This is the id of a string resource, not the text itself; callers read the text through
     * Context.getString or Resources.
     */
    public static final int admob_app_id = R.string.admob_app_id;
    public static final int feedback_no = R.string.feedback_no;
    public static final int feedback_simple_cancel = R.string.feedback_simple_cancel;
    public static final int feedback_simple_message = R.string.feedback_simple_message;
    public static final int feedback_simple_title = R.string.feedback_simple_title;
    public static final int feedback_tap = R.string.feedback_tap;
    public static final int feedback_text = R.string.feedback_text;
    public static final int feedback_text_after = R.string.feedback_text_after;
    public static final int feedback_thanks = R.string.feedback_thanks;
    public static final int feedback_yes = R.string.feedback_yes;
    /**
     * Ids of the default notification channel's name and description texts; as with the other
     * fields, nothing here creates the channel.
     */
    public static final int notification_channel_default_desc = R.string.notification_channel_default_desc;
    public static final int notification_channel_default_name = R.string.notification_channel_default_name;
    public static final int please_update = R.string.please_update;
    public static final int share_signature = R.string.share_signature;
    public static final int share_subject = R.string.share_subject;
}
