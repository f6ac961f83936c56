/*
 * Holds a keyframe transform as four optional float fields and converts it to and from the
 * protobuf wire format. Each static setter sets one presence bit in bitField and then stores its
 * value. writeTo and getSerializedSize emit and count only the fields whose bits are set, in
 * field-number order. Stream parsing sets the same bits as each tag is read, and a merge visit
 * combines both messages' bits. TransformBuilder edits its instance through the static setters
 * after copyOnWrite, starting from the frozen DEFAULT_INSTANCE.
 */
package app.deform.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * A keyframe pose: scale (field 1), rotation in degrees (2), translateX (3) and translateY (4),
 * bits 0x1 to 0x8. A field is written or counted only when its bit is set.
 */
public final class TransformProto extends GeneratedMessageLite<TransformProto, TransformProto.TransformBuilder> {
    /**
     * Presence mask: 0x1 scale, 0x2 rotation, 0x4 translateX, 0x8 translateY. A field whose bit is
     * clear is left out of output, whatever its float holds.
     */
    public int bitField;
    public float scale;
    public boolean hasScale() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    /**
     * Setting the bit along with the value means an explicit 0.0f scale is still written; only a
     * never-set field is omitted.
     */
    public static void setScale(TransformProto message, float value) {
        message.bitField |= 0x00000001;
        message.scale = value;
    }
    public float rotation;
    public boolean hasRotation() {
        return ((bitField & 0x00000002) == 0x00000002);
    }
    public static void setRotation(TransformProto message, float value) {
        message.bitField |= 0x00000002;
        message.rotation = value;
    }
    public float translateX;
    public boolean hasTranslateX() {
        return ((bitField & 0x00000004) == 0x00000004);
    }
    public static void setTranslateX(TransformProto message, float value) {
        message.bitField |= 0x00000004;
        message.translateX = value;
    }
    public float translateY;
    public boolean hasTranslateY() {
        return ((bitField & 0x00000008) == 0x00000008);
    }
    public static void setTranslateY(TransformProto message, float value) {
        message.bitField |= 0x00000008;
        message.translateY = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TransformProto();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new TransformBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                TransformProto other = (TransformProto) arg1;
                // Each visitFloat call gets both sides' presence flags and values for one field
                // and returns the value to keep, so each of the four fields is decided on its own.
                scale = visitor.visitFloat(((this.bitField & 0x00000001) == 0x00000001), scale,
                        ((other.bitField & 0x00000001) == 0x00000001), other.scale);
                rotation = visitor.visitFloat(((this.bitField & 0x00000002) == 0x00000002), rotation,
                        ((other.bitField & 0x00000002) == 0x00000002), other.rotation);
                translateX = visitor.visitFloat(((this.bitField & 0x00000004) == 0x00000004), translateX,
                        ((other.bitField & 0x00000004) == 0x00000004), other.translateX);
                translateY = visitor.visitFloat(((this.bitField & 0x00000008) == 0x00000008), translateY,
                        ((other.bitField & 0x00000008) == 0x00000008), other.translateY);
                // Presence bits are combined only for this one visitor; with any other visitor,
                // bitField is left as it was.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // Example: this has scale and rotation (0x3) and other has translateX and
                    // translateY (0xC); the OR is 0xF, so all four fields are written afterwards.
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
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                // A zero tag is what readTag returns once the input is exhausted,
                                // ending the loop normally.
                                done = true;
                                break;
                            // This branch only takes tags no case below matches, including a known
                            // field number sent with a different wire type, because Java matches
                            // cases by value and not by order.
                            default: {
                                // An unknown tag whose handling returns false stops parsing.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tags are (field << 3) | 5, wire type 5 being fixed 32-bit: scale (1)
                            // gives 13, rotation (2) gives 21, translateX (3) gives 29, translateY
                            // (4) gives 37.
                            case 13: {
                                bitField |= 0x00000001;
                                scale = input.readFloat();
                                break;
                            }
                            case 21: {
                                bitField |= 0x00000002;
                                rotation = input.readFloat();
                                break;
                            }
                            case 29: {
                                // As in each float case, a field that repeats in the input keeps
                                // the last value read, and its bit stays set.
                                bitField |= 0x00000004;
                                translateX = input.readFloat();
                                break;
                            }
                            case 37: {
                                bitField |= 0x00000008;
                                translateY = input.readFloat();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures leave the method as unchecked exceptions wrapping an
                        // InvalidProtocolBufferException; fields parsed before the failure stay
                        // set on this instance.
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
                // Double-checked creation under the class lock; the volatile PARSER makes the one
                // created parser visible to every thread that reads it afterwards.
                if (PARSER == null) {
                    synchronized (TransformProto.class) {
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
        // Fields are written in ascending field number, and unknown fields go last, after all four
        // known ones.
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeFloat(1, scale);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeFloat(2, rotation);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeFloat(3, translateX);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeFloat(4, translateY);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A stored total other than -1 is returned as is, without re-reading the bits. Each set
        // float adds 5 bytes (one tag byte, four value bytes), so all four set and no unknown
        // fields give 20.
        if (size != -1) return size;
        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeFloatSize(1, scale);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeFloatSize(2, rotation);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeFloatSize(3, translateX);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeFloatSize(4, translateY);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    /**
     * The builder starts from the frozen default, so every field begins unset until a setter is
     * called.
     */
    public static TransformBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static final TransformProto DEFAULT_INSTANCE;
    static {
        // Built and frozen once at class load; builders start from it and GET_DEFAULT_INSTANCE
        // returns it.
        DEFAULT_INSTANCE = new TransformProto();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<TransformProto> PARSER;

    public static final class TransformBuilder extends
            GeneratedMessageLite.Builder<TransformProto, TransformBuilder> {
        public TransformBuilder() {
            super(DEFAULT_INSTANCE);
        }
        public TransformBuilder setScale(float value) {
            // copyOnWrite runs before each change so the instance being edited belongs to this
            // builder alone, not to a message already handed out.
            copyOnWrite();
            TransformProto.setScale(instance, value);
            return this;
        }
        public TransformBuilder setRotation(float value) {
            copyOnWrite();
            TransformProto.setRotation(instance, value);
            return this;
        }
        public TransformBuilder setTranslateX(float value) {
            copyOnWrite();
            TransformProto.setTranslateX(instance, value);
            return this;
        }
        public TransformBuilder setTranslateY(float value) {
            copyOnWrite();
            TransformProto.setTranslateY(instance, value);
            return this;
        }
    }
}
