/*
 * Holds fixed int string resource identifiers as public compile-time constants, one per string
 * name, with no behavior of its own.
 */
package app.res.values;

public final class StringIds {
    /**
     * Each value is a static final int set from a literal, so Java inlines it into the code that
     * reads it, and a changed value reaches that code only after it is recompiled.
     */
    public static final int confirm = 2131558532;
    public static final int excatch_dialog_dont_send = 2131558555;
    public static final int excatch_dialog_message = 2131558556;
    public static final int excatch_dialog_remember = 2131558557;
    public static final int excatch_dialog_send = 2131558558;
    /**
     * The seven format_time constants take consecutive values, 2131558613 through 2131558619, in
     * the alphabetical order of their names.
     */
    public static final int format_time_days_ago = 2131558613;
    public static final int format_time_days_hours_ago = 2131558614;
    public static final int format_time_hours_ago = 2131558615;
    public static final int format_time_hours_min_ago = 2131558616;
    public static final int format_time_minutes_ago = 2131558617;
    public static final int format_time_seconds_ago = 2131558618;
    public static final int format_time_yesterday = 2131558619;
    public static final int loading = 2131558639;
    public static final int loading_error = 2131558644;
    public static final int notification_channel_default_desc = 2131558666;
    public static final int notification_channel_default_name = 2131558667;
    public static final int preferences = 2131558693;
    public static final int retry = 2131558708;
    public static final int save = 2131558716;
    public static final int scm_about = 2131558730;
    public static final int scm_app_for_android = 2131558731;
    public static final int scm_really_cool = 2131558732;
    public static final int scm_send_friend = 2131558733;
    public static final int scm_share = 2131558734;
    public static final int tos_continue = 2131558773;
    public static final int tos_quit = 2131558774;
}
