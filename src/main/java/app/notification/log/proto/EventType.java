/*
 * Lists the debug-log record categories, each tied to a fixed wire number from 0 to 11. getNumber
 * gives the number that LogRecord stores and writes, and forNumber maps a number back. This lets
 * LogRecord keep the category as a plain int and convert it only when it is read.
 */
package app.notification.log.proto;

/**
 * The category of a debug-log record (LogRecord.type).
 */
public enum EventType implements com.google.protobuf.Internal.EnumLite {
    /**
     * UNDEFINED at 0 is what an unset type, or one outside 0 to 11, reads as through
     * LogRecord.getType.
     */
    UNDEFINED(0),
    DEBUG(1),
    PROBLEM(2),
    PRECONDITION_FATAL(3),
    PRECONDITION_WARN(4),
    PRECONDITION_DEBUG(5),
    SDK_EVENT(6),
    INSTALL_TRACKING(7),
    OFFERWALL_EVENT(8),
    UI(9),
    APPHANDLING(10),
    REDIRECT_EVENT(11),
    ;
    @Override
    public final int getNumber() {
        return value;
    }
    /**
     * Returns null for a number with no entry, so callers must check for null.
     */
    public static EventType forNumber(int value) {
        switch (value) {
            case 0: return UNDEFINED;
            case 1: return DEBUG;
            case 2: return PROBLEM;
            case 3: return PRECONDITION_FATAL;
            case 4: return PRECONDITION_WARN;
            case 5: return PRECONDITION_DEBUG;
            case 6: return SDK_EVENT;
            case 7: return INSTALL_TRACKING;
            case 8: return OFFERWALL_EVENT;
            case 9: return UI;
            case 10: return APPHANDLING;
            case 11: return REDIRECT_EVENT;
            default: return null;
        }
    }
    /**
     * This is the number written to the wire, so changing one would misread records stored under
     * the old number.
     */
    public final int value;
    private EventType(int value) {
        this.value = value;
    }
}
