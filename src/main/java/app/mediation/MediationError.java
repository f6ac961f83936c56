package app.mediation;

import app.notification.proto.mediation.EventStatus;

/**
 * Each error carries the EventStatus that recordResult writes into the event's result.
 */
public enum MediationError {
    /** No adapter was found. */
    ADAPTER_NOT_FOUND(EventStatus.ADAPTER_NOT_FOUND),

    /** There was no ad available. */
    NO_FILL(EventStatus.NO_FILL),

    /** An error occurred. */
    ERROR(EventStatus.ERROR),

    /** The ad timed out. */
    TIMEOUT(EventStatus.TIMEOUT);

    public final EventStatus status;

    private MediationError(EventStatus status) {
        this.status = status;
    }
}
