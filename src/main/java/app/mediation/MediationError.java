package app.mediation;

import com.zalnonex.mediation.proto.MediationSdkProto$MediatedAdResult;

/**
 * Each error carries the result status that recordResult writes into the event's result.
 */
public enum MediationError {
    /** No adapter was found. */
    ADAPTER_NOT_FOUND(MediationSdkProto$MediatedAdResult.ADAPTER_NOT_FOUND),

    /** There was no ad available. */
    NO_FILL(MediationSdkProto$MediatedAdResult.NO_FILL),

    /** An error occurred. */
    ERROR(MediationSdkProto$MediatedAdResult.ERROR),

    /** The ad timed out. */
    TIMEOUT(MediationSdkProto$MediatedAdResult.TIMEOUT);

    public final MediationSdkProto$MediatedAdResult status;

    private MediationError(MediationSdkProto$MediatedAdResult status) {
        this.status = status;
    }
}
