/*
 * Holds a transformation as a protobuf-lite message and converts it to and from the wire format.
 * The static setters and the builder record a presence bit in bitField for each optional float,
 * and the stream parser sets the same bits as it reads. writeTo and getSerializedSize then emit or
 * count only the marked floats, plus every entry of the float list. The shared DEFAULT_INSTANCE is
 * frozen at class load, so the builder copies it before any change and the list is copied before
 * its first append.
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
 * A stored transformation: the nine Matrix values in getValues order (field 1, repeated, no bit),
 * then offsetX, offsetY, scale and rotation (fields 2 to 5, bits 0x1 to 0x8). A field is written
 * or counted only when its bit is set.
 */
public final class MatrixProto extends GeneratedMessageLite<MatrixProto, MatrixProto.MatrixBuilder> {
    /**
     * Zero on a new message, so every optional float reads as absent until a setter or the parser
     * sets its bit; the float fields alone cannot tell a stored 0.0 from an unset one.
     */
    public int bitField;
    /**
     * Starts as the library's shared empty list, which is not modifiable; every append path checks
     * isModifiable and swaps in a mutable copy first.
     */
    public Internal.FloatList values = emptyFloatList();
    /**
     * The copy step keeps the shared empty list, and any list frozen by makeImmutable, unchanged
     * for every other message that holds it.
     */
    public static void addValues(MatrixProto message, float value) {
        if (!message.values.isModifiable()) {
            message.values = GeneratedMessageLite.mutableCopy(message.values);
        }
        message.values.addFloat(value);
    }
    public float offsetX;
    /**
     * Tests only bit 0x1, so an offsetX of 0 still counts as present once it has been set.
     */
    public boolean hasOffsetX() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    /**
     * Sets the bit and the value together; no shown method clears the bit again.
     */
    public static void setOffsetX(MatrixProto message, float value) {
        message.bitField |= 0x00000001;
        message.offsetX = value;
    }
    public float offsetY;
    public boolean hasOffsetY() {
        return ((bitField & 0x00000002) == 0x00000002);
    }
    public static void setOffsetY(MatrixProto message, float value) {
        message.bitField |= 0x00000002;
        message.offsetY = value;
    }
    public float scale;
    public boolean hasScale() {
        return ((bitField & 0x00000004) == 0x00000004);
    }
    public static void setScale(MatrixProto message, float value) {
        message.bitField |= 0x00000004;
        message.scale = value;
    }
    public float rotation;
    public boolean hasRotation() {
        return ((bitField & 0x00000008) == 0x00000008);
    }
    public static void setRotation(MatrixProto message, float value) {
        message.bitField |= 0x00000008;
        message.rotation = value;
    }

