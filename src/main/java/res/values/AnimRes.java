package res.values;

import app.R;

/**
 * Animation resource ids used through this class.
 */
public final class AnimRes {
    public static final int wiggle_icon_anim = R.anim.wiggle_icon_anim;
}
