/*
 * Holds a protobuf-lite message with three optional int64 fields, numbered 1 to 3, for the session
 * start, the session time and the total time. Presence bits 0x1, 0x2 and 0x4 in bitField0 track
 * each field on its own. The static setters and stream parsing set the bits, while writeTo and
 * getSerializedSize emit only the fields whose bits are set. A field explicitly set to 0 is
 * therefore still written, and an unset one is not. Builder copies the frozen DEFAULT_INSTANCE
 * before each write and then uses the static setters, and parsing and the lazily created PARSER
 * also start from that default.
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
 * The app session as reported by SessionTracker: start (wall clock), time in the foreground
 * in this session, and the stored total foreground time, all in ms.
 */
public final class SessionInfo extends GeneratedMessageLite<SessionInfo, SessionInfo.Builder> {
    /**
     * Bit 0x1 marks sessionStart, 0x2 sessionTime and 0x4 totalTime.
     */
    public int bitField0;
    public long sessionStart;
    public static void setSessionStart(SessionInfo message, long value) {
        message.bitField0 |= 0x00000001;
        message.sessionStart = value;
    }
    public long sessionTime;
    /**
     * Only sessionTime has a presence query here, so callers can tell an unset session time from
     * one that is 0.
     */
    public boolean hasSessionTime() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public static void setSessionTime(SessionInfo message, long value) {
        // The bit is set along with the value, so a value of 0 set this way still counts as
        // present and is serialized.
        message.bitField0 |= 0x00000002;
        message.sessionTime = value;
    }
    public long totalTime;
    public static void setTotalTime(SessionInfo message, long value) {
        message.bitField0 |= 0x00000004;
        message.totalTime = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SessionInfo();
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
                SessionInfo other = (SessionInfo) arg1;
                // Both presence flags go to the visitor so it can tell an explicit 0 from an unset
                // field when it combines the two messages.
                sessionStart = visitor.visitLong(((bitField0 & 0x00000001) == 0x00000001), sessionStart,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.sessionStart);
                sessionTime = visitor.visitLong(((bitField0 & 0x00000002) == 0x00000002), sessionTime,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.sessionTime);
                totalTime = visitor.visitLong(((bitField0 & 0x00000004) == 0x00000004), totalTime,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.totalTime);
                // With the merge visitor, any field present in other becomes present here too.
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
                        // A 0 tag means the input is exhausted.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Fields with other tags are passed to parseUnknownField, which
                                // ends the loop when it returns false.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
                            // Likewise 16 and 24 are fields 2 and 3.
                            case 8: {
                                // The bit is set even if the read that follows throws, but the
                                // exception then aborts the whole parse.
                                bitField0 |= 0x00000001;
                                sessionStart = input.readInt64();
                                break;
                            }
                            case 16: {
                                bitField0 |= 0x00000002;
                                sessionTime = input.readInt64();
                                break;
                            }
                            case 24: {
                                bitField0 |= 0x00000004;
                                totalTime = input.readInt64();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked exceptions are rethrown as RuntimeException because
                        // dynamicMethod declares none. I/O errors become
                        // InvalidProtocolBufferException first.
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
                // Double-checked locking on the volatile PARSER creates at most one parser even
                // when several threads ask at once.
                if (PARSER == null) {
                    synchronized (SessionInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached only by a MethodToInvoke value that no case handles.
        throw new UnsupportedOperationException();
    }
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        // Each field is emitted only when its presence bit is set. The fields go out in
        // field-number order, followed by the unknown fields.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, sessionStart);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, sessionTime);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeInt64(3, totalTime);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size that has not been computed yet. After the first call the cached value is
        // returned, and the static setters do not clear it.
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // An int64 is encoded as a varint, so its size depends on the value. For example, 0 at
            // field 1 costs 1 tag byte plus 1 byte, which is 2, while any negative value costs 1
            // plus 10, which is 11.
            size += CodedOutputStream.computeInt64Size(1, sessionStart);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt64Size(2, sessionTime);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeInt64Size(3, totalTime);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static SessionInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<SessionInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static final SessionInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new SessionInfo();
        // The shared default is frozen, so builders and parsers that start from it must copy it
        // before writing.
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<SessionInfo> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<SessionInfo, Builder> {
        public Builder() {
            // The builder holds the frozen default until its first setter, where copyOnWrite
            // replaces it with a private mutable copy.
            super(DEFAULT_INSTANCE);
        }
        public Builder setSessionStart(long value) {
            // Without this copy, the setter would write into DEFAULT_INSTANCE or into a message
            // already handed out by build.
            copyOnWrite();
            SessionInfo.setSessionStart(instance, value);
            return this;
        }
        public Builder setSessionTime(long value) {
            copyOnWrite();
            SessionInfo.setSessionTime(instance, value);
            return this;
        }
        public Builder setTotalTime(long value) {
            copyOnWrite();
            SessionInfo.setTotalTime(instance, value);
            return this;
        }
    }
}
