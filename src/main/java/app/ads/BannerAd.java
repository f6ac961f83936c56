package app.ads;

import android.view.View;

/**
 * A banner ad that builds its view for the size of the slot it goes into.
 */
public abstract class BannerAd {

    /** How a banner fits a slot: as designed, as the half-width layout 7, or not at all. */
    public enum DisplayMode {
        DEFAULT, HALF_WIDTH, NONE
    }

    /** Builds the banner's view for a slot of the given size in pixels, or returns null. */
    public abstract BannerAdView createView(int width, int height);

    /**
     * An empty slot takes no banner; a slot narrower than the standard 320dp banner takes the
     * half-width layout.
     */
    public DisplayMode resolveType(int width, int height) {
        if (width <= 0 || height <= 0) {
            return DisplayMode.NONE;
        }
        if (width < app.core.DisplayUtil.dpToPx(320)) {
            return DisplayMode.HALF_WIDTH;
        }
        return DisplayMode.DEFAULT;
    }

    /** A built banner view and the tracking query reported with it. */
    public static class BannerAdView {
        public final View view;
        public final String packageName;

        public BannerAdView(View view, String packageName) {
            this.view = view;
            this.packageName = packageName;
        }

        public void pause() {
        }

        public void resume() {
        }
    }
}
