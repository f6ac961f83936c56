/*
 * Holds fixed int view identifiers as public compile-time constants, one per view name.
 */
package app.res.values;

public final class ViewIds {
    public static final int ProgressBar01 = 2131230726;
    public static final int TextView01 = 2131230729;
    /**
     * The six excatch constants take consecutive values, 2131230832 through 2131230837, in name
     * order.
     */
    public static final int excatch_cancel_button = 2131230832;
    public static final int excatch_dialog_message = 2131230833;
    public static final int excatch_log_ok = 2131230834;
    public static final int excatch_log_text = 2131230835;
    public static final int excatch_remember_box = 2131230836;
    public static final int excatch_send_button = 2131230837;
    public static final int loading_view = 2131230912;
    public static final int retry_button = 2131230962;
}
