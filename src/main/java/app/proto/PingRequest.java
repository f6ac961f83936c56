/*
 * Holds a protobuf-lite message with one optional nested client-info field, field 1, and does its
 * own encoding, decoding and merging through the dynamicMethod dispatch of GeneratedMessageLite.
 * Bit 0x1 of bitField0 records whether the field is present. The setters set that bit, stream
 * parsing sets it whenever tag 10 is read, and writeTo and getSerializedSize emit the field only
 * while it is set. Builder copies the shared immutable DEFAULT_INSTANCE before its first write and
 * then applies the static setters to that copy. newBuilder, parseFrom, parser and the lazily
 * created PARSER all start from DEFAULT_INSTANCE, so the static initializer must have run first.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * A request to the SDK server ("ping" API, OfferwallManager) with the client info filled in by
 * PingParamsBuilder.
 */
public final class PingRequest extends GeneratedMessageLite<PingRequest, PingRequest.Builder> {
    /**
     * Presence bits for the fields; only bit 0x1, for clientInfo, is used in this message.
     */
    public int bitField0;
    public app.proto.ClientInfo clientInfo;
    public app.proto.ClientInfo getClientInfo() {
        // Never returns null: an unset field reads as ClientInfo's default instance, so writeTo
        // and getSerializedSize can serialize it without a null check.
        return clientInfo == null ? app.proto.ClientInfo.DEFAULT_INSTANCE : clientInfo;
    }
    /**
     * Throws NullPointerException on null before touching the message, so the presence bit is
     * never set for a missing value.
     */
    public static void setClientInfo(PingRequest message, app.proto.ClientInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.clientInfo = value;
        message.bitField0 |= 0x00000001;
    }
    public static void setClientInfo(PingRequest message, app.proto.ClientInfo.Builder builderForValue) {
        // The builder is built here, so later changes to builderForValue do not reach this
        // message.
        message.clientInfo = builderForValue.build();
        message.bitField0 |= 0x00000001;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PingRequest();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                PingRequest other = (PingRequest) arg1;
                // The visitor decides how the two nested messages combine. For a merge, the
                // presence bits of other are then ORed in, so a field set on either side stays
                // set.
                clientInfo = visitor.visitMessage(clientInfo, other.clientInfo);
                if (visitor == MergeFromVisitor.INSTANCE) {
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
                        // readTag returns 0 at the end of the input, which ends the loop through
                        // case 0.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Any field this message does not declare is handed to
                                // parseUnknownField, and the loop stops when that call returns
                                // false.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2
                            // = 10.
                            case 10: {
                                app.proto.ClientInfo.Builder subBuilder = null;
                                // If clientInfo is already present, for example from an earlier
                                // occurrence of field 1 in the same stream, its contents are kept
                                // so the new occurrence is merged into them instead of replacing
                                // them.
                                if (((bitField0 & 0x00000001) == 0x00000001)) {
                                    subBuilder = clientInfo.toBuilder();
                                }
                                clientInfo = input.readMessage(app.proto.ClientInfo.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(clientInfo);
                                    // buildPartial returns the merged result without an
                                    // initialization check.
                                    clientInfo = subBuilder.buildPartial();
                                }
                                bitField0 |= 0x00000001;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in RuntimeException. Plain I/O errors are first turned into
                        // InvalidProtocolBufferException with the same message.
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
                // Double-checked locking on the volatile PARSER, so threads that race here still
                // share a single parser instance.
                if (PARSER == null) {
                    synchronized (PingRequest.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Only reached for a MethodToInvoke value that none of the cases above handles.
        throw new UnsupportedOperationException();
    }
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        // The field is written only when its presence bit is set, and the unknown fields follow,
        // so the fields that were read are written out again.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, getClientInfo());
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. The value is then cached, and the static
        // setters here do not reset the cache.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeMessageSize(1, getClientInfo());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static PingRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<PingRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static final PingRequest DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new PingRequest();
        // The default instance is frozen, so the builders that share it must copy it before they
        // write.
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<PingRequest> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<PingRequest, Builder> {
        public Builder() {
            // The builder starts from the shared default, and copyOnWrite in each setter swaps in
            // a mutable copy before any change.
            super(DEFAULT_INSTANCE);
        }
        public Builder setClientInfo(app.proto.ClientInfo value) {
            copyOnWrite();
            PingRequest.setClientInfo(instance, value);
            return this;
        }
        public Builder setClientInfo(app.proto.ClientInfo.Builder builderForValue) {
            copyOnWrite();
            PingRequest.setClientInfo(instance, builderForValue);
            return this;
        }
    }
}
