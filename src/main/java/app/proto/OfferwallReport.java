/*
 * Holds a protobuf-lite message and its builder: two repeated string lists, installedIds as field
 * 1 and disabledIds as field 2, and one optional string, impressionId, as field 3. Only
 * impressionId has a has-bit, and the lists are written element by element, writing nothing when
 * empty. The static mutators change a message in place, and the Builder copies its instance before
 * each change and then calls them. dynamicMethod serves the library's create, freeze, merge and
 * parse requests.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * What an offer wall showed (ReportSelectedTask): the installed and the disabled offers among its
 * list, and the offer its page selected.
 */
public final class OfferwallReport extends GeneratedMessageLite<OfferwallReport, OfferwallReport.Builder> {
    /**
     * Bit 0x1 marks impressionId as set. The two lists need no bit.
     */
    public int bitField0;
    public Internal.ProtobufList<String> installedIds = emptyProtobufList();
    public static void addInstalledId(OfferwallReport message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The list starts as the shared empty list and is frozen by MAKE_IMMUTABLE, so it is
        // swapped for a mutable copy before the first add.
        if (!message.installedIds.isModifiable()) {
            message.installedIds = GeneratedMessageLite.mutableCopy(message.installedIds);
        }
        // Duplicates are kept: adding the same id twice stores it, and later writes it, twice.
        message.installedIds.add(value);
    }
    public Internal.ProtobufList<String> disabledIds = emptyProtobufList();
    public static void addDisabledId(OfferwallReport message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.disabledIds.isModifiable()) {
            message.disabledIds = GeneratedMessageLite.mutableCopy(message.disabledIds);
        }
        message.disabledIds.add(value);
    }
    public String impressionId = "";
    public static void setImpressionId(OfferwallReport message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // With the bit set, even an empty impressionId is written as field 3.
        message.bitField0 |= 0x00000001;
        message.impressionId = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new OfferwallReport();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Both lists are frozen, so a built message, including DEFAULT_INSTANCE, cannot be
                // changed through them.
                installedIds.makeImmutable();
                disabledIds.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                OfferwallReport other = (OfferwallReport) arg1;
                // Under a merge, other's elements are appended after this message's, and
                // impressionId takes other's value only when other has it set.
                installedIds = visitor.visitList(installedIds, other.installedIds);
                disabledIds = visitor.visitList(disabledIds, other.disabledIds);
                impressionId = visitor.visitString(((bitField0 & 0x00000001) == 0x00000001), impressionId,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.impressionId);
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
                        // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2 (field number
                        // times 8 plus 2). Each 10 or 18 adds one element, so both lists come back
                        // in the order they were written.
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
                                // The string is read before the list is touched, so a failed read
                                // adds nothing.
                                String s = input.readString();
                                if (!installedIds.isModifiable()) {
                                    installedIds = GeneratedMessageLite.mutableCopy(installedIds);
                                }
                                installedIds.add(s);
                                break;
                            }
                            case 18: {
                                String s = input.readString();
                                if (!disabledIds.isModifiable()) {
                                    disabledIds = GeneratedMessageLite.mutableCopy(disabledIds);
                                }
                                disabledIds.add(s);
                                break;
                            }
                            case 26: {
                                bitField0 |= 0x00000001;
                                impressionId = input.readString();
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
                    synchronized (OfferwallReport.class) {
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
        // Each list element gets its own tag, and an empty list writes nothing.
        for (int i = 0; i < installedIds.size(); i++) {
            output.writeString(1, installedIds.get(i));
        }
        for (int i = 0; i < disabledIds.size(); i++) {
            output.writeString(2, disabledIds.get(i));
        }
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeString(3, impressionId);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // Each element costs its tag, length and bytes. For example, installedIds ["a", "bc"] adds
        // (1 + 1 + 1) + (1 + 1 + 2) = 7 bytes.
        for (int i = 0; i < installedIds.size(); i++) {
            size += CodedOutputStream.computeStringSize(1, installedIds.get(i));
        }
        for (int i = 0; i < disabledIds.size(); i++) {
            size += CodedOutputStream.computeStringSize(2, disabledIds.get(i));
        }
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeStringSize(3, impressionId);
        }
        // Unknown fields kept from parsing count too, since writeTo writes them back out.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static final OfferwallReport DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new OfferwallReport();
        // Freezing the default lets it be shared as the starting point of each Builder and of
        // newBuilder.
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile com.google.protobuf.Parser<OfferwallReport> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<OfferwallReport, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder addInstalledId(String value) {
            // copyOnWrite gives the builder its own copy of the instance before a change, so
            // messages already built from it stay unchanged.
            copyOnWrite();
            OfferwallReport.addInstalledId(instance, value);
            return this;
        }
        public Builder addDisabledId(String value) {
            copyOnWrite();
            OfferwallReport.addDisabledId(instance, value);
            return this;
        }
        public Builder setImpressionId(String value) {
            copyOnWrite();
            OfferwallReport.setImpressionId(instance, value);
            return this;
        }

    }
}
