package app.ads;

import app.interstitial.AdSize2;

/**
 * Host-chosen look of the SDK's screens and the job id of its background work. Nothing is set by
 * default: screens get rounded corners and no border, and the job id is derived.
 */
public class SdkSettings {
    public static final SdkSettings instance = new SdkSettings();

    public volatile AdSize2 theme;
    public volatile int accentColor;
    public volatile Integer jobId;

    public static SdkSettings get() {
        return instance;
    }
}
