package app.bald;

/** String resource ids, as aapt numbers them in R. */
public final class Strings {
    public static final int image_problem_title = R.string.image_problem_title;
    public static final int proceed_anyway = R.string.proceed_anyway;
}
