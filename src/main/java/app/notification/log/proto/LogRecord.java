/*
 * Holds one debug-log record as protobuf-lite fields and converts it to and from the protobuf wire
 * format. Each scalar field pairs a value with a bit in bitField0 that records whether it was set.
 * The messages and ids lists and the fields map have no bit and count as present when non-empty.
 * Static setters change a given instance, and the nested Builder calls copyOnWrite before each of
 * them. dynamicMethod's stream case parses bytes into an instance, while writeTo and
 * getSerializedSize emit and measure the same fields in field-number order.
 */
package app.notification.log.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;

/**
 * One record of the SDK debug log: wall and elapsed time, category, name, free-text messages,
 * ids, numbered fields, the app event and the ad placement it is about. The log file holds these records
 * length-prefixed, one after another.
 */
public final class LogRecord extends GeneratedMessageLite<LogRecord, LogRecord.Builder> {
    /**
     * Presence bits are 0x01 time, 0x02 elapsedTime, 0x04 type, 0x08 name, 0x10 appEvent and 0x20
     * placement; writeTo emits a scalar only when its bit is set, so a field set to 0 or "" is
     * still written and an unset one is skipped.
     */
    public int bitField0;
    public long time;
    public boolean hasTime() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    public static void setTime(LogRecord message, long value) {
        message.bitField0 |= 0x00000001;
        message.time = value;
    }
    public long elapsedTime;
    public boolean hasElapsedTime() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public static void setElapsedTime(LogRecord message, long value) {
        message.bitField0 |= 0x00000002;
        message.elapsedTime = value;
    }
    /**
     * Kept as the raw int so getType can map it, starting at UNDEFINED's number 0 with its bit
     * clear.
     */
    public int type = EventType.UNDEFINED.getNumber();
    public boolean hasType() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }
    /**
     * A number with no EventType entry reads as the default entry.
     */
    public EventType getType() {
        EventType result = EventType.forNumber(type);
        return result == null ? EventType.UNDEFINED : result;
    }
    public static void setType(LogRecord message, EventType value) {
        // Null is rejected before the bit is set, so a failed call leaves the message unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000004;
        message.type = value.getNumber();
    }
    public String name = "";
    public boolean hasName() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }
    public static void setName(LogRecord message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000008;
        message.name = value;
    }
    /**
     * Starts as the shared empty list, which cannot be modified, so each adder first swaps in a
     * mutable copy; after makeImmutable the list is frozen again and the next add copies it once
     * more.
     */
    public Internal.ProtobufList<String> messages = emptyProtobufList();
    public static void addMessage(LogRecord message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.messages.isModifiable()) {
            message.messages = GeneratedMessageLite.mutableCopy(message.messages);
        }
        message.messages.add(value);
    }
    public static void addAllMessages(LogRecord message, Iterable<? extends String> values) {
        if (!message.messages.isModifiable()) {
            message.messages = GeneratedMessageLite.mutableCopy(message.messages);
        }
        // Elements are appended one at a time, so a null partway through throws after the earlier
        // ones were already added.
        for (String value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
            message.messages.add(value);
        }
    }
    /**
     * Int64 ids kept in a primitive list, with the same copy-before-first-add rule as messages.
     */
    public Internal.LongList ids = emptyLongList();
    public static void addIds(LogRecord message, long value) {
        if (!message.ids.isModifiable()) {
            message.ids = GeneratedMessageLite.mutableCopy(message.ids);
        }
        message.ids.addLong(value);
    }
    public static void addAllIds(LogRecord message, Iterable<? extends Long> values) {
        if (!message.ids.isModifiable()) {
            message.ids = GeneratedMessageLite.mutableCopy(message.ids);
        }
        for (Long value : values) {
            // Each Long is unboxed here, so a null element throws NullPointerException after the
            // earlier ones were added.
            message.ids.addLong(value);
        }
    }
    /**
     * An int-to-int map meant for FieldKey numbers, though any int key is accepted; it begins as
     * the shared empty map and is copied on the first write through getMutableFields.
     */
    public MapFieldLite<Integer, Integer> fields = MapFieldLite.<Integer, Integer>emptyMapField();
    /**
     * The entry type of the map; keys and values are int32.
     */
    public static final MapEntryLite<Integer, Integer> fieldsDefaultEntry = MapEntryLite.<Integer, Integer>newDefaultInstance(
            WireFormat.FieldType.INT32, 0, WireFormat.FieldType.INT32, 0);
    /**
     * Returns the live map, not a snapshot, so a put on the result changes this message directly;
     * Builder.putFields calls it only after copyOnWrite.
     */
    public static java.util.Map<Integer, Integer> getMutableFields(LogRecord message) {
        if (!message.fields.isMutable()) {
            message.fields = message.fields.mutableCopy();
        }
        return message.fields;
    }
    /**
     * Null until set or parsed; writeTo and getSerializedSize test the 0x10 bit, and getAppEvent
     * substitutes the default instance for null.
     */
    public app.proto.AppEvent appEvent;
    public boolean hasAppEvent() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }
    public app.proto.AppEvent getAppEvent() {
        return appEvent == null ? app.proto.AppEvent.DEFAULT_INSTANCE : appEvent;
    }
    public static void setAppEvent(LogRecord message, app.proto.AppEvent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.appEvent = value;
        message.bitField0 |= 0x00000010;
    }
    public String placement = "";
    public static void setPlacement(LogRecord message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000020;
        message.placement = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LogRecord();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the three collections need freezing; the scalar fields hold no mutable
                // container.
                messages.makeImmutable();
                ids.makeImmutable();
                fields.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                LogRecord other = (LogRecord) arg1;
                // Each scalar passes both presence bits so the visitor can pick between this value
                // and other's; when merging, a field set in other replaces this one.
                time = visitor.visitLong(((bitField0 & 0x00000001) == 0x00000001), time,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.time);
                elapsedTime = visitor.visitLong(((bitField0 & 0x00000002) == 0x00000002), elapsedTime,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.elapsedTime);
                type = visitor.visitInt(((bitField0 & 0x00000004) == 0x00000004), type,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.type);
                name = visitor.visitString(((bitField0 & 0x00000008) == 0x00000008), name,
                        ((other.bitField0 & 0x00000008) == 0x00000008), other.name);
                // When merging, other's list elements are appended, its map entries are added, and
                // its appEvent is merged into this one when both exist.
                messages = visitor.visitList(messages, other.messages);
                ids = visitor.visitLongList(ids, other.ids);
                fields = visitor.visitMap(fields, other.fields);
                appEvent = visitor.visitMessage(appEvent, other.appEvent);
                placement = visitor.visitString(((bitField0 & 0x00000020) == 0x00000020), placement,
                        ((other.bitField0 & 0x00000020) == 0x00000020), other.placement);
                // Only a merge ORs in other's presence bits, so a field set in either message is
                // still marked present afterwards.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tags until end of input (tag 0) or until parseUnknownField returns false;
                // each tag is the field number shifted left by 3 plus the wire type, so 8 is field
                // 1 as a varint and 34 is field 4 as length-delimited.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags not listed below are kept in unknownFields and written back
                                // at the end of writeTo, so re-serializing keeps them.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // A repeated occurrence of a scalar field simply overwrites the
                            // earlier value, so the last one in the stream wins.
                            case 8: {
                                bitField0 |= 0x00000001;
                                time = input.readInt64();
                                break;
                            }
                            case 16: {
                                bitField0 |= 0x00000002;
                                elapsedTime = input.readInt64();
                                break;
                            }
                            case 24: {
                                int rawValue = input.readEnum();
                                // A number with no EventType entry is stored as an unknown varint
                                // under field 3 instead of in type; type and its bit then stay as
                                // they were, and the number still goes back out through
                                // unknownFields.
                                if (EventType.forNumber(rawValue) == null) {
                                    super.mergeVarintField(3, rawValue);
                                } else {
                                    bitField0 |= 0x00000004;
                                    type = rawValue;
                                }
                                break;
                            }
                            case 34: {
                                bitField0 |= 0x00000008;
                                name = input.readString();
                                break;
                            }
                            case 42: {
                                // Each string of field 5 arrives under its own tag 42 and is
                                // appended, so the stream order is kept.
                                if (!messages.isModifiable()) {
                                    messages = GeneratedMessageLite.mutableCopy(messages);
                                }
                                messages.add(input.readString());
                                break;
                            }
                            // Field 6 is accepted both one value per tag (48) and packed (50), but
                            // writeTo emits only the one-per-tag form.
                            case 48: {
                                if (!ids.isModifiable()) {
                                    ids = GeneratedMessageLite.mutableCopy(ids);
                                }
                                ids.addLong(input.readInt64());
                                break;
                            }
                            case 50: {
                                // The packed form: one length, then the values back to back.
                                int limit = input.pushLimit(input.readRawVarint32());
                                // Copying only when bytes remain skips the copy for an empty
                                // packed block; for example, a length of 2 followed by the varints
                                // 5 and 7 adds ids 5 and 7.
                                if (!ids.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    ids = GeneratedMessageLite.mutableCopy(ids);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    ids.addLong(input.readInt64());
                                }
                                // Restores the outer limit so reading continues with the rest of
                                // the record.
                                input.popLimit(limit);
                                break;
                            }
                            case 58: {
                                if (!fields.isMutable()) {
                                    fields = fields.mutableCopy();
                                }
                                // Each tag 58 carries one key/value entry, which is parsed with
                                // the int32 entry type and put into the map.
                                fieldsDefaultEntry.parseInto(fields, input, extensionRegistry);
                                break;
                            }
                            case 66: {
                                app.proto.AppEvent.Builder subBuilder = null;
                                // A second appEvent in the stream is merged into the first rather
                                // than replacing it: the earlier value becomes a builder, the new
                                // one is merged on top, and the result is built.
                                if (((bitField0 & 0x00000010) == 0x00000010)) {
                                    subBuilder = appEvent.toBuilder();
                                }
                                appEvent = input.readMessage(app.proto.AppEvent.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(appEvent);
                                    appEvent = subBuilder.buildPartial();
                                }
                                bitField0 |= 0x00000010;
                                break;
                            }
                            case 74: {
                                bitField0 |= 0x00000020;
                                placement = input.readString();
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
                // it stops two threads that both saw null from each creating a parser.
                if (PARSER == null) {
                    synchronized (LogRecord.class) {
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
        // The presence checks here must match getSerializedSize's exactly, because that size is
        // what frames the record.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, time);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, elapsedTime);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeEnum(3, type);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeString(4, name);
        }
        // Repeated fields have no presence bit, so an empty list writes nothing, and ids are
        // written one tag per value, not packed.
        for (int i = 0; i < messages.size(); i++) {
            output.writeString(5, messages.get(i));
        }
        for (int i = 0; i < ids.size(); i++) {
            output.writeInt64(6, ids.getLong(i));
        }
        // Each map entry is written as its own field-7 submessage, in the map's iteration order.
        for (java.util.Map.Entry<Integer, Integer> entry : fields.entrySet()) {
            fieldsDefaultEntry.serializeTo(output, 7, entry.getKey(), entry.getValue());
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.writeMessage(8, getAppEvent());
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.writeString(9, placement);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // The size is computed once and cached in memoizedSerializedSize, where -1 means not yet
        // known, so changes made to this instance after the first call are not reflected.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt64Size(1, time);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt64Size(2, elapsedTime);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeEnumSize(3, type);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeStringSize(4, name);
        }
        {
            int dataSize = 0;
            for (int i = 0; i < messages.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(messages.get(i));
            }
            size += dataSize;
            // Tag 42 fits in one byte, so each string costs one tag byte plus its length varint
            // and its bytes; for "ab" and "" that is (1+2)+(1+0) data bytes plus 2 tag bytes, 6 in
            // all.
            size += 1 * messages.size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < ids.size(); i++) {
                dataSize += CodedOutputStream.computeInt64SizeNoTag(ids.getLong(i));
            }
            size += dataSize;
            // Tag 48 is also one byte; each id then takes its varint size, which is 1 byte for 5
            // but 10 bytes for any negative value, since int64 is not zigzag-encoded.
            size += 1 * ids.size();
        }
        for (java.util.Map.Entry<Integer, Integer> entry : fields.entrySet()) {
            size += fieldsDefaultEntry.computeMessageSize(7, entry.getKey(), entry.getValue());
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeMessageSize(8, getAppEvent());
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeStringSize(9, placement);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    /**
     * Builders start from the frozen default instance, and the first setter's copyOnWrite gives
     * them their own copy.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static LogRecord parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<LogRecord> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Shared empty record used as the parsing prototype and as the unset-value placeholder; it is
     * frozen in the static block so its collections cannot be added to in place.
     */
    public static final LogRecord DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new LogRecord();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<LogRecord> PARSER;

    /**
     * Every setter calls copyOnWrite first, then delegates to the matching static setter on the
     * builder's instance, and returns the builder for chaining.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<LogRecord, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setTime(long value) {
            copyOnWrite();
            LogRecord.setTime(instance, value);
            return this;
        }
        public Builder setElapsedTime(long value) {
            copyOnWrite();
            LogRecord.setElapsedTime(instance, value);
            return this;
        }
        public Builder setType(EventType value) {
            copyOnWrite();
            LogRecord.setType(instance, value);
            return this;
        }
        public Builder setName(String value) {
            copyOnWrite();
            LogRecord.setName(instance, value);
            return this;
        }
        public Builder addMessage(String value) {
            copyOnWrite();
            LogRecord.addMessage(instance, value);
            return this;
        }
        public Builder addAllMessages(Iterable<? extends String> values) {
            copyOnWrite();
            LogRecord.addAllMessages(instance, values);
            return this;
        }
        public Builder addIds(long value) {
            copyOnWrite();
            LogRecord.addIds(instance, value);
            return this;
        }
        public Builder addAllIds(Iterable<? extends Long> values) {
            copyOnWrite();
            LogRecord.addAllIds(instance, values);
            return this;
        }
        public Builder putFields(int key, int value) {
            copyOnWrite();
            // Writes straight into the live map, so putting a key that is already present replaces
            // its value.
            LogRecord.getMutableFields(instance).put(key, value);
            return this;
        }
        public Builder setAppEvent(app.proto.AppEvent value) {
            copyOnWrite();
            LogRecord.setAppEvent(instance, value);
            return this;
        }
        public Builder setPlacement(String value) {
            copyOnWrite();
            LogRecord.setPlacement(instance, value);
            return this;
        }
    }
}
