/*
 * Carries a batch of setting changes as a protobuf-lite message: two repeated lists of
 * SettingEntry messages (fields 1 and 2) and three optional booleans, clearInternal, clearExternal
 * and updateLut (fields 3 to 5). The lists have no presence bits, while the booleans use bits 0x1,
 * 0x2 and 0x4 of bitField0. Each list starts as the shared empty immutable list and is swapped for
 * a mutable copy before its first add, whether the add comes from the static methods, the Builder
 * or stream parsing. dynamicMethod freezes both lists on MAKE_IMMUTABLE, merges lists through a
 * visitor and parses each entry with SettingEntry's parser.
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
 * A batch of remote settings for the internal and external prefs, each with an optional
 * reset first, and whether to record the time of the update.
 */
public final class SettingsUpdate extends GeneratedMessageLite<SettingsUpdate, SettingsUpdate.Builder> {
    /**
     * Only the three booleans have bits here; whether a list carries anything is read from its
     * size.
     */
    public int bitField0;
    /**
     * Starts as the library's empty list, which cannot be modified, so every add path checks
     * isModifiable before writing.
     */
    public Internal.ProtobufList<SettingEntry> internalEntries = emptyProtobufList();
    public static void addInternalEntries(SettingsUpdate message, SettingEntry value) {
        // The null check comes before the copy, so a rejected value leaves the list as it was.
        if (value == null) {
            throw new NullPointerException();
        }
        // The list is frozen at start and after MAKE_IMMUTABLE. Replacing it with a mutable copy
        // leaves the frozen list, which may be shared with other messages, untouched.
        if (!message.internalEntries.isModifiable()) {
            message.internalEntries = GeneratedMessageLite.mutableCopy(message.internalEntries);
        }
        message.internalEntries.add(value);
    }
    public static void addInternalEntries(SettingsUpdate message, SettingEntry.Builder builderForValue) {
        // Builds the entry first and adds the resulting message, so nulls are caught by the
        // single-value overload.
        addInternalEntries(message, builderForValue.build());
    }
    public static void addAllInternalEntries(SettingsUpdate message, Iterable<? extends SettingEntry> values) {
        if (!message.internalEntries.isModifiable()) {
            message.internalEntries = GeneratedMessageLite.mutableCopy(message.internalEntries);
        }
        // Nulls are checked one at a time inside the loop. A null in the middle throws after the
        // earlier entries have already been added.
        for (SettingEntry value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
            message.internalEntries.add(value);
        }
    }
    /**
     * The external counterpart of internalEntries: it follows the same copy-before-add rule and
     * goes to the wire as field 2.
     */
    public Internal.ProtobufList<SettingEntry> externalEntries = emptyProtobufList();
    public static void addExternalEntries(SettingsUpdate message, SettingEntry value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.externalEntries.isModifiable()) {
            message.externalEntries = GeneratedMessageLite.mutableCopy(message.externalEntries);
        }
        message.externalEntries.add(value);
    }
    public static void addExternalEntries(SettingsUpdate message, SettingEntry.Builder builderForValue) {
        addExternalEntries(message, builderForValue.build());
    }
    /**
     * Same loop as addAllInternalEntries, including a partial add when a null is met midway.
     */
    public static void addAllExternalEntries(SettingsUpdate message, Iterable<? extends SettingEntry> values) {
        if (!message.externalEntries.isModifiable()) {
            message.externalEntries = GeneratedMessageLite.mutableCopy(message.externalEntries);
        }
        for (SettingEntry value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
            message.externalEntries.add(value);
        }
    }
    /**
     * Uses bit 0x1. Like the other two booleans, setting it to false still marks it present, and
     * writeTo then writes it.
     */
    public boolean clearInternal;
    public boolean hasClearInternal() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    public static void setClearInternal(SettingsUpdate message, boolean value) {
        message.bitField0 |= 0x00000001;
        message.clearInternal = value;
    }
    public boolean clearExternal;
    public boolean hasClearExternal() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public static void setClearExternal(SettingsUpdate message, boolean value) {
        message.bitField0 |= 0x00000002;
        message.clearExternal = value;
    }
    /**
     * Uses bit 0x4 and is written as field 5.
     */
    public boolean updateLut;
    public boolean hasUpdateLut() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }
    public static void setUpdateLut(SettingsUpdate message, boolean value) {
        message.bitField0 |= 0x00000004;
        message.updateLut = value;
    }

/**
 * Reports whether clearInternal is present, not its value: a message sent with clearInternal false
 * still answers true.
 */
public boolean hasInternalReset() {
    return hasClearInternal();
}
/**
 * Works the same way for clearExternal and bit 0x2.
 */
