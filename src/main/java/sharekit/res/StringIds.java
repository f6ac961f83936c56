package sharekit.res;

import app.R;

/** String resource ids of the share targets, as aapt numbers them in R. */
public final class StringIds {
    public static final int justgallery = R.string.justgallery;
}
