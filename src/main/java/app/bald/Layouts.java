package app.bald;

/** Layout resource ids, as aapt numbers them in R. */
public final class Layouts {
    public static final int image_problem_dialog = R.layout.image_problem_dialog;
}
