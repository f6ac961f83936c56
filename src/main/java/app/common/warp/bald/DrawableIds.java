package app.common.warp.bald;

import app.R;

/** Drawable resource ids, as aapt numbers them in R. */
public final class DrawableIds {
    public static final int bottombar = R.drawable.bottombar;
    public static final int sound_off = R.drawable.sound_off;
    public static final int sound_on = R.drawable.sound_on;
}
