/*
 * Defines the protobuf-lite message for an ad unit id, holding an AdType enum as field 1 and an
 * int id as field 2, each with a presence bit in bitField0. Static setters set a value and its bit
 * together, and Builder calls them on its own copy of the instance. dynamicMethod lets
 * GeneratedMessageLite create, merge and parse instances, while writeTo and getSerializedSize emit
 * only fields whose bit is set, in field order, followed by any unknown fields. Enum numbers with
 * no AdType entry stay out of type and travel as unknown fields instead.
 */
package app.notification.proto.mediation;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * An ad unit id of the ad SDK as sent to the mediation server: its kind and its number.
 */
public final class AdIdProto extends GeneratedMessageLite<AdIdProto, AdIdProto.Builder> {
    /**
     * Presence bits, in field order: 0x1 type, 0x2 id.
     */
    public int bitField0;
    /**
     * Holds the enum's wire number rather than the constant, so a merge copies it as a plain int;
     * it starts at INTERSTITIAL's number, 1, but counts as absent until its bit is set.
     */
    public int type = AdType.INTERSTITIAL.getNumber();
    public boolean hasType() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    /**
     * A number with no entry reads as the default entry.
     */
    public AdType getType() {
        AdType result = AdType.forNumber(type);
        return result == null ? AdType.INTERSTITIAL : result;
    }
    public static void setType(AdIdProto message, AdType value) {
        // Throwing before touching the bit leaves the message unchanged when given null.
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000001;
        message.type = value.getNumber();
    }
    public int id;
    public boolean hasId() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public int getId() {
        return id;
    }
    public static void setId(AdIdProto message, int value) {
        // Any int is accepted, negatives included; the bit marks id as present even for 0, so an
        // explicit 0 is still written.
        message.bitField0 |= 0x00000002;
        message.id = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AdIdProto();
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
                AdIdProto other = (AdIdProto) arg1;
                // With MergeFromVisitor, each field takes the other message's value only when the
                // other has it set. Example: this has type BANNER (bits 0x1) and other has id 7
                // (bits 0x2); the result keeps BANNER, gains id 7 and, after the OR below, has
                // bits 0x3.
                type = visitor.visitInt(((bitField0 & 0x00000001) == 0x00000001), type,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.type);
                id = visitor.visitInt(((bitField0 & 0x00000002) == 0x00000002), id,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.id);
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
                            // Tag 8 is field 1 with varint wire type (1 << 3 | 0). An unknown
                            // number such as 3 is kept as an unknown varint field 1, so it is
                            // written back unchanged while hasType stays false and type keeps its
                            // prior value.
                            case 8: {
                                int rawValue = input.readEnum();
                                if (AdType.forNumber(rawValue) == null) {
                                    super.mergeVarintField(1, rawValue);
                                } else {
                                    bitField0 |= 0x00000001;
                                    type = rawValue;
                                }
                                break;
                            }
                            // Tag 16 is field 2 as a varint (2 << 3 | 0); a later occurrence
                            // overwrites an earlier id.
                            case 16: {
                                bitField0 |= 0x00000002;
                                id = input.readInt32();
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
                    synchronized (AdIdProto.class) {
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
        // Fields are written in field-number order and only when their bit is set, so a default
        // never set costs no bytes; this method and getSerializedSize must stay in step or length
        // prefixes computed from the size will not match the bytes written.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeEnum(1, type);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, id);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // Example: type BANNER (2) costs 1 tag byte plus 1 varint byte, and id 300 costs 1 tag
        // byte plus 2 varint bytes, 5 in all before unknown fields; a negative id takes 10 varint
        // bytes.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeEnumSize(1, type);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, id);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static AdIdProto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static AdIdProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<AdIdProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static final AdIdProto DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AdIdProto();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<AdIdProto> PARSER;

    /**
     * What kind of ad unit an id names. INTERSTITIAL comes first, then BANNER; the ad id's
     * interstitial flag decides which of the two it can be turned into.
     */
    public enum AdType implements Internal.EnumLite {
        INTERSTITIAL(1),
        BANNER(2),
        ;

        /**
         * Lets the library map wire numbers to constants; it just defers to forNumber.
         */
        public static final Internal.EnumLiteMap<AdType> internalValueMap =
                new Internal.EnumLiteMap<AdType>() {
                    @Override
                    public AdType findValueByNumber(int number) {
                        return AdType.forNumber(number);
                    }
                };

        /**
         * Numbers with no entry give null.
         */
        public static AdType forNumber(int value) {
            switch (value) {
                case 1:
                    return INTERSTITIAL;
                case 2:
                    return BANNER;
                default:
                    return null;
            }
        }

        /**
         * The number written on the wire; stored or sent messages carry only this number, so
         * changing it changes what old data decodes to.
         */
        public final int value;

        AdType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<AdIdProto, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setType(AdType value) {
            // copyOnWrite gives the builder its own instance before the static setter changes it,
            // so the frozen default or a message already built is not altered.
            copyOnWrite();
            AdIdProto.setType(instance, value);
            return this;
        }
        public Builder setId(int value) {
            copyOnWrite();
            AdIdProto.setId(instance, value);
            return this;
        }
    }
}
