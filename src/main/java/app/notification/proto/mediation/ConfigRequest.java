/*
 * Defines the protobuf-lite request message that pairs a nested AdIdProto as field 1 with an ad
 * unit id string as field 2, each tracked by a bit in bitField0. The nested message is held as a
 * reference that may be null, and getRequestSpec substitutes AdIdProto's default instance for it.
 * Parsing and merging combine repeated or merged copies of the nested field rather than replacing
 * them, while the string takes the newest value. writeTo and getSerializedSize emit set fields in
 * field order followed by unknown fields, and Builder edits its own copy through the static
 * setters.
 */
package app.notification.proto.mediation;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Asks the mediation server for the config of one ad unit; carries the id of the config cached
 * before, if any.
 */
public final class ConfigRequest extends GeneratedMessageLite<ConfigRequest, ConfigRequest.Builder> {
    /**
     * Presence bits, in field order: 0x1 requestSpec, 0x2 adUnitId.
     */
    public int bitField0;
    /**
     * Stays null until set; bit 0x1, not the null check, decides whether it is written.
     */
    public AdIdProto requestSpec;
    public AdIdProto getRequestSpec() {
        // Returns AdIdProto's default instance in place of null, so callers can read type and id
        // of an unset spec and get the defaults.
        return requestSpec == null ? AdIdProto.DEFAULT_INSTANCE : requestSpec;
    }
    public static void setRequestSpec(ConfigRequest message, AdIdProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.requestSpec = value;
        message.bitField0 |= 0x00000001;
    }
    public String adUnitId = "";
    public boolean hasAdUnitId() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public String getAdUnitId() {
        return adUnitId;
    }
    public static void setAdUnitId(ConfigRequest message, String value) {
        // Null is rejected before the bit is set, so the request stays as it was.
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000002;
        message.adUnitId = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ConfigRequest();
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
                ConfigRequest other = (ConfigRequest) arg1;
                // visitMessage merges the two nested messages field by field instead of picking
                // one, unlike visitString below, which takes the other's string whenever the other
                // has it set.
                requestSpec = visitor.visitMessage(requestSpec, other.requestSpec);
                adUnitId = visitor.visitString(((bitField0 & 0x00000002) == 0x00000002), adUnitId,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.adUnitId);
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
                            // Tag 10 is field 1, length-delimited (1 << 3 | 2). If a spec was
                            // already read, the new one is merged into it: a first occurrence with
                            // type BANNER and a second with id 7 yield one spec holding both.
                            case 10: {
                                AdIdProto.Builder subBuilder = null;
                                if (((bitField0 & 0x00000001) == 0x00000001)) {
                                    subBuilder = requestSpec.toBuilder();
                                }
                                // readMessage parses the nested bytes with AdIdProto's own parser,
                                // so its enum and unknown-field handling apply.
                                requestSpec = input.readMessage(AdIdProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(requestSpec);
                                    // buildPartial returns the merged message without the
                                    // initialization check that build performs.
                                    requestSpec = subBuilder.buildPartial();
                                }
                                bitField0 |= 0x00000001;
                                break;
                            }
                            // Tag 18 is field 2, length-delimited; a later adUnitId replaces an
                            // earlier one.
                            case 18: {
                                bitField0 |= 0x00000002;
                                adUnitId = input.readString();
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
                    synchronized (ConfigRequest.class) {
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
            // The nested spec goes out as a length-prefixed submessage; computeMessageSize below
            // must count the same bytes.
            output.writeMessage(1, getRequestSpec());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeString(2, adUnitId);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // Example: a spec with type BANNER and id 7 is 4 bytes, so field 1 costs 1 tag byte, 1
            // length byte and those 4, for 6.
            size += CodedOutputStream
                    .computeMessageSize(1, getRequestSpec());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeStringSize(2, adUnitId);
        }
        size += unknownFields.getSerializedSize();
        // computeMessageSize asks the nested message for its size, which that message caches in
        // turn.
        memoizedSerializedSize = size;
        return size;
    }
    public static ConfigRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static ConfigRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<ConfigRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static final ConfigRequest DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ConfigRequest();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<ConfigRequest> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<ConfigRequest, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setRequestSpec(AdIdProto value) {
            copyOnWrite();
            ConfigRequest.setRequestSpec(instance, value);
            return this;
        }
        public Builder setRequestSpec(AdIdProto.Builder builderForValue) {
            copyOnWrite();
            // The given builder is built at once, so later changes to that builder do not reach
            // this request.
            ConfigRequest.setRequestSpec(instance, builderForValue.build());
            return this;
        }
        public Builder setAdUnitId(String value) {
            copyOnWrite();
            ConfigRequest.setAdUnitId(instance, value);
            return this;
        }
    }
}
