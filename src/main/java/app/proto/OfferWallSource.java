package app.proto;

/**
 * Where an offer wall or SDK interstitial was opened from.
 */
public enum OfferWallSource implements com.google.protobuf.Internal.EnumLite {
    UNKNOWN_SOURCE(0),
    USER_COMEBACK_INTERSTITIAL_EVENT(1),
    ACTIVITY_STARTED_INTERSTITIAL_EVENT(2),
    BANNER(3),
    ;
    @Override
    public final int getNumber() {
        return value;
    }
    /**
     * Returns null for a number with no entry, so callers must check for null.
     */
    public static OfferWallSource forNumber(int value) {
        switch (value) {
            case 0: return UNKNOWN_SOURCE;
            case 1: return USER_COMEBACK_INTERSTITIAL_EVENT;
            case 2: return ACTIVITY_STARTED_INTERSTITIAL_EVENT;
            case 3: return BANNER;
            default: return null;
        }
    }
    public final int value;
    private OfferWallSource(int value) {
        this.value = value;
    }
}
