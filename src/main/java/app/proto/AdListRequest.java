/*
 * Holds a four-field protobuf-lite request message: an ad-type enum, a zone number, a tag string
 * and an embedded ClientInfo header, each with one presence bit in bitField0. Static setters
 * change an instance and set its bit, and the nested Builder calls them after copyOnWrite so it
 * always works on its own instance. dynamicMethod is the single hook the protobuf runtime uses to
 * create, merge, parse and freeze instances. writeTo and getSerializedSize cover only fields whose
 * bit is set, followed by any unknown fields kept from parsing.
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
 * The ad server's "ba" request for a list of ads: source, zone and tag (AdLoader), with the
 * device header filled in by ProtoBuilderWriter.
 */
public final class AdListRequest extends GeneratedMessageLite<AdListRequest, AdListRequest.Builder> {
    /**
     * Presence bits: 0x1 adType, 0x2 zoneId, 0x4 tag, 0x8 header. A field is serialized only when
     * its bit is set, so a zone id of 0 set through setZoneId is still written, while an untouched
     * one is not.
     */
    public int bitField0;
    /**
     * Starts at the wire number of the first OfferWallSource constant, the same entry getAdType
     * falls back to.
     */
    public int adType = OfferWallSource.values()[0].getNumber();
    public boolean hasAdType() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    /**
     * A number with no OfferWallSource entry reads as the default entry.
     */
    public OfferWallSource getAdType() {
        OfferWallSource result = OfferWallSource.forNumber(adType);
        return result == null ? OfferWallSource.values()[0] : result;
    }
    /**
     * Stores the enum's wire number rather than the constant, and rejects null before touching the
     * bit, so a failed call leaves the message unchanged.
     */
    public static void setAdType(AdListRequest message, OfferWallSource value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000001;
        message.adType = value.getNumber();
    }
    public int zoneId;
    /**
     * Any int is accepted; a negative zone id costs 10 bytes on the wire as an int32 varint.
     */
    public static void setZoneId(AdListRequest message, int value) {
        message.bitField0 |= 0x00000002;
        message.zoneId = value;
    }
    public String tag = "";
    public static void setTag(AdListRequest message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000004;
        message.tag = value;
    }
    /**
     * Null until set or parsed; getHeader substitutes the shared ClientInfo default so callers of
     * the getter never see null.
     */
    public app.proto.ClientInfo header;
    public boolean hasHeader() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }
    public app.proto.ClientInfo getHeader() {
        return header == null ? app.proto.ClientInfo.DEFAULT_INSTANCE : header;
    }
    public static void setHeader(AdListRequest message, app.proto.ClientInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.header = value;
        message.bitField0 |= 0x00000008;
    }
    /**
     * Builds the header from the given builder at call time, so later changes to that builder do
     * not reach this message.
     */
    public static void setHeader(AdListRequest message, app.proto.ClientInfo.Builder builderForValue) {
        message.header = builderForValue.build();
        message.bitField0 |= 0x00000008;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        // Single hook through which GeneratedMessageLite creates instances and builders, merges,
        // parses and looks up the default or the parser for this type.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AdListRequest();
            }
            // The reply does not depend on any field value, so every instance counts as
            // initialized.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Field-by-field merge or comparison against another instance: the visitor receives
            // each side's presence flag and value and returns the value to keep.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AdListRequest other = (AdListRequest) arg1;
                adType = visitor.visitInt(((bitField0 & 0x00000001) == 0x00000001), adType,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.adType);
                zoneId = visitor.visitInt(((bitField0 & 0x00000002) == 0x00000002), zoneId,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.zoneId);
                tag = visitor.visitString(((bitField0 & 0x00000004) == 0x00000004), tag,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.tag);
                header = visitor.visitMessage(header, other.header);
                // Only a merge takes over the other message's presence bits; other visitors leave
                // bitField0 alone.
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
                        // A tag of 0 marks end of input; any other tag is the field number shifted
                        // left three bits plus the wire type, so 8 is field 1 varint, 16 is field
                        // 2 varint, and 26 and 34 are fields 3 and 4 length-delimited.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Fields this class does not know are kept as unknown fields; a
                                // false reply, as for an end-group tag, stops the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                int rawValue = input.readEnum();
                                // A number with no OfferWallSource entry is not stored in adType;
                                // it goes to the unknown fields under field 1, bit 0x1 stays as it
                                // was, and writeTo emits the number again from there.
                                if (OfferWallSource.forNumber(rawValue) == null) {
                                    super.mergeVarintField(1, rawValue);
                                } else {
                                    bitField0 |= 0x00000001;
                                    adType = rawValue;
                                }
                                break;
                            }
                            case 16: {
                                bitField0 |= 0x00000002;
                                zoneId = input.readInt32();
                                break;
                            }
                            case 26: {
                                bitField0 |= 0x00000004;
                                this.tag = input.readString();
                                break;
                            }
                            // A second header record is merged into the first: one record setting
                            // some ClientInfo fields and a later one setting others yield a header
                            // with both, and the later value wins where both set the same field.
                            case 34: {
                                app.proto.ClientInfo.Builder subBuilder = null;
                                if (((bitField0 & 0x00000008) == 0x00000008)) {
                                    subBuilder = header.toBuilder();
                                }
                                header = input.readMessage(app.proto.ClientInfo.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(header);
                                    header = subBuilder.buildPartial();
                                }
                                bitField0 |= 0x00000008;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave this method as unchecked exceptions; a plain
                        // IOException is first turned into an InvalidProtocolBufferException
                        // carrying its message.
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
                // Double-checked lazy creation: the volatile PARSER is read without a lock and set
                // only under the class lock, so at most one parser instance is published.
                if (PARSER == null) {
                    synchronized (AdListRequest.class) {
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
        // Writes fields in field-number order, each only when its presence bit is set.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeEnum(1, adType);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, zoneId);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeString(3, tag);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeMessage(4, getHeader());
        }
        // Unknown fields from parsing, including adType numbers with no enum entry, are appended
        // last so they survive a parse-then-write round trip.
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the first call sums the same fields writeTo emits and caches
        // the total for later calls.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeEnumSize(1, adType);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt32Size(2, zoneId);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeStringSize(3, tag);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeMessageSize(4, getHeader());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    /**
     * Starts from the frozen default instance, so a fresh builder holds all defaults and no
     * presence bits.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static AdListRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<AdListRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Shared empty instance, frozen at class load; newBuilder, the Builder constructor and parsing
     * all start from it.
     */
    public static final AdListRequest DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AdListRequest();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<AdListRequest> PARSER;

    /**
     * Each setter first calls copyOnWrite so the builder changes its own instance, then hands off
     * to the static setter of the same name, which does the null check and sets the presence bit.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<AdListRequest, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setAdType(OfferWallSource value) {
            copyOnWrite();
            AdListRequest.setAdType(instance, value);
            return this;
        }
        public Builder setZoneId(int value) {
            copyOnWrite();
            AdListRequest.setZoneId(instance, value);
            return this;
        }
        public Builder setTag(String value) {
            copyOnWrite();
            AdListRequest.setTag(instance, value);
            return this;
        }
        public Builder setHeader(app.proto.ClientInfo value) {
            copyOnWrite();
            AdListRequest.setHeader(instance, value);
            return this;
        }
        public Builder setHeader(app.proto.ClientInfo.Builder builderForValue) {
            copyOnWrite();
            AdListRequest.setHeader(instance, builderForValue);
            return this;
        }
    }
}
