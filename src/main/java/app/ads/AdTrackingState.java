package app.ads;

/**
 * Whether ad tracking is limited for this process (set when the user or the host opts out).
 */
public class AdTrackingState {
    public static final AdTrackingState instance = new AdTrackingState();

    public volatile boolean limited;

    public static AdTrackingState getInstance() {
        return instance;
    }
}
