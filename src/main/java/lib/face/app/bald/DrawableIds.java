package lib.face.app.bald;

import app.R;

/** Drawable resource ids, as aapt numbers them in R. */
public final class DrawableIds {
    public static final int bald_icon = R.drawable.bald_icon;
    public static final int btn_next = R.drawable.btn_next;
    public static final int hair_in_forehead = R.drawable.hair_in_forehead;
    public static final int look_up = R.drawable.look_up;
    public static final int tilted = R.drawable.tilted;
}
