/*
 * Holds optional detail bytes and an optional status from the result enum, and converts them to
 * and from the protobuf wire format. The status is stored as the enum's raw number: setStatus
 * stores value.getNumber(), getStatus maps the number back, and the stream parser stores into
 * status only numbers the enum defines. The bits in bitField0 decide which of the two fields
 * writeTo and getSerializedSize emit and which ones the merge step takes from the other message.
 */
package app.notification.proto.mediation;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.zalnonex.mediation.proto.MediationSdkProto$MediatedAdResult;

import java.io.IOException;

/**
 * The outcome of one mediated ad: its status and the network's tracking bytes.
 */
public final class EventResult extends GeneratedMessageLite<EventResult, EventResult.Builder> {
    /**
     * Presence bits, in field order: 0x1 details, 0x2 status.
     */
    public int bitField0;
    /**
     * Starts as the empty byte string; only the bit, not the length, tells whether details were
     * set.
     */
    public ByteString details = ByteString.EMPTY;
    /**
     * Rejects null before changing anything; an empty ByteString still sets the bit and is written
     * as field 1 with length 0.
     */
    public static void setDetails(EventResult message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000001;
        message.details = value;
    }
    /**
     * An unset status holds SHOWN's number, so hasStatus is the only way to tell an explicit SHOWN
     * from no status.
     */
    public int status = MediationSdkProto$MediatedAdResult.SHOWN.getNumber();
    public boolean hasStatus() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    /**
     * A number with no entry reads as the default entry.
     */
    public MediationSdkProto$MediatedAdResult getStatus() {
        MediationSdkProto$MediatedAdResult result = MediationSdkProto$MediatedAdResult.forNumber(status);
        return result == null ? MediationSdkProto$MediatedAdResult.SHOWN : result;
    }
    /**
     * Stores the number rather than the constant, which is the form writeTo and the parser use on
     * the wire.
     */
    public static void setStatus(EventResult message, MediationSdkProto$MediatedAdResult value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000002;
        message.status = value.getNumber();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EventResult();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // There is no list or nested message here to freeze, so this step does nothing.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                EventResult other = (EventResult) arg1;
                // With the merge visitor, each field is taken from other only when other's bit is
                // set, and otherwise this message's value stays.
                details = visitor.visitByteString(((bitField0 & 0x00000001) == 0x00000001), details,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.details);
                status = visitor.visitInt(((bitField0 & 0x00000002) == 0x00000002), status,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.status);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // The bits combine by OR: 0x1 merged with 0x2 gives 0x3.
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Field 1 (1*8+2): length-prefixed bytes; a later occurrence replaces
                            // an earlier one.
                            case 10: {
                                bitField0 |= 0x00000001;
                                details = input.readBytes();
                                break;
                            }
                            // Field 2 (2*8+0): a varint enum number.
                            case 16: {
                                int rawValue = input.readEnum();
                                // A number the enum does not define goes into the unknown fields
                                // as varint field 2, so status and its bit stay unchanged and
                                // hasStatus stays false, while writeTo still emits the number
                                // through unknownFields.
                                if (MediationSdkProto$MediatedAdResult.forNumber(rawValue) == null) {
                                    super.mergeVarintField(2, rawValue);
                                } else {
                                    bitField0 |= 0x00000002;
                                    status = rawValue;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()));
                    } finally {
                    }
                }
            }
            // The stream case has no return or break, so after its loop ends, control falls
            // through to here.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (EventResult.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, details);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            // writeEnum writes the raw number as a varint.
            output.writeEnum(2, status);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // Returns the cached total if there is one; otherwise 3 bytes of details and a status
        // number of 1 give 1+1+3 for field 1 plus 1+1 for field 2, 7 bytes before the unknown
        // fields.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, details);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeEnumSize(2, status);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static EventResult parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static EventResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<EventResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static final EventResult DEFAULT_INSTANCE;
    static {
        // Frozen at class load; builders and the parser start from this shared instance.
        DEFAULT_INSTANCE = new EventResult();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<EventResult> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<EventResult, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setDetails(ByteString value) {
            // Copies the message under construction first, so messages already built keep their
            // values.
            copyOnWrite();
            EventResult.setDetails(instance, value);
            return this;
        }
        public Builder setStatus(MediationSdkProto$MediatedAdResult value) {
            // Null is rejected inside the static setter after the copy, and the message keeps its
            // previous status.
            copyOnWrite();
            EventResult.setStatus(instance, value);
            return this;
        }
    }
}
