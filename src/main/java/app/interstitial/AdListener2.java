package app.interstitial;

/**
 * Ad callbacks; failures arrive through onAdError as NO_FILL or ERROR.
 */
public interface AdListener2 {

    void onAdLoaded();

    void onVisibilityChanged(boolean shown);

    void onAdClicked();

    void onAdClosed();

    /**
     * Enum for type of ad error.
     */
    enum AdErrorType {
        NO_FILL,
        ERROR,
    }

    /**
     * Called with the type of ad error.
     *
     * @param type The type of ad error.
     */
    void onAdError(AdErrorType type);
}
