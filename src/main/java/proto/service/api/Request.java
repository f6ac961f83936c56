/*
 * Wraps an opaque payload and a host string as a protobuf-lite message: payload is field 1 of type
 * bytes and host is field 2 of type string. Each field has a presence bit in bitField0, 0x1 and
 * 0x2. Values are set only through the static setters or the Builder, which calls them after
 * copyOnWrite. There are no has methods, so presence is read from bitField0 directly. writeTo and
 * getSerializedSize emit a field only when its bit is set, and dynamicMethod handles creation,
 * merging and parsing for the base class.
 */
package proto.service.api;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The envelope of an SDK server request: the serialized request message and the action name
 * (RequestBuilder).
 */
public final class Request extends GeneratedMessageLite<Request, Request.Builder> {
    public int bitField0;
    /**
     * Empty by default; this class keeps the payload bytes as read and does not look inside them.
     */
    public ByteString payload = ByteString.EMPTY;
    public static void setPayload(Request message, ByteString value) {
        // Null is rejected before the bit is set, so a failed call changes nothing.
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000001;
        message.payload = value;
    }
    /**
     * Holds field 2 and, like payload, reads as empty while its bit is clear.
     */
    public String host = "";
    public static void setHost(Request message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000002;
        message.host = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Request();
            }
            case IS_INITIALIZED: {
                // There are no required fields, so any non-null reply, here the default instance,
                // counts as initialized.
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
                Request other = (Request) arg1;
                // visitByteString follows the same rule as the string fields: on a merge, the
                // other message's payload wins only if its bit 0x1 is set.
                payload = visitor.visitByteString(((bitField0 & 0x00000001) == 0x00000001), payload,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.payload);
                host = visitor.visitString(((bitField0 & 0x00000002) == 0x00000002), host,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.host);
                // Presence bits are combined only when merging, not for other visitors.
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
                        // Tag 10 is field 1 length-delimited, read as raw bytes; tag 18 is field 2
                        // length-delimited, read as UTF-8 text. Any other nonzero tag is kept as
                        // an unknown field.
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
                            case 10: {
                                bitField0 |= 0x00000001;
                                payload = input.readBytes();
                                break;
                            }
                            case 18: {
                                bitField0 |= 0x00000002;
                                host = input.readString();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod cannot throw checked exceptions; an
                        // IOException is first turned into an InvalidProtocolBufferException with
                        // the same message.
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
                // Double-checked lazy creation: the volatile read avoids the lock once the parser
                // exists.
                if (PARSER == null) {
                    synchronized (Request.class) {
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
        // Payload is written before host. Only the bit is checked, so an explicitly set empty
        // payload is still sent.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, payload);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeString(2, host);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // Cached after the first call. For example, a 3-byte payload and host "ab" cost 1+1+3 plus
        // 1+1+2, 9 bytes in all.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBytesSize(1, payload);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeStringSize(2, host);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        // Returns a builder with both fields unset.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Request parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<Request> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static final Request DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new Request();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<Request> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<Request, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setPayload(ByteString value) {
            // copyOnWrite keeps messages already built from this builder unchanged.
            copyOnWrite();
            Request.setPayload(instance, value);
            return this;
        }
        public Builder setHost(String value) {
            copyOnWrite();
            Request.setHost(instance, value);
            return this;
        }
    }
}
