package app.web;

/**
 * What the page of an HTML ad or of the offer wall asks for through the JavaScript object
 * "appbrain" (app.ads.JavascriptBridge).
 */
public interface AdInterfaceCallbacks {
    /** The user clicked the ad in the page. */
    void onAdClicked();

    /** The page asks for the offer wall. */
    void onOfferWallRequested();

    /** The page asks to be closed. */
    void onClose();
}
