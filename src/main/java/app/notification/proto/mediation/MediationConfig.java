/*
 * Holds a list of AdNetwork messages, a list of float weights, a validity number and a string id,
 * and converts them to and from the protobuf wire format. The two lists are filled independently,
 * through separate add calls or separate fields on the wire. The parser accepts weights either one
 * per tag or as a packed block, and writeTo writes them one per tag. Both lists start as shared
 * empty lists and are copied before the first change. validSecs has no setter in this class and
 * gets its value from parsing or merging.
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
 * The server's mediation config for one ad unit: the networks to try with one weight each,
 * how many seconds it may be cached, and an id that is sent back with the next request and
 * recorded with the events.
 */
public final class MediationConfig extends GeneratedMessageLite<MediationConfig, MediationConfig.Builder> {
    /**
     * Presence bits, in field order: 0x1 validSecs, 0x2 id.
     */
    public int bitField0;
    /**
     * Starts as the shared empty list; the first add or parsed entry swaps in a modifiable copy.
     */
    public Internal.ProtobufList<AdNetwork> networks = emptyProtobufList();
    public int getNetworkCount() {
        return networks.size();
    }
    /**
     * A valid index runs from 0 to getNetworkCount()-1.
     */
    public AdNetwork getNetwork(int index) {
        return networks.get(index);
    }
    /**
     * Rejects null before the list is touched, then copies the list if it is frozen or shared, and
     * appends.
     */
    public static void addNetwork(MediationConfig message, AdNetwork value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.networks.isModifiable()) {
            message.networks = GeneratedMessageLite.mutableCopy(message.networks);
        }
        message.networks.add(value);
    }
    /**
     * A primitive float list, so weights are stored without boxing.
     */
    public Internal.FloatList weights = emptyFloatList();
    /**
     * Has no null check because a float cannot be null; the copy step works as in addNetwork.
     */
    public static void addWeight(MediationConfig message, float value) {
        if (!message.weights.isModifiable()) {
            message.weights = GeneratedMessageLite.mutableCopy(message.weights);
        }
        message.weights.addFloat(value);
    }
    /**
     * Bit 0x1 marks it present, so a parsed 0 is written again instead of dropped.
     */
    public int validSecs;
    public String id = "";
    /**
     * The empty string is the unset value; hasId tells an explicit empty id from none.
     */
    public boolean hasId() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public String getId() {
        return id;
    }
    public static void setId(MediationConfig message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000002;
        message.id = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MediationConfig();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Both lists are frozen, so built messages and DEFAULT_INSTANCE cannot be changed
                // through them.
                networks.makeImmutable();
                weights.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                MediationConfig other = (MediationConfig) arg1;
                // With the merge visitor, other's networks and weights are appended after this
                // message's own, so 2 weights merged with 1 give 3, in that order.
                networks = visitor.visitList(networks, other.networks);
                weights = visitor.visitFloatList(weights, other.weights);
                // Scalars are taken from other only where other's bit is set.
                validSecs = visitor.visitInt(((bitField0 & 0x00000001) == 0x00000001), validSecs,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.validSecs);
                id = visitor.visitString(((bitField0 & 0x00000002) == 0x00000002), id,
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
                            // Field 1 (1*8+2): one AdNetwork per occurrence, appended in order.
                            case 10: {
                                if (!networks.isModifiable()) {
                                    networks = GeneratedMessageLite.mutableCopy(networks);
                                }
                                networks.add(input.readMessage(AdNetwork.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                            // Field 2 with wire type 5 (2*8+5): a single 4-byte float.
                            case 21: {
                                if (!weights.isModifiable()) {
                                    weights = GeneratedMessageLite.mutableCopy(weights);
                                }
                                weights.addFloat(input.readFloat());
                                break;
                            }
                            case 18: {
                                // The packed form of the same field.
                                int length = input.readRawVarint32();
                                // pushLimit stops reads at the end of the block and returns the
                                // outer limit, which popLimit restores; a length of 12 holds three
                                // floats.
                                int limit = input.pushLimit(length);
                                // Copies only when there is at least one float to add, so an empty
                                // block leaves the list as it was.
                                if (!weights.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    weights = GeneratedMessageLite.mutableCopy(weights);
                                }
                                // Packed floats are appended after any weights already read, so
                                // mixed packed and unpacked entries keep their wire order.
                                while (input.getBytesUntilLimit() > 0) {
                                    weights.addFloat(input.readFloat());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            case 24: {
                                // Field 3 (3*8+0): a varint.
                                bitField0 |= 0x00000001;
                                validSecs = input.readInt32();
                                break;
                            }
                            case 34: {
                                // Field 4 (4*8+2): a UTF-8 string; a later occurrence replaces the
                                // earlier one.
                                bitField0 |= 0x00000002;
                                id = input.readString();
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
                    synchronized (MediationConfig.class) {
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
        for (int i = 0; i < networks.size(); i++) {
            output.writeMessage(1, networks.get(i));
        }
        // Each weight gets its own field-2 tag rather than a packed block; the parser reads either
        // form back into the same list.
        for (int i = 0; i < weights.size(); i++) {
            output.writeFloat(2, weights.getFloat(i));
        }
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeInt32(3, validSecs);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeString(4, id);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // Returns the cached total if there is one; otherwise 3 weights add 15 bytes, and an id of
        // "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        for (int i = 0; i < networks.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, networks.get(i));
        }
        // Each entry is written unpacked: a one-byte tag and 4 bytes.
        size += 5 * weights.size();
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeInt32Size(3, validSecs);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeStringSize(4, id);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static MediationConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static MediationConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<MediationConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static final MediationConfig DEFAULT_INSTANCE;
    static {
        // Frozen at class load, which also freezes the two shared empty lists it holds.
        DEFAULT_INSTANCE = new MediationConfig();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<MediationConfig> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<MediationConfig, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder addNetwork(AdNetwork value) {
            copyOnWrite();
            MediationConfig.addNetwork(instance, value);
            return this;
        }
        public Builder addNetwork(AdNetwork.Builder builderForValue) {
            copyOnWrite();
            MediationConfig.addNetwork(instance, builderForValue.build());
            return this;
        }
        /**
         * Copies the message first, then appends, so weights end up in call order.
         */
        public Builder addWeight(float value) {
            copyOnWrite();
            MediationConfig.addWeight(instance, value);
            return this;
        }
        /**
         * Null is rejected in the static setter, after the copy, leaving the id unchanged.
         */
        public Builder setId(String value) {
            copyOnWrite();
            MediationConfig.setId(instance, value);
            return this;
        }
    }
}
