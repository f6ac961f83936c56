package app.interstitial;

/**
 * Options that control the ad size.
 */
public enum AdSize2 {

    /**
     * SMALL, MEDIUM and LARGE each use one distinct bit; NONE uses none.
     */
    NONE(0),

    SMALL(2),

    MEDIUM(4),

    LARGE(8);

    public final int value;

    AdSize2(int value) {
        this.value = value;
    }
}
