/*
 * Re-exports the eight R.string ids as constants of this package: the image chooser, the
 * example-image note, a loading text, and the delete prompt and failure with their yes/no answers.
 */
package app.face.editor.res;

import app.R;

/** String resource ids, as aapt numbers them in R. */
public final class StringIds {
    public static final int choose_own_image = R.string.choose_own_image;
    public static final int could_not_delete_image = R.string.could_not_delete_image;
    public static final int loading = R.string.loading;
    public static final int no = R.string.no;
    public static final int really_delete_this_image = R.string.really_delete_this_image;
    public static final int this_is_just_an_example_image = R.string.this_is_just_an_example_image;
    public static final int use_example_image = R.string.use_example_image;
    public static final int yes = R.string.yes;
}
