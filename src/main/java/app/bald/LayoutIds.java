package app.bald;

/** Layout resource ids, as aapt numbers them in R. */
public final class LayoutIds {
    public static final int bad_result_activity = R.layout.bad_result_activity;
    public static final int bald_effect_activity = R.layout.bald_effect_activity;
    public static final int bald_gallery_activity = R.layout.bald_gallery_activity;
    public static final int bald_marker_activity = R.layout.bald_marker_activity;
}
