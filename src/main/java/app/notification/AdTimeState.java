package app.notification;

import app.core.PrefsManager;

import app.ads.InterstitialEvents;

/**
 * Holds the time from which ads are shown.
 */
public final class AdTimeState {
    public static final AdTimeState instance = new AdTimeState();

    /**
     * 0: never show ads, 1: always (default), >1: show ads from that time on.
     */
    public long adsTime = -1;

    public static void loadAdsTime() {
        // A missing preference gives 1, meaning always show ads. -1 is only the value before this
        // load, and isAdsEnabled also treats it as enabled.
        instance.adsTime = PrefsManager.INSTANCE.getSdkPrefs().getLong("ads_time", 1L);
        boolean adsEnabled = instance.isAdsEnabled();
        // The interstitial flag is set from the time at load only; it is not updated here when
        // that time later passes.
        InterstitialEvents.instance().enabled = adsEnabled;
    }

    /**
     * Returns true if ads are enabled (depending on the current system time).
     */
    public boolean isAdsEnabled() {
        // assume it's enabled.
        if (adsTime == -1) {
            return true;
        }
        if (adsTime == 1) {
            return true;
        }
        if (adsTime == 0) {
            return false;
        }
        // Any other value is a millisecond wall-clock time after which ads are on.
        return System.currentTimeMillis() > adsTime;
    }
}
