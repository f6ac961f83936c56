/*
 * Holds interstitial settings that a builder fills in and other code reads. Every field is
 * volatile, so a write on one thread becomes visible to readers on others. The defaults are
 * fullscreen display with SMART theme and type. The constructor sets the unity tag only when
 * AdsUtils reports Unity.
 */
package app.interstitial;

import app.ads.AdsUtils;

public class InterstitialConfig {
    public volatile String unityTag;
    public volatile DisplayMode displayMode = DisplayMode.FULLSCREEN;
    public volatile AdListener2 listener;
    public volatile Theme theme = Theme.SMART;
    public volatile AdId adId;
    public volatile AdType type = AdType.SMART;

    public InterstitialConfig() {
        if (AdsUtils.isUnity()) {
            unityTag = "unity";
        }
    }

    public enum DisplayMode {
        FULLSCREEN, DIALOG
    }

    public enum Theme {
        SMART, LIGHT, DARK
    }

    public enum AdType {
        SMART, MORE_APPS, SINGLE_APP
    }

    public AdListener2 getListener() {
        return listener;
    }

    /** The placement an event-driven interstitial is shown for. */
    public volatile String placement;

    /**
     * Returns this so setters can be chained.
     */
    public InterstitialConfig setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    /**
     * Sets the unity tag
     *
     * @param unityTag The unity tag
     * @return This object
     */
    public InterstitialConfig setUnityTag(String unityTag) {
        // The tag is passed through AdsUtils.sanitizeUnityTag, unlike the constructor's default,
        // which is stored as it is.
        this.unityTag = AdsUtils.sanitizeUnityTag(unityTag);
        return this;
    }
}
