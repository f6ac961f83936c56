/*
 * Protobuf-lite message for one app event with eight optional fields numbered 1 to 8: package
 * name, event type, two longs, utm content, context, a deferred flag and a ClientInfo header.
 * Presence is tracked in bitField0, one bit per field in field order; the static setters set both
 * bit and value, the Builder calls them after copyOnWrite, and writeTo and getSerializedSize emit
 * only fields whose bit is set. Parsing runs through dynamicMethod's stream case, which fills the
 * same fields and bits and keeps anything it does not recognize as unknown fields, written back at
 * the end of writeTo.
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
 * One app event queued by AppEventQueue and posted to the ad server's "ev" action, with the
 * device header filled in by ProtoBuilderWriter.
 */
public final class AppEvent extends GeneratedMessageLite<AppEvent, AppEvent.Builder> {
    /**
     * Presence mask: 0x01 packageName, 0x02 type, 0x04 elapsedRealtime, 0x08 time, 0x10
     * utmContent, 0x20 context, 0x40 deferred, 0x80 header. A field set to its default value still
     * has its bit set and is still written.
     */
    public int bitField0;
    public String packageName = "";
    public boolean hasPackageName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    public static void setPackageName(AppEvent message, String value) {
        // A null string is rejected before the bit is set, so a failed call leaves the message
        // unchanged; the other string setters follow the same order.
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000001;
        message.packageName = value;
    }
    /**
     * Starts as the number of the first AppEventType entry, CLICK, which is 0; the field holds the
     * raw number, not the enum.
     */
    public int type = AppEventType.values()[0].getNumber();
    public boolean hasType() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    /**
     * A number with no AppEventType entry reads as the default entry.
     */
    public AppEventType getType() {
        AppEventType result = AppEventType.forNumber(type);
        return result == null ? AppEventType.values()[0] : result;
    }
    public static void setType(AppEvent message, AppEventType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000002;
        message.type = value.getNumber();
    }
    public long elapsedRealtime;
    public boolean hasElapsedRealtime() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }
    public static void setElapsedRealtime(AppEvent message, long value) {
        message.bitField0 |= 0x00000004;
        message.elapsedRealtime = value;
    }
    public long time;
    public boolean hasTime() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }
    public static void setTime(AppEvent message, long value) {
        message.bitField0 |= 0x00000008;
        message.time = value;
    }
    public String utmContent = "";
    public boolean hasUtmContent() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }
    public static void setUtmContent(AppEvent message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000010;
        message.utmContent = value;
    }
    public String context = "";
    public boolean hasContext() {
        return ((bitField0 & 0x00000020) == 0x00000020);
    }
    public static void setContext(AppEvent message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000020;
        message.context = value;
    }
    /**
     * deferred has a presence bit (0x40) but no has-method; that bit still decides whether it is
     * written.
     */
    public boolean deferred;
    public static void setDeferred(AppEvent message, boolean value) {
        message.bitField0 |= 0x00000040;
        message.deferred = value;
    }
    public app.proto.ClientInfo header;
    public boolean hasHeader() {
        return ((bitField0 & 0x00000080) == 0x00000080);
    }
    public app.proto.ClientInfo getHeader() {
        // Never returns null: an unset header reads as the empty ClientInfo default instance.
        return header == null ? app.proto.ClientInfo.DEFAULT_INSTANCE : header;
    }
    public static void setHeader(AppEvent message, app.proto.ClientInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.header = value;
        message.bitField0 |= 0x00000080;
    }
    public static void setHeader(AppEvent message, app.proto.ClientInfo.Builder builderForValue) {
        // The builder is built here; a null builder throws NullPointerException at build() before
        // the bit is set.
        message.header = builderForValue.build();
        message.bitField0 |= 0x00000080;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AppEvent();
            }
            case IS_INITIALIZED: {
                // Non-null reports the event as initialized; no field is required.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // No repeated or map fields, so nothing needs freezing.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AppEvent other = (AppEvent) arg1;
                // Each visit call gets both presence flags and both values; under a merge the
                // other message's value replaces this one only where the other has the field set.
                packageName = visitor.visitString(((bitField0 & 0x00000001) == 0x00000001), packageName,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.packageName);
                type = visitor.visitInt(((bitField0 & 0x00000002) == 0x00000002), type,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.type);
                elapsedRealtime = visitor.visitLong(((bitField0 & 0x00000004) == 0x00000004), elapsedRealtime,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.elapsedRealtime);
                time = visitor.visitLong(((bitField0 & 0x00000008) == 0x00000008), time,
                        ((other.bitField0 & 0x00000008) == 0x00000008), other.time);
                utmContent = visitor.visitString(((bitField0 & 0x00000010) == 0x00000010), utmContent,
                        ((other.bitField0 & 0x00000010) == 0x00000010), other.utmContent);
                context = visitor.visitString(((bitField0 & 0x00000020) == 0x00000020), context,
                        ((other.bitField0 & 0x00000020) == 0x00000020), other.context);
                deferred = visitor.visitBoolean(((bitField0 & 0x00000040) == 0x00000040), deferred,
                        ((other.bitField0 & 0x00000040) == 0x00000040), other.deferred);
                // The header is visited as a whole message, so a merge combines both headers field
                // by field rather than swapping one for the other.
                header = visitor.visitMessage(header, other.header);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // Only a merge changes presence, to the union of both masks: 0x03 merged with
                    // 0x10 gives 0x13. Other visitors leave bitField0 as it is.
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
                        // Tags are the field number shifted left by three plus the wire type: 10
                        // is field 1 length-delimited (1<<3|2), 16 is field 2 varint, 66 is field
                        // 8 length-delimited. Java matches cases by value, so the default branch
                        // placed first still catches only tags without a case. A scalar field seen
                        // twice keeps the last value.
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
                                packageName = input.readString();
                                break;
                            }
                            case 16: {
                                int rawValue = input.readEnum();
                                if (AppEventType.forNumber(rawValue) == null) {
                                    // A number with no AppEventType entry is kept as an unknown
                                    // varint for field 2; for example raw 9 leaves type and bit
                                    // 0x02 as they were, and the 9 is written back with the
                                    // unknown fields.
                                    super.mergeVarintField(2, rawValue);
                                } else {
                                    bitField0 |= 0x00000002;
                                    type = rawValue;
                                }
                                break;
                            }
                            case 24: {
                                bitField0 |= 0x00000004;
                                elapsedRealtime = input.readInt64();
                                break;
                            }
                            case 32: {
                                bitField0 |= 0x00000008;
                                time = input.readInt64();
                                break;
                            }
                            case 42: {
                                bitField0 |= 0x00000010;
                                utmContent = input.readString();
                                break;
                            }
                            case 50: {
                                bitField0 |= 0x00000020;
                                context = input.readString();
                                break;
                            }
                            case 56: {
                                bitField0 |= 0x00000040;
                                deferred = input.readBool();
                                break;
                            }
                            case 66: {
                                app.proto.ClientInfo.Builder subBuilder = null;
                                // A second header occurrence merges into the first instead of
                                // replacing it: the existing header becomes a builder, the newly
                                // read one is merged on top, and buildPartial forms the result.
                                if (((bitField0 & 0x00000080) == 0x00000080)) {
                                    subBuilder = header.toBuilder();
                                }
                                // extensionRegistry is passed on so the nested parse uses the same
                                // registry as the outer one.
                                header = input.readMessage(app.proto.ClientInfo.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(header);
                                    header = subBuilder.buildPartial();
                                }
                                bitField0 |= 0x00000080;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures surface as RuntimeException; an IOException is recast as
                        // InvalidProtocolBufferException with its message first.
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
                // Created once under the class lock; PARSER is volatile, so the check outside the
                // lock sees a finished parser.
                if (PARSER == null) {
                    synchronized (AppEvent.class) {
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
        // Fields go out in field-number order, 1 to 8, each only when its bit is set; unknown
        // fields, including unrecognized type numbers, follow last.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeString(1, packageName);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeEnum(2, type);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeInt64(3, elapsedRealtime);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeInt64(4, time);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.writeString(5, utmContent);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.writeString(6, context);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.writeBool(7, deferred);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            // getHeader would stand in the empty default for a null header, so writeMessage is
            // never handed null.
            output.writeMessage(8, getHeader());
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks the size as not yet computed; the first call sums the parts and caches the
        // total.
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // Tag plus length prefix plus bytes: packageName "abc" costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputStream.computeStringSize(1, packageName);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeEnumSize(2, type);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            // An int64 is sized as a varint of the value, so a negative long such as -1 takes ten
            // bytes, 11 with its tag.
            size += CodedOutputStream.computeInt64Size(3, elapsedRealtime);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeInt64Size(4, time);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeStringSize(5, utmContent);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeStringSize(6, context);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeBoolSize(7, deferred);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream.computeMessageSize(8, getHeader());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        // The builder starts from the empty, immutable default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static AppEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Reads a whole serialized event, starting from the default instance.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<AppEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static final AppEvent DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AppEvent();
        // Frozen before use, since builders, the parser and the default reads all share this one
        // instance.
        DEFAULT_INSTANCE.makeImmutable();
    }
    /**
     * No initializer, so it stays null until the first GET_PARSER request.
     */
    public static volatile Parser<AppEvent> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<AppEvent, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setPackageName(String value) {
            // copyOnWrite comes first in every setter so the builder's instance is its own before
            // the static setter changes it.
            copyOnWrite();
            AppEvent.setPackageName(instance, value);
            return this;
        }
        public Builder setType(AppEventType value) {
            copyOnWrite();
            AppEvent.setType(instance, value);
            return this;
        }
        public Builder setElapsedRealtime(long value) {
            copyOnWrite();
            AppEvent.setElapsedRealtime(instance, value);
            return this;
        }
        public Builder setTime(long value) {
            copyOnWrite();
            AppEvent.setTime(instance, value);
            return this;
        }
        public Builder setUtmContent(String value) {
            copyOnWrite();
            AppEvent.setUtmContent(instance, value);
            return this;
        }
        public Builder setContext(String value) {
            copyOnWrite();
            AppEvent.setContext(instance, value);
            return this;
        }
        public Builder setDeferred(boolean value) {
            copyOnWrite();
            AppEvent.setDeferred(instance, value);
            return this;
        }
        public Builder setHeader(app.proto.ClientInfo value) {
            copyOnWrite();
            AppEvent.setHeader(instance, value);
            return this;
        }
        public Builder setHeader(app.proto.ClientInfo.Builder builderForValue) {
            copyOnWrite();
            AppEvent.setHeader(instance, builderForValue);
            return this;
        }
        public Builder setPackage(String value) {
            // Another name for setPackageName, with the same null check and presence bit.
            return setPackageName(value);
        }
    }
}
