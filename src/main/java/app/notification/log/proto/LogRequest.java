/*
 * Carries a debug-log upload as a protobuf-lite message, with the raw log bytes as field 1 and a
 * ClientInfo device header as field 2, each with a presence bit in bitField0. Static setters
 * change an instance, and the Builder calls copyOnWrite before each of them. dynamicMethod's
 * stream case parses bytes into an instance. writeTo and getSerializedSize emit and measure the
 * two fields in the same order, followed by any unknown fields kept from parsing.
 */
package app.notification.log.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The debug-log upload: the log file contents as read and the device header.
 */
public final class LogRequest extends GeneratedMessageLite<LogRequest, LogRequest.Builder> {
    /**
     * Bit 0x01 marks data as set and 0x02 marks deviceInfo; only fields whose bit is set are
     * written, so data set to an empty ByteString is still sent as an empty field-1 entry.
     */
    public int bitField0;
    public ByteString data = ByteString.EMPTY;
    public boolean hasData() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    public static void setData(LogRequest message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000001;
        message.data = value;
    }
    public app.proto.ClientInfo deviceInfo;
    public boolean hasDeviceInfo() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public app.proto.ClientInfo getDeviceInfo() {
        // Falls back to ClientInfo's default instance when the field is null, so callers never get
        // null; hasDeviceInfo is what tells whether the field was set.
        return deviceInfo == null ? app.proto.ClientInfo.DEFAULT_INSTANCE : deviceInfo;
    }
    public static void setDeviceInfo(LogRequest message, app.proto.ClientInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.deviceInfo = value;
        message.bitField0 |= 0x00000002;
    }
    /**
     * Builds the value right away, so later changes to builderForValue do not reach this message;
     * a null builder throws NullPointerException at the build call.
     */
    public static void setDeviceInfo(LogRequest message, app.proto.ClientInfo.Builder builderForValue) {
        message.deviceInfo = builderForValue.build();
        message.bitField0 |= 0x00000002;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LogRequest();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // There is nothing to freeze: the message has no list or map, and ByteString contents
            // cannot be changed.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                LogRequest other = (LogRequest) arg1;
                // When merging, other's data replaces this one only if other has its bit set,
                // while deviceInfo is merged field by field when both sides hold one.
                data = visitor.visitByteString(((bitField0 & 0x00000001) == 0x00000001), data,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.data);
                deviceInfo = visitor.visitMessage(deviceInfo, other.deviceInfo);
                // ORing the bits keeps a field marked present if either message had it.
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
                            // Tag 10 is field 1 with wire type 2, length-delimited; a second
                            // occurrence replaces the earlier bytes rather than appending to them.
                            case 10: {
                                bitField0 |= 0x00000001;
                                data = input.readBytes();
                                break;
                            }
                            case 18: {
                                app.proto.ClientInfo.Builder subBuilder = null;
                                // A repeated deviceInfo entry is merged into the one already read
                                // instead of replacing it: the earlier value becomes a builder,
                                // the new one is merged on top, and the result is built.
                                if (((bitField0 & 0x00000002) == 0x00000002)) {
                                    subBuilder = deviceInfo.toBuilder();
                                }
                                deviceInfo = input.readMessage(app.proto.ClientInfo.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(deviceInfo);
                                    deviceInfo = subBuilder.buildPartial();
                                }
                                bitField0 |= 0x00000002;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as a RuntimeException wrapping an
                        // InvalidProtocolBufferException, and other I/O failures are first
                        // converted into one.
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
                // The volatile PARSER lets later calls skip the lock, and the second check inside
                // it keeps two racing threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (LogRequest.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached for any method kind with no case above.
        throw new UnsupportedOperationException();
    }
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        // These checks must test the same bits as getSerializedSize, so the precomputed size
        // matches the bytes actually written.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, data);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, getDeviceInfo());
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // The size is cached after the first call, with -1 marking it uncomputed, so later changes
        // to this instance would not be counted.
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // For 300 bytes of log data this adds 1 tag byte, 2 length-varint bytes and the 300
            // bytes, 303 in all.
            size += CodedOutputStream.computeBytesSize(1, data);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeMessageSize(2, getDeviceInfo());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    /**
     * Starts from the frozen default instance, and the first setter's copyOnWrite gives the
     * builder its own copy.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static LogRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<LogRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Empty request used as the parsing prototype; it is frozen in the static block before any
     * builder or parser uses it.
     */
    public static final LogRequest DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new LogRequest();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<LogRequest> PARSER;

    /**
     * Each setter calls copyOnWrite first, then delegates to the matching static setter on the
     * builder's instance, and returns the builder for chaining.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<LogRequest, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setData(ByteString value) {
            copyOnWrite();
            LogRequest.setData(instance, value);
            return this;
        }
        public Builder setDeviceInfo(app.proto.ClientInfo value) {
            copyOnWrite();
            LogRequest.setDeviceInfo(instance, value);
            return this;
        }
        public Builder setDeviceInfo(app.proto.ClientInfo.Builder builderForValue) {
            copyOnWrite();
            LogRequest.setDeviceInfo(instance, builderForValue);
            return this;
        }
    }
}
