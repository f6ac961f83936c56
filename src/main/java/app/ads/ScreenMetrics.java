/*
 * Captures the display's density and pixel size; get builds a new snapshot on each call from the
 * application context's resources, so later display changes never alter an existing instance.
 */
package app.ads;

import android.util.DisplayMetrics;

import app.common.AppLogger;

/**
 * Screen density and size in pixels, read from the application context.
 */
public class ScreenMetrics {
    public final int densityDpi;
    public final int width;
    public final int height;

    public ScreenMetrics(int densityDpi, int width, int height) {
        this.densityDpi = densityDpi;
        this.width = width;
        this.height = height;
    }

    public static ScreenMetrics get() {
        // Reads the application context's metrics, not an activity's window.
        DisplayMetrics metrics = AppLogger.getContext().getResources().getDisplayMetrics();
        return new ScreenMetrics(metrics.densityDpi, metrics.widthPixels, metrics.heightPixels);
    }
}
