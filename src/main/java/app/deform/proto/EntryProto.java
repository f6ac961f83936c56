/*
 * A protobuf-lite message for one gallery entry: nine optional fields tracked by presence bits in
 * bitField, plus one repeated list of deform specs. Static setters reject null, set the bit and
 * store the value, while Builder methods copy the message on first write and then call those
 * setters. dynamicMethod lets the library create, freeze, merge and parse instances. writeTo and
 * getSerializedSize emit only fields whose bit is set, in field-number order.
 */
package app.deform.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * One gallery entry, stored as a file named warp_<time>. Fields 1 to 4 are the URIs of the
 * original image, its preview, the result image and its preview; 5 the face params (bit 0x10);
 * 6 the displacement file name; 7 the deform specs (repeated, no bit); 8 the preset effect name;
 * 9 the name; 10 the action. A field is written or counted only when its bit is set.
 */
public final class EntryProto extends GeneratedMessageLite<EntryProto, EntryProto.Builder> {
    /**
     * The presence bits are 0x1 original, 0x2 originalPreview, 0x4 warped, 0x8 warpedPreview, 0x10
     * faceParams, 0x20 displacement, 0x40 preset, 0x80 name and 0x100 action; frames has no bit.
     */
    public int bitField;
    /**
     * Starts as the empty string. hasOriginal, not the value, tells whether the field was set, so
     * setting "" still marks it present and it gets written.
     */
    public String original = "";
    public boolean hasOriginal() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    /**
     * A null value throws NullPointerException before anything changes; otherwise the bit is set
     * and the value stored. Every other string setter takes the same steps with its own bit.
     */
    public static void setOriginal(EntryProto message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 0x00000001;
        message.original = value;
    }
    public String originalPreview = "";
    public boolean hasOriginalPreview() {
        return ((bitField & 0x00000002) == 0x00000002);
    }
    public static void setOriginalPreview(EntryProto message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 0x00000002;
        message.originalPreview = value;
    }
    public String warped = "";
    public boolean hasWarped() {
        return ((bitField & 0x00000004) == 0x00000004);
    }
    public static void setWarped(EntryProto message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 0x00000004;
        message.warped = value;
    }
    public String warpedPreview = "";
    public boolean hasWarpedPreview() {
        return ((bitField & 0x00000008) == 0x00000008);
    }
    public static void setWarpedPreview(EntryProto message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 0x00000008;
        message.warpedPreview = value;
    }
    /**
     * Stays null until set or parsed, so reads should go through getFaceParams.
     */
    public FaceParams faceParams;
    public boolean hasFaceParams() {
        return ((bitField & 0x00000010) == 0x00000010);
    }
    /**
     * Never returns null: an unset faceParams reads as FaceParams.DEFAULT_INSTANCE.
     */
    public FaceParams getFaceParams() {
        return faceParams == null ? FaceParams.DEFAULT_INSTANCE : faceParams;
    }
    /**
     * Replaces any earlier value outright, whereas a second field 5 in a parsed stream is merged
     * into the first.
     */
    public static void setFaceParams(EntryProto message, FaceParams value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.faceParams = value;
        message.bitField |= 0x00000010;
    }
    public String displacement = "";
    public boolean hasDisplacement() {
        return ((bitField & 0x00000020) == 0x00000020);
    }
    public static void setDisplacement(EntryProto message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 0x00000020;
        message.displacement = value;
    }
    /**
     * Repeated field 7 has no presence bit; an empty list is how it reads as unset.
     */
    public Internal.ProtobufList<DeformSpec> frames = emptyProtobufList();
    /**
     * Rejects null and copies a frozen list before appending, just as the setters on
     * DeformSettings do.
     */
    public static void addFrames(EntryProto message, DeformSpec value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.frames.isModifiable()) {
            message.frames = GeneratedMessageLite.mutableCopy(message.frames);
        }
        message.frames.add(value);
    }
    public String preset = "";
    public boolean hasPreset() {
        return ((bitField & 0x00000040) == 0x00000040);
    }
    public static void setPreset(EntryProto message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 0x00000040;
        message.preset = value;
    }
    public String name = "";
    public boolean hasName() {
        return ((bitField & 0x00000080) == 0x00000080);
    }
    public static void setName(EntryProto message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 0x00000080;
        message.name = value;
    }
    public DeformAction action;
    public boolean hasAction() {
        return ((bitField & 0x00000100) == 0x00000100);
    }
    /**
     * Never returns null: an unset action reads as DeformAction.DEFAULT_INSTANCE.
     */
    public DeformAction getAction() {
        return action == null ? DeformAction.DEFAULT_INSTANCE : action;
    }
    public static void setAction(EntryProto message, DeformAction value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.action = value;
        message.bitField |= 0x00000100;
    }
    /**
     * Clearing both the reference and the bit makes hasAction return false and getAction return
     * the default instance.
     */
    public static void clearAction(EntryProto message) {
        message.action = null;
        message.bitField &= ~0x00000100;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EntryProto();
            }
            case IS_INITIALIZED: {
                // No field is required, so a non-null answer, read as initialized, is returned
                // every time.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Only the list is changed in place; the setters replace string and message fields
                // instead of modifying them.
                frames.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                EntryProto other = (EntryProto) arg1;
                // visitString receives both presence flags. With the merge visitor, a field set in
                // other replaces this one's value, and a field unset in other is kept as it is.
                original = visitor.visitString(((this.bitField & 0x00000001) == 0x00000001), original,
                        ((other.bitField & 0x00000001) == 0x00000001), other.original);
                originalPreview = visitor.visitString(((this.bitField & 0x00000002) == 0x00000002), originalPreview,
                        ((other.bitField & 0x00000002) == 0x00000002), other.originalPreview);
                warped = visitor.visitString(((this.bitField & 0x00000004) == 0x00000004), warped,
                        ((other.bitField & 0x00000004) == 0x00000004), other.warped);
                warpedPreview = visitor.visitString(((this.bitField & 0x00000008) == 0x00000008), warpedPreview,
                        ((other.bitField & 0x00000008) == 0x00000008), other.warpedPreview);
                // Sub-messages are passed without flags; when both are non-null, the merge visitor
                // combines them field by field.
                faceParams = visitor.visitMessage(faceParams, other.faceParams);
                displacement = visitor.visitString(((this.bitField & 0x00000020) == 0x00000020), displacement,
                        ((other.bitField & 0x00000020) == 0x00000020), other.displacement);
                frames = visitor.visitList(frames, other.frames);
                preset = visitor.visitString(((this.bitField & 0x00000040) == 0x00000040), preset,
                        ((other.bitField & 0x00000040) == 0x00000040), other.preset);
                name = visitor.visitString(((this.bitField & 0x00000080) == 0x00000080), name,
                        ((other.bitField & 0x00000080) == 0x00000080), other.name);
                action = visitor.visitMessage(action, other.action);
                // Presence bits are combined only for this one visitor; with any other visitor,
                // bitField is left as it was.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input =
                        (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is the field number times 8 plus wire type 2. So 10 is field 1,
                        // 42 (5 times 8 plus 2) is faceParams, 82 is action, and 0 ends the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // An unknown tag whose handling returns false stops parsing.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                bitField |= 0x00000001;
                                // When a string field occurs more than once, each occurrence
                                // overwrites the earlier one, so the last one wins.
                                original = input.readString();
                                break;
                            }
                            case 18: {
                                bitField |= 0x00000002;
                                originalPreview = input.readString();
                                break;
                            }
                            case 26: {
                                bitField |= 0x00000004;
                                warped = input.readString();
                                break;
                            }
                            case 34: {
                                bitField |= 0x00000008;
                                warpedPreview = input.readString();
                                break;
                            }
                            case 42: {
                                // If faceParams was already read, its earlier value is put into a
                                // builder and the new one is merged over it. Repeated occurrences
                                // of field 5 therefore combine field by field instead of replacing
                                // one another.
                                FaceParams.Builder subBuilder = null;
                                if (((bitField & 0x00000010) == 0x00000010)) {
                                    subBuilder = faceParams.toBuilder();
                                }
                                // Parses one length-delimited FaceParams with that message's own
                                // parser.
                                faceParams = input.readMessage(FaceParams.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(faceParams);
                                    faceParams = subBuilder.buildPartial();
                                }
                                // The bit is set only after the read, so the check above sees
                                // nothing but earlier occurrences.
                                bitField |= 0x00000010;
                                break;
                            }
                            case 50: {
                                bitField |= 0x00000020;
                                displacement = input.readString();
                                break;
                            }
                            case 58: {
                                // Each field 7 occurrence appends one DeformSpec, copying the list
                                // first if it is frozen.
                                if (!frames.isModifiable()) {
                                    frames = GeneratedMessageLite.mutableCopy(frames);
                                }
                                frames.add(input.readMessage(DeformSpec.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                            case 66: {
                                bitField |= 0x00000040;
                                preset = input.readString();
                                break;
                            }
                            case 74: {
                                bitField |= 0x00000080;
                                name = input.readString();
                                break;
                            }
                            case 82: {
                                // Merges repeated occurrences of field 10 the same way faceParams
                                // is merged. On the first occurrence subBuilder stays null and the
                                // parsed message is stored as it is.
                                DeformAction.ActionBuilder subBuilder = null;
                                if (((bitField & 0x00000100) == 0x00000100)) {
                                    subBuilder = action.toBuilder();
                                }
                                action = input.readMessage(DeformAction.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(action);
                                    action = subBuilder.buildPartial();
                                }
                                bitField |= 0x00000100;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave as a RuntimeException; a plain I/O error is first
                        // wrapped as InvalidProtocolBufferException.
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
                // Creates the parser lazily; the volatile field plus the second check under the
                // class lock keep racing threads from building two parsers.
                if (PARSER == null) {
                    synchronized (EntryProto.class) {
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
        // Only fields whose bit is set are written, in field-number order, so a field holding ""
        // that was never set is left out.
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeString(1, original);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeString(2, originalPreview);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeString(3, warped);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeString(4, warpedPreview);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            // Written through getFaceParams, which substitutes the default instance when the
            // reference is null.
            output.writeMessage(5, getFaceParams());
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            output.writeString(6, displacement);
        }
        // Frames are written between fields 6 and 8, which keeps the whole output in field-number
        // order, one entry per element.
        for (int i = 0; i < frames.size(); i++) {
            output.writeMessage(7, frames.get(i));
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            output.writeString(8, preset);
        }
        if (((bitField & 0x00000080) == 0x00000080)) {
            output.writeString(9, name);
        }
        if (((bitField & 0x00000100) == 0x00000100)) {
            output.writeMessage(10, getAction());
        }
        // Fields the parser didn't recognize are written back after the known ones.
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 marks a size not yet computed; the first result is cached and returned on later
        // calls.
        if (size != -1) return size;
        size = 0;
        // Each check here mirrors one in writeTo, so the size equals the bytes written. A field
        // added to one method must be added to the other.
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeStringSize(1, original);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeStringSize(2, originalPreview);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeStringSize(3, warped);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeStringSize(4, warpedPreview);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeMessageSize(5, getFaceParams());
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeStringSize(6, displacement);
        }
        for (int i = 0; i < frames.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(7, frames.get(i));
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeStringSize(8, preset);
        }
        if (((bitField & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeStringSize(9, name);
        }
        if (((bitField & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeMessageSize(10, getAction());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        // Gives a builder for a new, empty entry.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static EntryProto parseFrom(java.io.InputStream input) throws IOException {
        // Parses the whole stream into a new message, applying the tag handling in
        // MERGE_FROM_STREAM.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static final EntryProto DEFAULT_INSTANCE;
    static {
        // Frozen so that the shared default, which parsing and builders start from, can't be
        // changed.
        DEFAULT_INSTANCE = new EntryProto();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<EntryProto> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<EntryProto, Builder> {
        /**
         * Starts from the default instance; copyOnWrite gives the builder its own message before
         * the first change.
         */
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setOriginal(String value) {
            // copyOnWrite runs first so that a message already built from this builder isn't
            // altered by the setter.
            copyOnWrite();
            EntryProto.setOriginal(instance, value);
            return this;
        }
        public Builder setWarped(String value) {
            copyOnWrite();
            EntryProto.setWarped(instance, value);
            return this;
        }
        public Builder setFaceParams(FaceParams value) {
            copyOnWrite();
            EntryProto.setFaceParams(instance, value);
            return this;
        }
        public Builder setDisplacement(String value) {
            copyOnWrite();
            EntryProto.setDisplacement(instance, value);
            return this;
        }
        public Builder addFrames(DeformSpec value) {
            copyOnWrite();
            EntryProto.addFrames(instance, value);
            return this;
        }
        public Builder setPreset(String value) {
            copyOnWrite();
            EntryProto.setPreset(instance, value);
            return this;
        }
        public Builder setName(String value) {
            copyOnWrite();
            EntryProto.setName(instance, value);
            return this;
        }
        public Builder setAction(DeformAction value) {
            copyOnWrite();
            EntryProto.setAction(instance, value);
            return this;
        }
        public Builder clearAction() {
            // Acts only on the builder's own copy, removing both the action and its bit.
            copyOnWrite();
            EntryProto.clearAction(instance);
            return this;
        }
    }
}
