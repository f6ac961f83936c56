/*
 * Holds one click entry as a protobuf-lite message with four optional fields and converts it to
 * and from the protobuf wire format. Each field has a presence bit in bitField0, and the static
 * setters, the stream parser, the merge step, writeTo and getSerializedSize all raise or test that
 * same bit, so only fields that were set get written or sized. The protobuf runtime reaches
 * parsing, merging and parser lookup through dynamicMethod. Callers fill a message through the
 * nested Builder, which calls the static setters on its own instance after copyOnWrite.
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
 * The stored click on an advertised app, per package (InstallTracker): click time, status
 * (0 clicked, 1 installed, 2 uninstalled), campaign content and click context.
 */
public final class ClickRecord extends GeneratedMessageLite<ClickRecord, ClickRecord.Builder> {
    /**
     * Presence mask: 0x1 clickTime, 0x2 status, 0x4 utmContent, 0x8 context, in field-number
     * order; a raised bit means the field is written even when its value equals the default.
     */
    public int bitField0;
    /**
     * Field 1, int64, wire tag 8 (1<<3, varint); a millisecond count near 1.7e12 needs 41 bits, so
     * it takes 6 varint bytes plus 1 tag byte.
     */
    public long clickTime;
    public static void setClickTime(ClickRecord message, long value) {
        message.bitField0 |= 0x00000001;
        message.clickTime = value;
    }
    /**
     * Field 2, int32, tag 16; setting 0 still raises bit 0x2, so hasStatus turns true and writeTo
     * emits two bytes, the tag and a zero varint.
     */
    public int status;
    public boolean hasStatus() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public static void setStatus(ClickRecord message, int value) {
        message.bitField0 |= 0x00000002;
        message.status = value;
    }
    /**
     * Field 3, string, tag 26 (3<<3 | 2, length-delimited); it starts as "" with its bit clear, so
     * hasUtmContent is what tells "unset" apart from "set to empty".
     */
    public String utmContent = "";
    public boolean hasUtmContent() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }
    public static void setUtmContent(ClickRecord message, String value) {
        // The null check runs before the bit is raised, so a rejected call leaves the message
        // unchanged; setContext follows the same rule.
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000004;
        message.utmContent = value;
    }
    /**
     * Field 4, string, tag 34 (4<<3 | 2), presence bit 0x8.
     */
    public String context = "";
    public boolean hasContext() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }
    public static void setContext(ClickRecord message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000008;
        message.context = value;
    }

    /**
     * Single entry point the protobuf-lite runtime uses for generic operations; arg0 and arg1 mean
     * different things in each case, and any operation not listed reaches the
     * UnsupportedOperationException at the end.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ClickRecord();
            }
            // Returns the non-null default instance whatever the fields hold, so no field state is
            // checked here.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Nothing needs freezing: every field is a primitive or an immutable String, and there
            // are no lists or maps to wrap.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // For a merge, each visit call keeps this message's value unless other has that
            // field's bit raised. For example, if this has status 2 and other has no status bit,
            // status stays 2.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ClickRecord other = (ClickRecord) arg1;
                clickTime = visitor.visitLong(((bitField0 & 0x00000001) == 0x00000001), clickTime,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.clickTime);
                status = visitor.visitInt(((bitField0 & 0x00000002) == 0x00000002), status,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.status);
                utmContent = visitor.visitString(((bitField0 & 0x00000004) == 0x00000004), utmContent,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.utmContent);
                context = visitor.visitString(((bitField0 & 0x00000008) == 0x00000008), context,
                        ((other.bitField0 & 0x00000008) == 0x00000008), other.context);
                // Only the merge visitor copies presence bits. OR-ing marks the fields taken from
                // other as set, so 0x1 | 0x6 gives 0x7, while other visitors leave this message's
                // bits alone.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            // Reads one tag at a time until the input ends. Each known tag raises its bit before
            // its value is read, and a repeated tag overwrites the earlier value.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 at the end of the input, which ends the loop.
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unrecognised tags are stored by parseUnknownField so writeTo can
                                // emit them again; a false return stops parsing.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                bitField0 |= 0x00000001;
                                clickTime = input.readInt64();
                                break;
                            }
                            case 16: {
                                bitField0 |= 0x00000002;
                                status = input.readInt32();
                                break;
                            }
                            case 26: {
                                bitField0 |= 0x00000004;
                                utmContent = input.readString();
                                break;
                            }
                            case 34: {
                                bitField0 |= 0x00000008;
                                context = input.readString();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the parse error is
                        // carried inside a RuntimeException.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures are turned into an InvalidProtocolBufferException
                        // that keeps only the message text, so every failure has the same inner
                        // type.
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
                // Double-checked creation: the volatile PARSER is read without the lock and then
                // again inside it, so concurrent first calls create one parser.
                if (PARSER == null) {
                    synchronized (ClickRecord.class) {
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
    /**
     * Writes set fields in field-number order, each under its tag, and then any stored unknown
     * fields; a message with no bits raised writes only its unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeInt64(1, clickTime);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, status);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeString(3, utmContent);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeString(4, context);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first call, and later calls return the cached
        // total, so fields must not change once the size has been taken; with only status 1 set
        // the total is 2.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt64Size(1, clickTime);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt32Size(2, status);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeStringSize(3, utmContent);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeStringSize(4, context);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    /**
     * Starts from the empty default instance, so build() returns only the fields set on the
     * builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static ClickRecord parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<ClickRecord> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Shared empty message used by newBuilder, parseFrom, parser() and the runtime; the static
     * block makes it immutable before any of them runs.
     */
    public static final ClickRecord DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ClickRecord();
        DEFAULT_INSTANCE.makeImmutable();
    }
    /**
     * Created on first use by GET_PARSER; it is volatile so the unlocked read sees a fully built
     * parser.
     */
    public static volatile Parser<ClickRecord> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<ClickRecord, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * copyOnWrite runs before each write so that a message already returned by build() is not
         * changed by later calls on this builder; the other setters follow the same pattern.
         */
        public Builder setClickTime(long value) {
            copyOnWrite();
            ClickRecord.setClickTime(instance, value);
            return this;
        }
        public Builder setStatus(int value) {
            copyOnWrite();
            ClickRecord.setStatus(instance, value);
            return this;
        }
        public Builder setUtmContent(String value) {
            copyOnWrite();
            ClickRecord.setUtmContent(instance, value);
            return this;
        }
        public Builder setContext(String value) {
            copyOnWrite();
            ClickRecord.setContext(instance, value);
            return this;
        }
    }
}
