package app.core;

import android.content.Context;
import android.content.res.Resources;

/** Converts density-independent pixels to screen pixels. */
public final class DisplayUtil {
    /** Screen density; read from the display when the class loads, so it is set before any view. */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * density);
    }
}
