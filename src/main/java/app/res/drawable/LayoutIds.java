package app.res.drawable;

import app.R;

/** Layout resource ids, as aapt numbers them in R. */
public final class LayoutIds {
    public static final int marker_activity = R.layout.marker_activity;
}
