package app.proto;

/**
 * What happened to an advertised app: clicked, click replaced, installed, uninstalled, the last
 * check after tracking ends, or the outcome of opening its URL (AppEventQueue, InstallTracker).
 */
public enum AppEventType implements com.google.protobuf.Internal.EnumLite {
    CLICK(0),
    CANCELED_CLICK(1),
    INSTALL(2),
    UNINSTALL(3),
    FINAL_CHECK(4),
    INVALID_URL(5),
    VALID_URL(6),
    ;
    @Override
    public final int getNumber() {
        return value;
    }
    /**
     * Returns null for a number with no entry, so callers must check for null.
     */
    public static AppEventType forNumber(int value) {
        switch (value) {
            case 0: return CLICK;
            case 1: return CANCELED_CLICK;
            case 2: return INSTALL;
            case 3: return UNINSTALL;
            case 4: return FINAL_CHECK;
            case 5: return INVALID_URL;
            case 6: return VALID_URL;
            default: return null;
        }
    }
    public final int value;
    private AppEventType(int value) {
        this.value = value;
    }
}