public boolean hasExternalReset() {
    return hasClearExternal();
}
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SettingsUpdate();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezing both lists forces every later add path to copy before writing; the
                // booleans need no freezing.
                internalEntries.makeImmutable();
                externalEntries.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                SettingsUpdate other = (SettingsUpdate) arg1;
                // For a merge, visitList appends the other message's entries after this one's and
                // makes a mutable copy when needed. For example, 2 entries merged with 3 give 5.
                // Lists take no presence bits.
                internalEntries = visitor.visitList(internalEntries, other.internalEntries);
                externalEntries = visitor.visitList(externalEntries, other.externalEntries);
                // The booleans merge like single fields: the other message's value replaces this
                // one only where the other's bit is set.
                clearInternal = visitor.visitBoolean(((bitField0 & 0x00000001) == 0x00000001), clearInternal,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.clearInternal);
                clearExternal = visitor.visitBoolean(((bitField0 & 0x00000002) == 0x00000002), clearExternal,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.clearExternal);
                updateLut = visitor.visitBoolean(((bitField0 & 0x00000004) == 0x00000004), updateLut,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.updateLut);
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
                        // Tags 10 and 18 are length-delimited entries for fields 1 and 2, one tag
                        // per entry. Tags 24, 32 and 40 are varint booleans for fields 3, 4 and 5
                        // (field number times 8).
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
                                if (!internalEntries.isModifiable()) {
                                    internalEntries = GeneratedMessageLite.mutableCopy(internalEntries);
                                }
                                // readMessage reads the length prefix and parses exactly that many
                                // bytes with SettingEntry's parser, passing the registry on.
                                // Repeated entries are added in the order they arrive.
                                internalEntries.add(input.readMessage(SettingEntry.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                            case 18: {
                                if (!externalEntries.isModifiable()) {
                                    externalEntries = GeneratedMessageLite.mutableCopy(externalEntries);
                                }
                                externalEntries.add(input.readMessage(SettingEntry.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                            case 24: {
                                bitField0 |= 0x00000001;
                                clearInternal = input.readBool();
                                break;
                            }
                            case 32: {
                                bitField0 |= 0x00000002;
                                clearExternal = input.readBool();
                                break;
                            }
                            case 40: {
                                bitField0 |= 0x00000004;
                                updateLut = input.readBool();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked parse errors must leave dynamicMethod unchecked, so they are
                        // wrapped; other I/O errors become an InvalidProtocolBufferException
                        // first.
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
                // Same double-checked lazy creation as in SettingEntry, locked on this class.
                if (PARSER == null) {
                    synchronized (SettingsUpdate.class) {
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
        // Each entry is written under its own field tag with a length prefix, internal entries
        // before external ones, followed by the set booleans in field order. Parsing puts entries
        // back into the same lists in the same order.
        for (int i = 0; i < internalEntries.size(); i++) {
            output.writeMessage(1, internalEntries.get(i));
        }
        for (int i = 0; i < externalEntries.size(); i++) {
            output.writeMessage(2, externalEntries.get(i));
        }
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeBool(3, clearInternal);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeBool(4, clearExternal);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeBool(5, updateLut);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // The sum mirrors writeTo step for step and is cached after the first call. For example,
        // one internal entry of 4 bytes costs 1 tag byte, 1 length byte and 4 bytes, 6 in all, and
        // each set boolean adds 2.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        for (int i = 0; i < internalEntries.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, internalEntries.get(i));
        }
        for (int i = 0; i < externalEntries.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, externalEntries.get(i));
        }
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBoolSize(3, clearInternal);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeBoolSize(4, clearExternal);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeBoolSize(5, updateLut);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        // Starts from the immutable default, so both lists are empty and every boolean is unset.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static SettingsUpdate parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Parses the whole array and throws InvalidProtocolBufferException on malformed bytes,
        // including a malformed nested entry.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<SettingsUpdate> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Immutable default with both lists empty and frozen. newBuilder, parsing and
     * GET_DEFAULT_INSTANCE all start from it.
     */
    public static final SettingsUpdate DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new SettingsUpdate();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<SettingsUpdate> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<SettingsUpdate, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder addInternalEntries(SettingEntry value) {
            // copyOnWrite runs before each change so that messages already built from this builder
            // keep their lists.
            copyOnWrite();
            SettingsUpdate.addInternalEntries(instance, value);
            return this;
        }
        public Builder addInternalEntries(SettingEntry.Builder builderForValue) {
            copyOnWrite();
            SettingsUpdate.addInternalEntries(instance, builderForValue);
            return this;
        }
        public Builder addAllInternalEntries(Iterable<? extends SettingEntry> values) {
            // If values holds a null, the entries before it stay in the builder's copy when the
            // exception is thrown.
            copyOnWrite();
            SettingsUpdate.addAllInternalEntries(instance, values);
            return this;
        }
        public Builder addExternalEntries(SettingEntry value) {
            copyOnWrite();
            SettingsUpdate.addExternalEntries(instance, value);
            return this;
        }
        public Builder addExternalEntries(SettingEntry.Builder builderForValue) {
            copyOnWrite();
            SettingsUpdate.addExternalEntries(instance, builderForValue);
            return this;
        }
        public Builder addAllExternalEntries(Iterable<? extends SettingEntry> values) {
            copyOnWrite();
            SettingsUpdate.addAllExternalEntries(instance, values);
            return this;
        }
        public Builder setClearInternal(boolean value) {
            // Marks bit 0x1 even when the value is false.
            copyOnWrite();
            SettingsUpdate.setClearInternal(instance, value);
            return this;
        }
        public Builder setClearExternal(boolean value) {
            copyOnWrite();
            SettingsUpdate.setClearExternal(instance, value);
            return this;
        }
        public Builder setUpdateLut(boolean value) {
            copyOnWrite();
            SettingsUpdate.setUpdateLut(instance, value);
            return this;
        }
    }
}
