/*
 * Holds fixed int layout resource identifiers as public compile-time constants, one per layout
 * name.
 */
package app.res.values;

public final class LayoutIds {
    public static final int activity_ex_catch = 2131361821;
    public static final int activity_ex_catch_log = 2131361822;
    public static final int loading = 2131361861;
    public static final int loading_error = 2131361862;
}
