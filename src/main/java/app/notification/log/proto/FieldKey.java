package app.notification.log.proto;

/**
 * The key of a number in the fields map of a debug-log record; the map is keyed by number.
 */
public enum FieldKey implements com.google.protobuf.Internal.EnumLite {
    BUILD_TIME(1),
    TIME(2),
    TRACKING_MAP_SIZE(3),
    ;
    @Override
    public final int getNumber() {
        return number;
    }
    /**
     * Returns null for a number with no entry, so callers must check for null.
     */
    public static FieldKey forNumber(int value) {
        switch (value) {
            case 1: return BUILD_TIME;
            case 2: return TIME;
            case 3: return TRACKING_MAP_SIZE;
            default: return null;
        }
    }
    public final int number;
    private FieldKey(int value) {
        this.number = value;
    }
}
