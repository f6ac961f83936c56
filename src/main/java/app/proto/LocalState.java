/*
 * Holds a protobuf-lite message and its builder. The message has a repeated event list (field 2),
 * an optional config submessage (field 1) and an optional enabled flag (field 3). The static
 * setters change a message in place and set a bit in bitField0 so serialization knows the field
 * was set. The Builder copies its instance before each change and then calls those setters.
 * dynamicMethod answers the library's requests to create, freeze, merge and parse instances, while
 * writeTo and getSerializedSize must visit the same fields under the same bits so the computed
 * size matches the bytes written.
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
 * The SDK's saved local state (ConfigManager): the events waiting to be reported, the config the
 * ad server sent and whether the SDK is enabled.
 */
public final class LocalState extends GeneratedMessageLite<LocalState, LocalState.Builder> {
    /**
     * Has-bits: 0x1 marks config as set and 0x2 marks enabled as set. The events list has none,
     * since its size tells whether it holds anything.
     */
    public int bitField0;
    public AppConfig config;
    public AppConfig getConfig() {
        // Returns the shared default instead of null, so readers need no null check. A fresh
        // message therefore reports the default config even though bit 0x1 is clear.
        return config == null ? AppConfig.DEFAULT_INSTANCE : config;
    }
    public static void setConfig(LocalState message, AppConfig value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.config = value;
        // Setting the has-bit is what makes writeTo and getSerializedSize include field 1.
        message.bitField0 |= 0x00000001;
    }
    public boolean enabled;
    public static void setEnabled(LocalState message, boolean value) {
        // The bit is set even for false, so setEnabled(false) still puts field 3 on the wire as
        // two bytes: tag 24, then value 0.
        message.bitField0 |= 0x00000002;
        message.enabled = value;
    }
    public Internal.ProtobufList<Event> events = emptyProtobufList();
    public static void addEvent(LocalState message, Event value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The list may be the shared empty list or one frozen by MAKE_IMMUTABLE, so it is replaced
        // by a mutable copy before the first add.
        if (!message.events.isModifiable()) {
            message.events = GeneratedMessageLite.mutableCopy(message.events);
        }
        message.events.add(value);
    }
    public static void addEvent(LocalState message, Event.Builder builderForValue) {
        addEvent(message, builderForValue.build());
    }
    public static void addAllEvents(LocalState message, Iterable<? extends Event> values) {
        if (!message.events.isModifiable()) {
            message.events = GeneratedMessageLite.mutableCopy(message.events);
        }
        // Each element is checked only as it is reached, so if a later element is null, the
        // earlier ones stay in the list when the exception is thrown.
        for (Event value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
            message.events.add(value);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LocalState();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the event list so a built message, including DEFAULT_INSTANCE, cannot be
                // changed through it. The add methods therefore copy it first.
                events.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                LocalState other = (LocalState) arg1;
                events = visitor.visitList(events, other.events);
                config = visitor.visitMessage(config, other.config);
                enabled = visitor.visitBoolean(((bitField0 & 0x00000002) == 0x00000002), enabled,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.enabled);
                // Only a merge takes the other message's has-bits, so a field set in either
                // message counts as set afterwards.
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
                        // Each tag is the field number shifted left three bits plus the wire type.
                        // So 18 is field 2 length-delimited, 10 is field 1 length-delimited, 24 is
                        // field 3 varint, and 0 means the input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Fields this message does not know are kept in unknownFields,
                                // which writeTo writes back out. A false result, as for an
                                // end-group tag, ends the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 18: {
                                if (!events.isModifiable()) {
                                    events = GeneratedMessageLite.mutableCopy(events);
                                }
                                events.add(input.readMessage(Event.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                            case 10: {
                                AppConfig.Builder subBuilder = null;
                                // When config was already read, the new occurrence is merged into
                                // it rather than replacing it. For example, two field-1 entries
                                // that each set a different config field yield one config with
                                // both set.
                                if (((bitField0 & 0x00000001) == 0x00000001)) {
                                    subBuilder = config.toBuilder();
                                }
                                config = input.readMessage(AppConfig.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(config);
                                    config = subBuilder.buildPartial();
                                }
                                bitField0 |= 0x00000001;
                                break;
                            }
                            case 24: {
                                bitField0 |= 0x00000002;
                                enabled = input.readBool();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave as
                        // unchecked exceptions wrapping InvalidProtocolBufferException.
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
                    // Double-checked locking on the volatile PARSER builds a single parser lazily,
                    // even when several threads reach here at once.
                    synchronized (LocalState.class) {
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
        // Events are written before config although config has the lower field number. A parser
        // accepts fields in any order, and getSerializedSize sums the same three parts.
        for (int i = 0; i < events.size(); i++) {
            output.writeMessage(2, events.get(i));
        }
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, getConfig());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeBool(3, enabled);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means the size has not been computed yet. After the first computation the value is
        // cached in memoizedSerializedSize and returned directly.
        if (size != -1) return size;
        size = 0;
        for (int i = 0; i < events.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, events.get(i));
        }
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeMessageSize(1, getConfig());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBoolSize(3, enabled);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static LocalState parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<LocalState> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static final LocalState DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new LocalState();
        // Freezing the default lets it be shared as the starting point of each Builder and of
        // newBuilder.
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<LocalState> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<LocalState, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder addEvent(Event value) {
            // copyOnWrite gives the builder its own copy of the instance before a change, so
            // messages already built from it stay unchanged.
            copyOnWrite();
            LocalState.addEvent(instance, value);
            return this;
        }
        public Builder addEvent(Event.Builder builderForValue) {
            copyOnWrite();
            LocalState.addEvent(instance, builderForValue);
            return this;
        }
        public Builder setConfig(AppConfig value) {
            copyOnWrite();
            LocalState.setConfig(instance, value);
            return this;
        }
        public Builder setEnabled(boolean value) {
            copyOnWrite();
            LocalState.setEnabled(instance, value);
            return this;
        }
        public Builder addAllEvents(Iterable<? extends Event> values) {
            copyOnWrite();
            LocalState.addAllEvents(instance, values);
            return this;
        }
    }
}
