/*
 * Copies drawable resource ids into constants of this class, so other code can name these images
 * through it. R is not imported, so these ids come from the R class of this app.bald package. The
 * numbers themselves stay whatever R.drawable holds.
 */
package app.bald;

/** Drawable resource ids, as aapt numbers them in R. */
public final class DrawableIds {
    public static final int bald = R.drawable.bald;
    public static final int bald_guy = R.drawable.bald_guy;
    /**
     * The beard drawables run from beard_1 to beard_15 with no gap. Each is its own field rather
     * than an array entry.
     */
    public static final int beard_1 = R.drawable.beard_1;
    public static final int beard_2 = R.drawable.beard_2;
    public static final int beard_3 = R.drawable.beard_3;
    public static final int beard_4 = R.drawable.beard_4;
    public static final int beard_5 = R.drawable.beard_5;
    public static final int beard_6 = R.drawable.beard_6;
    public static final int beard_7 = R.drawable.beard_7;
    public static final int beard_8 = R.drawable.beard_8;
    public static final int beard_9 = R.drawable.beard_9;
    public static final int beard_10 = R.drawable.beard_10;
    public static final int beard_11 = R.drawable.beard_11;
    public static final int beard_12 = R.drawable.beard_12;
    public static final int beard_13 = R.drawable.beard_13;
    public static final int beard_14 = R.drawable.beard_14;
    public static final int beard_15 = R.drawable.beard_15;
    public static final int hair_particle2 = R.drawable.hair_particle2;
}
