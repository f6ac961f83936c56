/*
 * Holds one setting as a protobuf-lite message with three optional fields: a string key (field 1),
 * a string value (field 2) and a boolean removal flag (field 3). Each field has its own bit in
 * bitField0, so a field that is unset can be told from one set to its default. The static setters
 * write a field and its bit together, and the nested Builder calls them on its own copy after
 * copyOnWrite. dynamicMethod serves the base class by creating instances, merging through a
 * visitor and parsing the wire format, while writeTo and getSerializedSize read the same bits so
 * that only set fields are emitted.
 */
package proto.data;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * One remote setting: a key with its string value, or a removal of the key.
 */
public final class SettingEntry extends GeneratedMessageLite<SettingEntry, SettingEntry.Builder> {
    /**
     * Presence bits are 0x1 for key, 0x2 for value and 0x4 for removal. A bit is set by the
     * setters, by stream parsing and by a merge; nothing in this class clears one.
     */
    public int bitField0;
    /**
     * Reads as an empty string whenever bit 0x1 is clear, so hasKey is the only way to tell an
     * absent key from an empty one.
     */
    public String key = "";
    public boolean hasKey() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    /**
     * Null is rejected before anything is written, so a failed call leaves both the bit and the
     * key unchanged.
     */
    public static void setKey(SettingEntry message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000001;
        message.key = value;
    }
    public String value = "";
    public boolean hasValue() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    /**
     * Same rule as setKey, for bit 0x2 and field 2.
     */
    public static void setValue(SettingEntry message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000002;
        message.value = value;
    }
    public boolean removal;
    public boolean hasRemoval() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }
    /**
     * No null check is needed for a primitive; setting false still marks the field present, so
     * writeTo emits it.
     */
    public static void setRemoval(SettingEntry message, boolean value) {
        message.bitField0 |= 0x00000004;
        message.removal = value;
    }

/** Whether the removal flag was sent at all; PrefsStore reads it together with the flag. */
public boolean isRemoval() {
    // The result depends only on bit 0x4, so a removal sent as false still yields true; the flag's
    // own value is only in the removal field.
    return hasRemoval();
}
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SettingEntry();
            }
            // The base class counts any non-null reply as initialized, and this message has no
            // required fields, so the default instance is returned unconditionally.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // There is nothing to freeze, because the message holds only strings and a boolean and
            // no lists.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                SettingEntry other = (SettingEntry) arg1;
                // Each visit call receives both presence bits. For a merge, this message keeps its
                // own value unless the other message has the field set, in which case the other's
                // value replaces it.
                key = visitor.visitString(((bitField0 & 0x00000001) == 0x00000001), key,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.key);
                value = visitor.visitString(((bitField0 & 0x00000002) == 0x00000002), value,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.value);
                removal = visitor.visitBoolean(((bitField0 & 0x00000004) == 0x00000004), removal,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.removal);
                // Only a merge adds the other message's presence bits; other visitors, such as the
                // equality visitor, leave bitField0 as it was.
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
                        // A tag is the field number times 8 plus the wire type: 10 is field 1
                        // length-delimited, 18 is field 2 length-delimited and 24 is field 3
                        // varint. A tag of 0 means the input is used up.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are stored in unknownFields and written back by
                                // writeTo. A false return, as at an end-group tag, stops the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                bitField0 |= 0x00000001;
                                key = input.readString();
                                break;
                            }
                            case 18: {
                                bitField0 |= 0x00000002;
                                value = input.readString();
                                break;
                            }
                            case 24: {
                                bitField0 |= 0x00000004;
                                removal = input.readBool();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // wrapped in a RuntimeException. Any other IOException is first turned
                        // into an InvalidProtocolBufferException with the same message.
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
                // This is double-checked creation. The volatile field lets later calls skip the
                // lock, and the second null test under the lock keeps two threads from each
                // creating a parser.
                if (PARSER == null) {
                    synchronized (SettingEntry.class) {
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
        // Fields go out in field-number order, and only when their bit is set. A key that was
        // explicitly set to an empty string is therefore still written.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeString(1, key);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeString(2, value);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeBool(3, removal);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed yet; the first call caches the total.
        // For example, a key "ab" alone costs 1 tag byte, 1 length byte and 2 bytes of text, 4 in
        // all, and a set removal flag adds 2 more.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeStringSize(1, key);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeStringSize(2, value);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeBoolSize(3, removal);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        // Returns a builder seeded from the default instance, so every field starts unset.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static SettingEntry parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Parses the whole array and throws InvalidProtocolBufferException on malformed bytes.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<SettingEntry> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Frozen in the static block before any use. It is the shared template for builders, parsing
     * and GET_DEFAULT_INSTANCE, so it must never be changed.
     */
    public static final SettingEntry DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new SettingEntry();
        DEFAULT_INSTANCE.makeImmutable();
    }
    /**
     * Created on the first GET_PARSER request. It is volatile so that the unlocked read sees a
     * fully built parser.
     */
    public static volatile Parser<SettingEntry> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<SettingEntry, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setKey(String value) {
            // copyOnWrite runs first so that a message already returned by build is not changed by
            // later setter calls.
            copyOnWrite();
            SettingEntry.setKey(instance, value);
            return this;
        }
        public Builder setValue(String value) {
            copyOnWrite();
            SettingEntry.setValue(instance, value);
            return this;
        }
        public Builder setRemoval(boolean value) {
            copyOnWrite();
            SettingEntry.setRemoval(instance, value);
            return this;
        }
    }
}
