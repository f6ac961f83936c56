package app.interstitial;

/**
 * Ad callbacks; failures arrive through onAdError as NO_FILL or ERROR.
 */
public interface AdListener2 {

    void onAdLoaded();

    void onAdClosed(boolean clicked);

    void onAdPresented();

    void onAdClicked();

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
