/*
 * Models a protobuf-lite alert message with nine fields numbered 1 to 9, read as ints, strings and
 * booleans. Each field has its own presence bit in bitField0, from 0x1 for id up to 0x100 for
 * discardOnAction, in field order. Stream parsing sets a field's bit together with its value.
 * writeTo and getSerializedSize emit only fields whose bit is set, in field-number order, followed
 * by unknown fields. The Builder has setters for id, message and style, each copying on write and
 * then calling a static helper that sets the bit. hasOffer, hasCancelButton and canShowAgain give
 * callers boolean views of url, showCancel and showAgain.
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
 * An alert the ad server pushes to the app: a message shown as a dialog or as a slider at the bottom of an activity, with an optional page to open.
 */
public final class AppAlert extends GeneratedMessageLite<AppAlert, AppAlert.Builder> {
    /**
     * One bit per field: 0x1 id, 0x2 message, 0x4 style, 0x8 url, 0x10 openMode, 0x20 showCancel,
     * 0x40 cancelButtonText, 0x80 showAgain, 0x100 discardOnAction. For example, 0x9 means only id
     * and url are present.
     */
    public int bitField0;
    public int id;
    public boolean hasId() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    /**
     * The bit is set even for 0, so an explicit id of 0 is written out and differs from an unset
     * id.
     */
    public static void setId(AppAlert message, int value) {
        message.bitField0 |= 0x00000001;
        message.id = value;
    }
    /**
     * Defaults to the empty string rather than null. setMessage rejects null with a
     * NullPointerException before touching the bit.
     */
    public String message = "";
    public static void setMessage(AppAlert message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000002;
        message.message = value;
    }
    /** Slider colours: 0 dark, 1 light. */
    public int style;
    /**
     * Any int is accepted and stored unchanged, including values outside the two described above.
     */
    public static void setStyle(AppAlert message, int value) {
        message.bitField0 |= 0x00000004;
        message.style = value;
    }
    /** The page the alert opens; without one the alert has no offer. */
    public String url = "";
    /**
     * Presence comes from bit 0x8, not from the string's content. A url parsed as an empty string
     * still counts as present, which makes hasOffer true.
     */
    public boolean hasUrl() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }
    /** How the page is opened. */
    public int openMode;
    /** Whether the dialog has a cancel button. */
    public boolean showCancel;
    public String cancelButtonText = "";
    /** Whether a discarded alert may show again. */
    public boolean showAgain;
    /** Whether acting on the alert discards it for good. */
    public boolean discardOnAction;

    /**
     * Reads the stored value only, without checking bit 0x20, so an unset field gives the default
     * false.
     */
    public boolean hasCancelButton() {
        return showCancel;
    }
    /**
     * Like hasCancelButton, this ignores the presence bit (0x80) and returns false when showAgain
     * was never set.
     */
    public boolean canShowAgain() {
        return showAgain;
    }
    /**
     * Delegates to hasUrl, so an offer exists exactly when bit 0x8 is set.
     */
    public boolean hasOffer() {
        return hasUrl();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AppAlert();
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
                AppAlert other = (AppAlert) arg1;
                // Each call passes both sides' presence bits along with their values, so the
                // visitor can pick a result per field. For a merge, the other message's bits are
                // ORed in once all fields are visited.
                id = visitor.visitInt(((bitField0 & 0x00000001) == 0x00000001), id,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.id);
                message = visitor.visitString(((bitField0 & 0x00000002) == 0x00000002), message,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.message);
                style = visitor.visitInt(((bitField0 & 0x00000004) == 0x00000004), style,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.style);
                url = visitor.visitString(((bitField0 & 0x00000008) == 0x00000008), url,
                        ((other.bitField0 & 0x00000008) == 0x00000008), other.url);
                openMode = visitor.visitInt(((bitField0 & 0x00000010) == 0x00000010), openMode,
                        ((other.bitField0 & 0x00000010) == 0x00000010), other.openMode);
                showCancel = visitor.visitBoolean(((bitField0 & 0x00000020) == 0x00000020), showCancel,
                        ((other.bitField0 & 0x00000020) == 0x00000020), other.showCancel);
                cancelButtonText = visitor.visitString(((bitField0 & 0x00000040) == 0x00000040), cancelButtonText,
                        ((other.bitField0 & 0x00000040) == 0x00000040), other.cancelButtonText);
                showAgain = visitor.visitBoolean(((bitField0 & 0x00000080) == 0x00000080), showAgain,
                        ((other.bitField0 & 0x00000080) == 0x00000080), other.showAgain);
                discardOnAction = visitor.visitBoolean(((bitField0 & 0x00000100) == 0x00000100), discardOnAction,
                        ((other.bitField0 & 0x00000100) == 0x00000100), other.discardOnAction);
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
                        // A tag is the field number shifted left 3, ORed with the wire type.
                        // Varint fields 1, 3, 5, 6, 8 and 9 give tags 8, 24, 40, 48, 64 and 72.
                        // Length-delimited strings 2, 4 and 7 give 18, 34 and 58.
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
                            case 8: {
                                bitField0 |= 0x00000001;
                                // If a field appears more than once in the stream, each read
                                // overwrites the previous value, so the last occurrence wins.
                                id = input.readInt32();
                                break;
                            }
                            case 18: {
                                bitField0 |= 0x00000002;
                                message = input.readString();
                                break;
                            }
                            case 24: {
                                bitField0 |= 0x00000004;
                                style = input.readInt32();
                                break;
                            }
                            case 34: {
                                bitField0 |= 0x00000008;
                                url = input.readString();
                                break;
                            }
                            case 40: {
                                bitField0 |= 0x00000010;
                                openMode = input.readInt32();
                                break;
                            }
                            case 48: {
                                bitField0 |= 0x00000020;
                                showCancel = input.readBool();
                                break;
                            }
                            case 58: {
                                bitField0 |= 0x00000040;
                                cancelButtonText = input.readString();
                                break;
                            }
                            case 64: {
                                bitField0 |= 0x00000080;
                                showAgain = input.readBool();
                                break;
                            }
                            case 72: {
                                bitField0 |= 0x00000100;
                                discardOnAction = input.readBool();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // As in the other messages, checked parse errors are wrapped in a
                        // RuntimeException because dynamicMethod cannot throw them.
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
                // The parser is built lazily and published through the volatile PARSER, so every
                // thread ends up with the same instance.
                if (PARSER == null) {
                    synchronized (AppAlert.class) {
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
        // Fields are written in ascending number order. Unset fields take no bytes, and unknown
        // fields are appended last.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeInt32(1, id);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeString(2, message);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, style);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeString(4, url);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.writeInt32(5, openMode);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.writeBool(6, showCancel);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.writeString(7, cancelButtonText);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            output.writeBool(8, showAgain);
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
            output.writeBool(9, discardOnAction);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // A cached value other than -1 is returned directly. Otherwise the total is summed from
        // set fields only and stored.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // With id set to 5, this adds 2 bytes: one tag byte and one varint byte. A negative
            // int32 is sign-extended to a 10-byte varint, so id -1 costs 11 bytes.
            size += CodedOutputStream.computeInt32Size(1, id);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            // A string field costs its tag byte, a varint length and its UTF-8 bytes; "Hi" adds 1
            // + 1 + 2 = 4.
            size += CodedOutputStream.computeStringSize(2, message);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeInt32Size(3, style);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeStringSize(4, url);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeInt32Size(5, openMode);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeBoolSize(6, showCancel);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeStringSize(7, cancelButtonText);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream.computeBoolSize(8, showAgain);
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream.computeBoolSize(9, discardOnAction);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    /**
     * Starts from the frozen default, so a new builder has every bit clear and every field at its
     * default.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static AppAlert parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<AppAlert> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Frozen in the static block so builders, parsers and default lookups can share it.
     */
    public static final AppAlert DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AppAlert();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<AppAlert> PARSER;

    /**
     * The Builder offers setters only for id, message and style.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<AppAlert, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setId(int value) {
            // copyOnWrite runs before each change, so the builder never mutates a message already
            // handed out by build.
            copyOnWrite();
            AppAlert.setId(instance, value);
            return this;
        }
        public Builder setMessage(String value) {
            copyOnWrite();
            AppAlert.setMessage(instance, value);
            return this;
        }
        public Builder setStyle(int value) {
            copyOnWrite();
            AppAlert.setStyle(instance, value);
            return this;
        }
    }
}
