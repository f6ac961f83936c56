package res.values;

import app.R;

/**
 * Styleable attribute ids used through this class.
 */
public final class StyleableRes {
    public static final int[] IconAdUnit = R.styleable.IconAdUnit;
    public static final int IconAdUnit_adIconDimension = R.styleable.IconAdUnit_adIconDimension;
}
