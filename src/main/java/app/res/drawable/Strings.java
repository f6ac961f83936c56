package app.res.drawable;

import app.R;

/** String resource ids of the save callbacks, as aapt numbers them in R. */
public final class Strings {
    public static final int could_not_save_file = R.string.could_not_save_file;
    public static final int save_error_permission = R.string.save_error_permission;
}
