/*
 * Defines the protobuf-lite message for one ad network entry: a network enum as field 1, a primary
 * and an alternate id string as fields 2 and 3, and a bytes value as field 4, each tracked by a
 * bit in bitField0. The stream case of dynamicMethod sets each field and its bit by tag, and
 * merging copies only fields the other message has set. writeTo and getSerializedSize output set
 * fields in field order plus unknown fields, with the size cached after its first computation.
 * getName turns the stored network number into an enum name for logging.
 */
package app.notification.proto.mediation;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.zalnonex.mediation.proto.MediationSdkProto$AdNetwork;

import java.io.IOException;

/**
 * One ad network of a mediation config: which network, the ids its adapter is handed (server
 * parameter strings, e.g. JSON), and opaque tracking bytes that go back into the events recorded
 * for it.
 */
public final class AdNetwork extends GeneratedMessageLite<AdNetwork, AdNetwork.Builder> {
    /**
     * Presence bits, in field order: 0x1 network, 0x2 primaryId, 0x4 alternateId, 0x8 adType.
     */
    public int bitField0;
    /**
     * Stores the wire number; it starts at the enum's default entry but counts as absent until bit
     * 0x1 is set.
     */
    public int network = MediationSdkProto$AdNetwork.APPBRAIN.getNumber();
    public boolean hasNetwork() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    /**
     * A number with no entry reads as the default entry.
     */
    public MediationSdkProto$AdNetwork getNetwork() {
        MediationSdkProto$AdNetwork result = MediationSdkProto$AdNetwork.forNumber(network);
        return result == null ? MediationSdkProto$AdNetwork.APPBRAIN : result;
    }
    public static void setNetwork(AdNetwork message, MediationSdkProto$AdNetwork value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000001;
        message.network = value.getNumber();
    }
    public String primaryId = "";
    public boolean hasPrimaryId() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public static void setPrimaryId(AdNetwork message, String value) {
        // Null is refused before any change, so a failed call leaves both the string and its bit
        // as they were.
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000002;
        message.primaryId = value;
    }
    /**
     * Used instead of primaryId after an earlier network had no fill.
     */
    public String alternateId = "";
    /**
     * Bit 0x4 is set by parsing tag 26 or by merging from a message that has it, so check this
     * before relying on alternateId.
     */
    public boolean hasAlternateId() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }
    /**
     * Tracking bytes from the server, recorded as the details of each result.
     */
    public ByteString adType = ByteString.EMPTY;
    public boolean hasAdType() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }
    public ByteString getAdType() {
        return adType;
    }
    public static void setAdType(AdNetwork message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000008;
        message.adType = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AdNetwork();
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
                AdNetwork other = (AdNetwork) arg1;
                // Example merge: this has network and primaryId "a" (bits 0x3); other has
                // primaryId "b" and adType bytes (bits 0xA). The result keeps network, takes "b"
                // and the bytes, leaves alternateId as it was, and ends with bits 0xB.
                network = visitor.visitInt(((bitField0 & 0x00000001) == 0x00000001), network,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.network);
                primaryId = visitor.visitString(((bitField0 & 0x00000002) == 0x00000002), primaryId,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.primaryId);
                alternateId = visitor.visitString(((bitField0 & 0x00000004) == 0x00000004), alternateId,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.alternateId);
                adType = visitor.visitByteString(((bitField0 & 0x00000008) == 0x00000008), adType,
                        ((other.bitField0 & 0x00000008) == 0x00000008), other.adType);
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
                            // Tag 8 is field 1 as a varint. A number with no network entry goes to
                            // the unknown fields, so it is written back on output but hasNetwork
                            // stays false and network keeps its prior value.
                            case 8: {
                                int rawValue = input.readEnum();
                                if (MediationSdkProto$AdNetwork.forNumber(rawValue) == null) {
                                    super.mergeVarintField(1, rawValue);
                                } else {
                                    bitField0 |= 0x00000001;
                                    network = rawValue;
                                }
                                break;
                            }
                            // Tags 18, 26 and 34 are fields 2, 3 and 4 with length-delimited wire
                            // type (n << 3 | 2); readString decodes UTF-8 while readBytes keeps
                            // the raw bytes. A later occurrence replaces an earlier one.
                            case 18: {
                                bitField0 |= 0x00000002;
                                primaryId = input.readString();
                                break;
                            }
                            case 26: {
                                bitField0 |= 0x00000004;
                                alternateId = input.readString();
                                break;
                            }
                            case 34: {
                                bitField0 |= 0x00000008;
                                // The bytes stay as a ByteString and are not interpreted here.
                                adType = input.readBytes();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave dynamicMethod as unchecked exceptions, each carrying an
                        // InvalidProtocolBufferException as its cause.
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
                // Built at most once through double-checked locking; the volatile read lets later
                // calls skip the lock.
                if (PARSER == null) {
                    synchronized (AdNetwork.class) {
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
        // Write order follows field numbers 1 to 4, then unknown fields last; each block here
        // needs a matching block in getSerializedSize.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeEnum(1, network);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeString(2, primaryId);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeString(3, alternateId);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, adType);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeEnumSize(1, network);
        }
        // Example: primaryId "abc" costs 1 tag byte, 1 length byte and 3 content bytes, so 5; the
        // length counts UTF-8 bytes, not chars.
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeStringSize(2, primaryId);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeStringSize(3, alternateId);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            // Example: 200 bytes of adType need a 2-byte length varint, so 1 + 2 + 200 = 203.
            size += CodedOutputStream
                    .computeBytesSize(4, adType);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static AdNetwork parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static AdNetwork getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<AdNetwork> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static final AdNetwork DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AdNetwork();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<AdNetwork> PARSER;
    /**
     * The network's name, for log lines.
     */
    public String getName() {
        // name() gives the enum constant's Java name, so whenever the stored number has no entry
        // this reports the default entry's name.
        return getNetwork().name();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<AdNetwork, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setNetwork(MediationSdkProto$AdNetwork value) {
            // copyOnWrite detaches the builder's instance from shared ones before the change; each
            // setter returns this so calls chain.
            copyOnWrite();
            AdNetwork.setNetwork(instance, value);
            return this;
        }
        public Builder setPrimaryId(String value) {
            copyOnWrite();
            AdNetwork.setPrimaryId(instance, value);
            return this;
        }
        public Builder setAdType(ByteString value) {
            copyOnWrite();
            AdNetwork.setAdType(instance, value);
            return this;
        }
    }
}
