/*
 * Holds a list of EventRecord messages and reads and writes it in the protobuf wire format as
 * repeated field 1. Callers build a batch through Builder.addEvent, which copies the builder's
 * message before each change and then appends through the static addEvent. parseFrom and parser go
 * through the stream case of dynamicMethod, which fills a fresh instance tag by tag.
 * DEFAULT_INSTANCE is frozen at class load, so its list, and any list taken from it, must be
 * copied before the first append. The serialized size is computed once per instance and then
 * cached.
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
 * Mediation events sent to the server together.
 */
public final class EventBatch extends GeneratedMessageLite<EventBatch, EventBatch.Builder> {
    /**
     * Starts as the shared empty list, which cannot be changed; the first append swaps in a
     * modifiable copy.
     */
    public Internal.ProtobufList<EventRecord> events = emptyProtobufList();
    /**
     * Rejects null before the list is touched, so a failed call leaves the message as it was. The
     * copy made when the list is unmodifiable keeps lists shared with DEFAULT_INSTANCE or with a
     * built message from being altered.
     */
    public static void addEvent(EventBatch message, EventRecord value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.events.isModifiable()) {
            message.events = GeneratedMessageLite.mutableCopy(message.events);
        }
        message.events.add(value);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        // The protobuf runtime calls this one entry point for each lifecycle step, chosen by the
        // method constant; arg0 and arg1 carry that step's inputs.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EventBatch();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the list, so any later append through addEvent or parsing must copy it
                // first.
                events.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                EventBatch other = (EventBatch) arg1;
                // With the merge visitor, other's records are appended after this message's own,
                // so 2 records merged with 3 give 5, in that order.
                events = visitor.visitList(events, other.events);
                if (visitor == MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag packs field number and wire type as number*8+type; 0 means the
                        // input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are stored so that writeTo can emit them again; a
                                // false return ends the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 (1*8) with wire type 2, a length-prefixed record;
                            // each occurrence appends one record.
                            case 10: {
                                if (!events.isModifiable()) {
                                    events = GeneratedMessageLite.mutableCopy(events);
                                }
                                events.add(input.readMessage(EventRecord.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in a RuntimeException; other I/O errors are first turned into
                        // InvalidProtocolBufferException.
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
                // Double-checked lazy creation: the volatile field lets threads skip the lock once
                // it is set, and the second check inside the lock stops two threads from each
                // creating a parser.
                if (PARSER == null) {
                    synchronized (EventBatch.class) {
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
        // Records go out in list order, each as field 1 with a length prefix, followed by the
        // unknown fields kept from parsing.
        for (int i = 0; i < events.size(); i++) {
            output.writeMessage(1, events.get(i));
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // -1 means not computed yet; later calls return the cached sum without walking the list
        // again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        for (int i = 0; i < events.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, events.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static EventBatch parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() {
        // The builder starts from the empty default message, so a new batch has no records.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static EventBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<EventBatch> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static final EventBatch DEFAULT_INSTANCE;
    static {
        // Frozen here so the shared instance, used as the template for builders and parsers,
        // cannot be changed.
        DEFAULT_INSTANCE = new EventBatch();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<EventBatch> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<EventBatch, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder addEvent(EventRecord value) {
            // copyOnWrite replaces the builder's message with a copy before the change, so
            // messages already returned by build keep their contents.
            copyOnWrite();
            EventBatch.addEvent(instance, value);
            return this;
        }
        public Builder addEvent(EventRecord.Builder builderForValue) {
            copyOnWrite();
            // Stores the message built from builderForValue at the moment of this call.
            EventBatch.addEvent(instance, builderForValue.build());
            return this;
        }
    }
}
