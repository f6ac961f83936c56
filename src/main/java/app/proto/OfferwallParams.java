/*
 * Holds a protobuf-lite message of eight optional fields, numbered 1 to 8, and its builder.
 * Orientation and theme are int32, source is an enum kept as its number, and the rest are a
 * short-title flag, three strings and a header submessage. Each static setter stores a value and
 * sets one bit of bitField0, from 0x1 for field 1 up to 0x80 for field 8. writeTo and
 * getSerializedSize emit a field only when its bit is set. dynamicMethod serves the library's
 * create, merge and parse requests, and the Builder copies its instance before each change and
 * then delegates to the static setters.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * The parameters of an offer-wall page request (OfferwallUrlProvider): the screen's orientation,
 * where the offer wall was opened from, its options, placement and style, and the device header
 * that ProtoBuilderWriter fills in.
 */
public final class OfferwallParams extends GeneratedMessageLite<OfferwallParams, OfferwallParams.Builder> {
    /**
     * One has-bit per field, in field order: 0x1 orientation, 0x2 source, 0x4 theme, 0x8
     * shortTitle, 0x10 placement, 0x20 userStyle, 0x40 style, 0x80 header.
     */
    public int bitField0;
    public int orientation;
    public static void setOrientation(OfferwallParams message, int value) {
        message.bitField0 |= 0x00000001;
        message.orientation = value;
    }
    /**
     * Starts as the number of the first OfferWallSource constant, UNKNOWN_SOURCE, which is 0, with
     * bit 0x2 still clear.
     */
    public int source = OfferWallSource.values()[0].getNumber();
    public static void setSource(OfferwallParams message, OfferWallSource value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000002;
        // Only the enum's number is stored, so source stays an int that parsing can fill straight
        // from the wire.
        message.source = value.getNumber();
    }
    public int theme;
    public static void setTheme(OfferwallParams message, int value) {
        message.bitField0 |= 0x00000004;
        message.theme = value;
    }
    public boolean shortTitle;
    public static void setShortTitle(OfferwallParams message, boolean value) {
        message.bitField0 |= 0x00000008;
        message.shortTitle = value;
    }
    public String placement = "";
    public static void setPlacement(OfferwallParams message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The strings start as "" with their bit clear. Setting one to "" still sets the bit, so
        // writeTo then emits field 5 as two bytes: tag 42 and length 0.
        message.bitField0 |= 0x00000010;
        message.placement = value;
    }
    public String userStyle = "";
    public static void setUserStyle(OfferwallParams message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000020;
        message.userStyle = value;
    }
    public String style = "";
    public static void setStyle(OfferwallParams message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000040;
        message.style = value;
    }
    public ClientInfo header;
    public ClientInfo getHeader() {
        // Returns the shared default instead of null. An unset header therefore reads as
        // ClientInfo's defaults.
        return header == null ? ClientInfo.DEFAULT_INSTANCE : header;
    }
    public static void setHeader(OfferwallParams message, ClientInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000080;
        message.header = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new OfferwallParams();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // This message has no repeated fields, so there is nothing to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                OfferwallParams other = (OfferwallParams) arg1;
                // For each scalar, the visitor gets both has-bits and both values. Under a merge,
                // a field set in other takes other's value, and otherwise this message keeps its
                // own.
                orientation = visitor.visitInt(((bitField0 & 0x00000001) == 0x00000001), orientation,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.orientation);
                source = visitor.visitInt(((bitField0 & 0x00000002) == 0x00000002), source,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.source);
                theme = visitor.visitInt(((bitField0 & 0x00000004) == 0x00000004), theme,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.theme);
                shortTitle = visitor.visitBoolean(((bitField0 & 0x00000008) == 0x00000008), shortTitle,
                        ((other.bitField0 & 0x00000008) == 0x00000008), other.shortTitle);
                placement = visitor.visitString(((bitField0 & 0x00000010) == 0x00000010), placement,
                        ((other.bitField0 & 0x00000010) == 0x00000010), other.placement);
                userStyle = visitor.visitString(((bitField0 & 0x00000020) == 0x00000020), userStyle,
                        ((other.bitField0 & 0x00000020) == 0x00000020), other.userStyle);
                style = visitor.visitString(((bitField0 & 0x00000040) == 0x00000040), style,
                        ((other.bitField0 & 0x00000040) == 0x00000040), other.style);
                // The header is passed by reference alone, without has-bits. For a merge, bit 0x80
                // comes from other's bitField0 just below.
                header = visitor.visitMessage(header, other.header);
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
                        // In this message, 8, 16, 24 and 32 are varints for fields 1 to 4 (field
                        // number times 8). 42, 50, 58 and 66 are length-delimited fields 5 to 8
                        // (field number times 8 plus 2).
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
                            case 8: {
                                bitField0 |= 0x00000001;
                                // A later occurrence of field 1 overwrites an earlier one, as for
                                // every scalar and string field here.
                                orientation = input.readInt32();
                                break;
                            }
                            case 16: {
                                int rawValue = input.readEnum();
                                // A number with no OfferWallSource constant, for example 7, is not
                                // stored in source. It goes to unknownFields under field 2, while
                                // source and bit 0x2 stay as they were. writeTo later writes the 7
                                // back out through unknownFields.
                                if (OfferWallSource.forNumber(rawValue) == null) {
                                    super.mergeVarintField(2, rawValue);
                                } else {
                                    bitField0 |= 0x00000002;
                                    source = rawValue;
                                }
                                break;
                            }
                            case 24: {
                                bitField0 |= 0x00000004;
                                theme = input.readInt32();
                                break;
                            }
                            case 32: {
                                bitField0 |= 0x00000008;
                                shortTitle = input.readBool();
                                break;
                            }
                            case 42: {
                                bitField0 |= 0x00000010;
                                placement = input.readString();
                                break;
                            }
                            case 50: {
                                bitField0 |= 0x00000020;
                                userStyle = input.readString();
                                break;
                            }
                            case 58: {
                                bitField0 |= 0x00000040;
                                style = input.readString();
                                break;
                            }
                            case 66: {
                                ClientInfo.Builder subBuilder = null;
                                // A second header occurrence is merged into the first through a
                                // builder, so fields set only in the first one survive.
                                if (((bitField0 & 0x00000080) == 0x00000080)) {
                                    subBuilder = header.toBuilder();
                                }
                                header = input.readMessage(ClientInfo.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(header);
                                    header = subBuilder.buildPartial();
                                }
                                bitField0 |= 0x00000080;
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
                    synchronized (OfferwallParams.class) {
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
        // Fields go out in field-number order, each only when its bit is set, followed by any
        // unknown fields kept from parsing.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, orientation);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeEnum(2, source);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, theme);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeBool(4, shortTitle);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.writeString(5, placement);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.writeString(6, userStyle);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.writeString(7, style);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            output.writeMessage(8, getHeader());
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // Int32 size is one tag byte plus the varint. For example, orientation 1 takes 2
            // bytes, while orientation -1 takes 11, because a negative int32 is sign-extended to a
            // ten-byte varint.
            size += CodedOutputStream.computeInt32Size(1, orientation);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeEnumSize(2, source);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeInt32Size(3, theme);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeBoolSize(4, shortTitle);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            // String size is the tag, the length varint and the UTF-8 bytes. For example,
            // placement "abc" takes 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeStringSize(5, placement);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeStringSize(6, userStyle);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeStringSize(7, style);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            // The header's size includes its own length prefix, matching the length-delimited
            // write in writeTo.
            size += CodedOutputStream.computeMessageSize(8, getHeader());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static final OfferwallParams DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new OfferwallParams();
        // Freezing the default lets it be shared as the starting point of each Builder and of
        // newBuilder.
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile com.google.protobuf.Parser<OfferwallParams> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<OfferwallParams, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setOrientation(int value) {
            // copyOnWrite gives the builder its own copy of the instance before a change, so
            // messages already built from it stay unchanged.
            copyOnWrite();
            OfferwallParams.setOrientation(instance, value);
            return this;
        }
        public Builder setSource(OfferWallSource value) {
            copyOnWrite();
            OfferwallParams.setSource(instance, value);
            return this;
        }
        public Builder setTheme(int value) {
            copyOnWrite();
            OfferwallParams.setTheme(instance, value);
            return this;
        }
        public Builder setShortTitle(boolean value) {
            copyOnWrite();
            OfferwallParams.setShortTitle(instance, value);
            return this;
        }
        /**
         * Stores into placement (field 5, bit 0x10) through setPlacement.
         */
        public Builder setPlacementInfo(String value) {
            copyOnWrite();
            OfferwallParams.setPlacement(instance, value);
            return this;
        }
        public Builder setUserStyle(String value) {
            copyOnWrite();
            OfferwallParams.setUserStyle(instance, value);
            return this;
        }
        public Builder setStyle(String value) {
            copyOnWrite();
            OfferwallParams.setStyle(instance, value);
            return this;
        }
        public Builder setHeader(ClientInfo value) {
            copyOnWrite();
            OfferwallParams.setHeader(instance, value);
            return this;
        }
        /**
         * Reads the builder's current instance, so it reflects the latest setPlacementInfo call,
         * and "" if there was none.
         */
        public String getPlacement() {
            return instance.placement;
        }
    }
}
