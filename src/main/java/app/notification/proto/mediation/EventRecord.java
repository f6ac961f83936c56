/*
 * Holds one event with seven optional fields and converts it to and from the protobuf wire format.
 * Each static setter stores a value and sets that field's bit in bitField0. writeTo and
 * getSerializedSize emit a field only when its bit is set, and the merge step passes the bits to
 * the visitor, so a field that was set to its default value is still treated as present. Builder
 * methods copy the message under construction before they delegate to the static setters. The
 * request and result fields hold nested AdIdProto and EventResult messages, and the stream parser
 * merges a repeated occurrence of either into the one already read.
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
 * One mediation event: the ad unit it was for, when it was created, the time until it was
 * queued for sending, the time to the click and the shown duration, the config id, and its
 * result.
 */
public final class EventRecord extends GeneratedMessageLite<EventRecord, EventRecord.Builder> {
    /**
     * Presence bits, in field order: 0x1 request, 0x2 createdAtMillis, 0x4 queuedMs, 0x8 latencyMs, 0x10 latencySec, 0x20 adUnitId, 0x40 result.
     */
    public int bitField0;
    /**
     * Null until set or parsed; getRequest hides the null by returning the empty default message.
     */
    public AdIdProto request;
    public AdIdProto getRequest() {
        return request == null ? AdIdProto.DEFAULT_INSTANCE : request;
    }
    /**
     * Rejects null before changing anything, then marks field 1 present, so even an empty request
     * message is written.
     */
    public static void setRequest(EventRecord message, AdIdProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.request = value;
        message.bitField0 |= 0x00000001;
    }
    public long createdAtMillis;
    public long getCreatedAtMillis() {
        return createdAtMillis;
    }
    /**
     * Setting 0 still sets the bit, so a zero timestamp is written rather than skipped.
     */
    public static void setCreatedAtMillis(EventRecord message, long value) {
        message.bitField0 |= 0x00000002;
        message.createdAtMillis = value;
    }
    public int queuedMs;
    public int getQueuedMs() {
        return queuedMs;
    }
    /**
     * As with every scalar setter here, the bit is set whatever the value, including 0 and
     * negative numbers.
     */
    public static void setQueuedMs(EventRecord message, int value) {
        message.bitField0 |= 0x00000004;
        message.queuedMs = value;
    }
    public int latencyMs;
    public static void setLatencyMs(EventRecord message, int value) {
        message.bitField0 |= 0x00000008;
        message.latencyMs = value;
    }
    public int latencySec;
    public static void setLatencySec(EventRecord message, int value) {
        message.bitField0 |= 0x00000010;
        message.latencySec = value;
    }
    /**
     * The empty string is the unset value; hasAdUnitId, not an emptiness check, tells whether one
     * was given, since setAdUnitId("") sets the bit too.
     */
    public String adUnitId = "";
    public boolean hasAdUnitId() {
        return ((bitField0 & 0x00000020) == 0x00000020);
    }
    public String getAdUnitId() {
        return adUnitId;
    }
    public static void setAdUnitId(EventRecord message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000020;
        message.adUnitId = value;
    }
    public EventResult result;
    /**
     * Returns the empty default result when none was set or parsed, so callers never get null from
     * here.
     */
    public EventResult getResult() {
        return result == null ? EventResult.DEFAULT_INSTANCE : result;
    }
    public static void setResult(EventRecord message, EventResult value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.result = value;
        message.bitField0 |= 0x00000040;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        // Same lifecycle dispatch as the other messages; MAKE_IMMUTABLE has nothing to freeze here
        // because this message holds no lists.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EventRecord();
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
                EventRecord other = (EventRecord) arg1;
                // Nested messages are handed to visitMessage without presence bits; each scalar
                // below passes both messages' bits, so the merge visitor takes other's value only
                // where other has that bit set.
                request = visitor.visitMessage(request, other.request);
                createdAtMillis = visitor.visitLong(((bitField0 & 0x00000002) == 0x00000002), createdAtMillis,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.createdAtMillis);
                queuedMs = visitor.visitInt(((bitField0 & 0x00000004) == 0x00000004), queuedMs,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.queuedMs);
                latencyMs = visitor.visitInt(((bitField0 & 0x00000008) == 0x00000008), latencyMs,
                        ((other.bitField0 & 0x00000008) == 0x00000008), other.latencyMs);
                latencySec = visitor.visitInt(((bitField0 & 0x00000010) == 0x00000010), latencySec,
                        ((other.bitField0 & 0x00000010) == 0x00000010), other.latencySec);
                adUnitId = visitor.visitString(((bitField0 & 0x00000020) == 0x00000020), adUnitId,
                        ((other.bitField0 & 0x00000020) == 0x00000020), other.adUnitId);
                result = visitor.visitMessage(result, other.result);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // After a merge, a field present in either message stays present: bits 0x3
                    // merged with 0x24 give 0x27.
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
                        // Tags below follow number*8+wiretype: 10, 50 and 58 are length-prefixed
                        // fields 1, 6 and 7; 16, 24, 32 and 40 are varint fields 2 to 5.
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
                                AdIdProto.Builder subBuilder = null;
                                // If field 1 was read before, the new copy is merged into the old
                                // one, so a later occurrence overrides only the subfields it
                                // carries and keeps the rest.
                                if (((bitField0 & 0x00000001) == 0x00000001)) {
                                    subBuilder = request.toBuilder();
                                }
                                request = input.readMessage(AdIdProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(request);
                                    request = subBuilder.buildPartial();
                                }
                                // The bit is set after the merge, so the check above sees only
                                // earlier occurrences.
                                bitField0 |= 0x00000001;
                                break;
                            }
                            case 16: {
                                // A scalar field that appears more than once keeps the last value
                                // read.
                                bitField0 |= 0x00000002;
                                createdAtMillis = input.readInt64();
                                break;
                            }
                            case 24: {
                                bitField0 |= 0x00000004;
                                queuedMs = input.readInt32();
                                break;
                            }
                            case 32: {
                                bitField0 |= 0x00000008;
                                latencyMs = input.readInt32();
                                break;
                            }
                            case 40: {
                                bitField0 |= 0x00000010;
                                latencySec = input.readInt32();
                                break;
                            }
                            case 50: {
                                bitField0 |= 0x00000020;
                                // readString decodes the bytes as UTF-8; a later occurrence
                                // replaces the earlier string.
                                adUnitId = input.readString();
                                break;
                            }
                            // Field 7 (7*8+2) is a nested EventResult, merged with any earlier
                            // occurrence in the same way as field 1.
                            case 58: {
                                EventResult.Builder subBuilder = null;
                                if (((bitField0 & 0x00000040) == 0x00000040)) {
                                    subBuilder = result.toBuilder();
                                }
                                result = input.readMessage(EventResult.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(result);
                                    result = subBuilder.buildPartial();
                                }
                                bitField0 |= 0x00000040;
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
                    synchronized (EventRecord.class) {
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
        // Fields go out in field-number order, each only when its bit is set; the nested fields
        // are read through their getters.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, getRequest());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, createdAtMillis);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, queuedMs);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeInt32(4, latencyMs);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.writeInt32(5, latencySec);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.writeString(6, adUnitId);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.writeMessage(7, getResult());
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // Returns the cached total if there is one; otherwise it adds the tag-plus-value size of
        // each present field. For example, queuedMs of 300 as field 3 costs a 1-byte tag and a
        // 2-byte varint, 3 bytes in all.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(1, getRequest());
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt64Size(2, createdAtMillis);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, queuedMs);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(4, latencyMs);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeInt32Size(5, latencySec);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeStringSize(6, adUnitId);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeMessageSize(7, getResult());
        }
        // Unknown fields kept from parsing are counted too, matching what writeTo emits.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static EventRecord parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static EventRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    public static Parser<EventRecord> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static final EventRecord DEFAULT_INSTANCE;
    static {
        // Frozen at class load; builders start from it and the parser makes new instances from it.
        DEFAULT_INSTANCE = new EventRecord();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<EventRecord> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<EventRecord, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * copyOnWrite copies the message first, so messages already built keep their earlier
         * value.
         */
        public Builder setRequest(AdIdProto value) {
            copyOnWrite();
            EventRecord.setRequest(instance, value);
            return this;
        }
        /**
         * Stores the message built from builderForValue at the moment of this call.
         */
        public Builder setRequest(AdIdProto.Builder builderForValue) {
            copyOnWrite();
            EventRecord.setRequest(instance, builderForValue.build());
            return this;
        }
        public AdIdProto getRequest() {
            return instance.getRequest();
        }
        /**
         * Sets createdAtMillis and its bit through the static setter.
         */
        public Builder setCreatedMillis(long value) {
            copyOnWrite();
            EventRecord.setCreatedAtMillis(instance, value);
            return this;
        }
        public long getCreatedAtMillis() {
            return instance.getCreatedAtMillis();
        }
        public Builder setQueuedMs(int value) {
            copyOnWrite();
            EventRecord.setQueuedMs(instance, value);
            return this;
        }
        public int getQueuedMs() {
            return instance.getQueuedMs();
        }
        public Builder setLatencyMs(int value) {
            copyOnWrite();
            EventRecord.setLatencyMs(instance, value);
            return this;
        }
        public Builder setLatencySec(int value) {
            copyOnWrite();
            EventRecord.setLatencySec(instance, value);
            return this;
        }
        public Builder setAdUnitId(String value) {
            copyOnWrite();
            EventRecord.setAdUnitId(instance, value);
            return this;
        }
        public Builder setResult(EventResult value) {
            copyOnWrite();
            EventRecord.setResult(instance, value);
            return this;
        }
        /**
         * Stores the result built from builderForValue at the moment of this call.
         */
        public Builder setResult(EventResult.Builder builderForValue) {
            copyOnWrite();
            EventRecord.setResult(instance, builderForValue.build());
            return this;
        }
    }
}
