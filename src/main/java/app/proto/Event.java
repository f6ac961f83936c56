/*
 * Holds a named integer as a protobuf-lite message. Each of its two fields has a presence bit in
 * bitField0. The setters, the stream parser and the merge visitor set those bits, and writeTo and
 * getSerializedSize read them to decide what goes on the wire. The protobuf runtime reaches
 * creation, merging, parsing and parser lookup through dynamicMethod. Callers make instances with
 * Builder, which copies before each change and then calls the static setters, or read them back
 * with parseFrom or parser(). DEFAULT_INSTANCE is the immutable empty value that all of these
 * paths start from.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * A sampled SDK event kept in the local state until it is reported.
 */
public final class Event extends GeneratedMessageLite<Event, Event.Builder> {
    /**
     * Presence bits: 0x01 marks name and 0x02 marks value. A field is written and merged only when
     * its bit is set, so once its setter has run, a value of 0 or an empty name still goes on the
     * wire.
     */
    public int bitField0;
    public String name = "";
    public boolean hasName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    /**
     * Null is rejected before the message is touched, so a failed call leaves both the bit and the
     * old name in place.
     */
    public static void setName(Event message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000001;
        message.name = value;
    }
    public int value;
    public boolean hasValue() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public static void setValue(Event message, int value) {
        message.bitField0 |= 0x00000002;
        message.value = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Event();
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
                Event other = (Event) arg1;
                // During a merge the visitor keeps this message's field unless the other message
                // has that field's bit set. The bits are then combined with OR, so a field set on
                // either side stays set.
                name = visitor.visitString(((bitField0 & 0x00000001) == 0x00000001), name,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.name);
                value = visitor.visitInt(((bitField0 & 0x00000002) == 0x00000002), value,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.value);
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
                        // Each tag packs the field number and wire type as number << 3 | type. So
                        // 10 is field 1, length-delimited (name), 16 is field 2, varint (value),
                        // and 0 marks the end of input.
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
                                name = input.readString();
                                break;
                            }
                            case 16: {
                                bitField0 |= 0x00000002;
                                value = input.readInt32();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave the loop as unchecked exceptions. A plain IOException is
                        // first wrapped in InvalidProtocolBufferException, so in both paths the
                        // cause has that type.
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
                // Double-checked locking: the volatile PARSER lets the unlocked read see a fully
                // built parser, and the recheck under the lock stops two threads from each
                // creating one.
                if (PARSER == null) {
                    synchronized (Event.class) {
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
            output.writeString(1, name);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, value);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed, and the first call caches the total. With only name
        // "ab" set: 1 tag byte + 1 length byte + 2 bytes = 4.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeStringSize(1, name);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt32Size(2, value);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Event parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<Event> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * This is the immutable empty message that newBuilder, parseFrom and the parser all start
     * from.
     */
    public static final Event DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new Event();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<Event> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<Event, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * copyOnWrite runs first so that the builder owns a mutable instance before the static
         * setter changes it.
         */
        public Builder setName(String value) {
            copyOnWrite();
            Event.setName(instance, value);
            return this;
        }
        public Builder setValue(int value) {
            copyOnWrite();
            Event.setValue(instance, value);
            return this;
        }
    }
}