    /**
     * The library calls this single entry point with a MethodToInvoke to create, freeze, merge,
     * parse or describe messages of this type; the arguments arrive untyped and each case casts
     * them.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MatrixProto();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Freezing the list forces later appends through addValues to copy it first; the four
            // float fields need no step here.
            case MAKE_IMMUTABLE: {
                values.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new MatrixBuilder();
            }
            // Merges other into this message field by field: each visitFloat call gets both
            // presence flags and both values and returns the one to keep, and visitFloatList
            // returns the combined list.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                MatrixProto other = (MatrixProto) arg1;
                values = visitor.visitFloatList(values, other.values);
                offsetX = visitor.visitFloat(((this.bitField & 0x00000001) == 0x00000001), offsetX,
                        ((other.bitField & 0x00000001) == 0x00000001), other.offsetX);
                offsetY = visitor.visitFloat(((this.bitField & 0x00000002) == 0x00000002), offsetY,
                        ((other.bitField & 0x00000002) == 0x00000002), other.offsetY);
                scale = visitor.visitFloat(((this.bitField & 0x00000004) == 0x00000004), scale,
                        ((other.bitField & 0x00000004) == 0x00000004), other.scale);
                rotation = visitor.visitFloat(((this.bitField & 0x00000008) == 0x00000008), rotation,
                        ((other.bitField & 0x00000008) == 0x00000008), other.rotation);
                // Presence bits are combined only for this one visitor; with any other visitor,
                // bitField is left as it was.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            }
            // Reads tags until the end marker or an unknown-field stop. A tag is the field number
            // times eight plus the wire type, so field 1 as a fixed 32-bit float is 1*8+5 = 13 and
            // field 5 is 5*8+5 = 45.
            case MERGE_FROM_STREAM: {
                CodedInputStream input =
                        (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // readTag returns 0 when the input is used up, which ends the loop
                            // normally.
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
                            case 13: {
                                if (!values.isModifiable()) {
                                    values = GeneratedMessageLite.mutableCopy(values);
                                }
                                values.addFloat(input.readFloat());
                                break;
                            }
                            // Tag 10 is 1*8+2. For example, a length of 36 bytes holds 9 floats,
                            // so the copy gets capacity size()+9 and the loop reads until the
                            // limit is used up.
                            case 10: {
                                // The packed form of the same field: one length, then the floats.
                                int length = input.readRawVarint32();
                                // pushLimit confines reads to the packed bytes and returns the
                                // outer limit, which popLimit restores so that the fields after
                                // the block are read normally.
                                int limit = input.pushLimit(length);
                                // With a zero length, the copy is skipped and the shared list
                                // stays in place.
                                if (!values.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    values = values.mutableCopyWithCapacity(values.size() + length / 4);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    values.addFloat(input.readFloat());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            // Each optional float sets its presence bit before reading, so writeTo
                            // emits it again even when the value read is 0.
                            case 21: {
                                bitField |= 0x00000001;
                                offsetX = input.readFloat();
                                break;
                            }
                            case 29: {
                                bitField |= 0x00000002;
                                offsetY = input.readFloat();
                                break;
                            }
                            case 37: {
                                bitField |= 0x00000004;
                                scale = input.readFloat();
                                break;
                            }
                            case 45: {
                                bitField |= 0x00000008;
                                rotation = input.readFloat();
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
            // Builds the parser once under double-checked locking; because PARSER is volatile, a
            // thread that sees it non-null also sees it fully built.
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (MatrixProto.class) {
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
     * Writes the list first, as one unpacked fixed-32 entry per float under field 1. Then it
     * writes each optional float whose bit is set, then any unknown fields kept from parsing.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        for (int i = 0; i < values.size(); i++) {
            output.writeFloat(1, values.getFloat(i));
        }
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeFloat(2, offsetX);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeFloat(3, offsetY);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeFloat(4, scale);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeFloat(5, rotation);
        }
        unknownFields.writeTo(output);
    }
    /**
     * The result is cached in memoizedSerializedSize, where -1 means not yet computed; the first
     * call sums the parts and stores the total.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // Four bytes per float plus a one-byte tag each, unpacked.
        size += 4 * values.size();
        size += 1 * values.size();
        // computeFloatSize gives one tag byte plus four value bytes, so a message with nine values
        // and only offsetX set counts 45 + 5 = 50 bytes before unknown fields.
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeFloatSize(2, offsetX);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeFloatSize(3, offsetY);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeFloatSize(4, scale);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeFloatSize(5, rotation);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static MatrixBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Shared empty message frozen at class load; newBuilder, the builder constructor and the
     * parser all start from it.
     */
    public static final MatrixProto DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new MatrixProto();
        DEFAULT_INSTANCE.makeImmutable();
    }
    /**
     * Filled lazily by GET_PARSER.
     */
    public static volatile Parser<MatrixProto> PARSER;

    /**
     * Each setter calls copyOnWrite before changing instance, so the builder never writes into the
     * frozen default it starts from.
     */
    public static final class MatrixBuilder extends
            GeneratedMessageLite.Builder<MatrixProto, MatrixBuilder> {
        public MatrixBuilder() {
            super(DEFAULT_INSTANCE);
        }
        public MatrixBuilder addValues(float value) {
            copyOnWrite();
            MatrixProto.addValues(instance, value);
            return this;
        }
        public MatrixBuilder setOffsetX(float value) {
            copyOnWrite();
            MatrixProto.setOffsetX(instance, value);
            return this;
        }
        public MatrixBuilder setOffsetY(float value) {
            copyOnWrite();
            MatrixProto.setOffsetY(instance, value);
            return this;
        }
        public MatrixBuilder setScale(float value) {
            copyOnWrite();
            MatrixProto.setScale(instance, value);
            return this;
        }
        public MatrixBuilder setRotation(float value) {
            copyOnWrite();
            MatrixProto.setRotation(instance, value);
            return this;
        }
    }
}
