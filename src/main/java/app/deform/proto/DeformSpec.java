/*
 * Holds a protobuf-lite message describing one deformation step, with each field tracked by its
 * own bit in bitField. The fields are two transform poses, a start and an end integer, a layer
 * name, an optional extra message and an optional matrix. SpecBuilder setters copy the builder's
 * instance and call the static setters, which store the value and set its bit; the parser in
 * dynamicMethod sets the same bits for fields 1 to 7. writeTo and getSerializedSize test those
 * bits in the same order. Output therefore holds only fields that were set, in field-number order,
 * followed by any unknown fields.
 */
package app.deform.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class DeformSpec extends GeneratedMessageLite<DeformSpec, DeformSpec.SpecBuilder> implements DeformSpecOrBuilder {
    /**
     * Bits 0x1 to 0x40 mark fields 1 to 7 in order: startPose, endPose, startValue, endValue,
     * layerName, extra, matrix.
     */
    public int bitField;
    public TransformProto startPose;
    public TransformProto getStartPose() {
        // Never null: an unset pose reads as TransformProto's default instance.
        return startPose == null ? TransformProto.DEFAULT_INSTANCE : startPose;
    }
    /**
     * Rejects null with NullPointerException before touching the field or the bit, so a failed
     * call changes nothing.
     */
    public static void setStartPose(DeformSpec spec, TransformProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        spec.startPose = value;
        spec.bitField |= 0x00000001;
    }
    public TransformProto endPose;
    public TransformProto getEndPose() {
        return endPose == null ? TransformProto.DEFAULT_INSTANCE : endPose;
    }
    public static void setEndPose(DeformSpec spec, TransformProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        spec.endPose = value;
        spec.bitField |= 0x00000002;
    }
    public int startValue;
    /**
     * An int needs no null check. Setting 0 still sets the bit, so a zero value is still written
     * out.
     */
    public static void setStartValue(DeformSpec spec, int value) {
        spec.bitField |= 0x00000004;
        spec.startValue = value;
    }
    public int endValue;
    public static void setEndValue(DeformSpec spec, int value) {
        spec.bitField |= 0x00000008;
        spec.endValue = value;
    }
    public String layerName = "";
    public static void setLayerName(DeformSpec spec, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        spec.bitField |= 0x00000010;
        spec.layerName = value;
    }
    public ExtraProto extra;
    /**
     * Never null; an unset extra reads as ExtraProto's default instance.
     */
    public ExtraProto getExtra() {
        return extra == null ? ExtraProto.DEFAULT_INSTANCE : extra;
    }
    public static void setExtra(DeformSpec spec, ExtraProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        spec.extra = value;
        spec.bitField |= 0x00000020;
    }
    public MatrixProto matrix;
    public MatrixProto getMatrix() {
        return matrix == null ? MatrixProto.DEFAULT_INSTANCE : matrix;
    }
    /**
     * Unlike the other setters this takes a builder and stores the message built from it at call
     * time. A null builder throws NullPointerException at build.
     */
    public static void setMatrix(DeformSpec spec, MatrixProto.MatrixBuilder builder) {
        spec.setMatrixFromBuilder(builder);
    }
    /**
     * The matrix bit is set only after build returns, so a build that throws leaves both the field
     * and its bit as they were.
     */
    public final void setMatrixFromBuilder(MatrixProto.MatrixBuilder builder) {
        matrix = builder.build();
        bitField |= 0x00000040;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DeformSpec();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new SpecBuilder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                DeformSpec other = (DeformSpec) arg1;
                // Message fields are passed without presence bits; the visitor decides from
                // whether each reference is null.
                startPose = visitor.visitMessage(startPose, other.startPose);
                endPose = visitor.visitMessage(endPose, other.endPose);
                // Scalar fields pass both presence bits, since an unset int and an explicit 0 hold
                // the same value.
                startValue = visitor.visitInt((((this.bitField & 0x00000004) == 0x00000004)),
                        startValue,
                        (((other.bitField & 0x00000004) == 0x00000004)),
                        other.startValue);
                endValue = visitor.visitInt((((this.bitField & 0x00000008) == 0x00000008)),
                        endValue,
                        (((other.bitField & 0x00000008) == 0x00000008)),
                        other.endValue);
                // layerName also passes presence bits, so an unset name can be told apart from a
                // set one with the same text.
                layerName = visitor.visitString(
                        (((this.bitField & 0x00000010) == 0x00000010)), layerName,
                        (((other.bitField & 0x00000010) == 0x00000010)), other.layerName);
                extra = visitor.visitMessage(extra, other.extra);
                matrix = visitor.visitMessage(matrix, other.matrix);
                // Bits are unioned only for a merge, so after merging a field counts as set if
                // either message had it.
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
                        // Each tag is field number times 8 plus wire type; 0 signals end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // The default label sits first but still matches only tags that no
                            // case below names. Unknown fields are kept for writeTo, and false
                            // from parseUnknownField ends the loop.
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1, length-delimited. A startPose already present
                            // becomes a builder, so a second occurrence merges into it instead of
                            // replacing it.
                            case 10: {
                                TransformProto.TransformBuilder subBuilder = null;
                                if (((this.bitField & 0x00000001) == 0x00000001)) {
                                    subBuilder = (TransformProto.TransformBuilder) startPose
                                            .toBuilder();
                                }
                                startPose = input.readMessage(TransformProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(startPose);
                                    // buildPartial skips the initialization check, so the merged
                                    // pose is stored as it is.
                                    startPose = subBuilder.buildPartial();
                                }
                                this.bitField |= 0x00000001;
                                break;
                            }
                            // Tag 18 is field 2; endPose follows the same merge-on-repeat rule as
                            // startPose.
                            case 18: {
                                TransformProto.TransformBuilder subBuilder = null;
                                if (((this.bitField & 0x00000002) == 0x00000002)) {
                                    subBuilder = (TransformProto.TransformBuilder) endPose
                                            .toBuilder();
                                }
                                endPose = input.readMessage(TransformProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(endPose);
                                    endPose = subBuilder.buildPartial();
                                }
                                this.bitField |= 0x00000002;
                                break;
                            }
                            // Tags 24 and 32 are fields 3 and 4 with varint wire type; a repeated
                            // value replaces the earlier one.
                            case 24: {
                                this.bitField |= 0x00000004;
                                startValue = input.readInt32();
                                break;
                            }
                            case 32: {
                                this.bitField |= 0x00000008;
                                endValue = input.readInt32();
                                break;
                            }
                            // Tag 42 is field 5, the layer name, read as a UTF-8 string.
                            case 42: {
                                String s = input.readString();
                                this.bitField |= 0x00000010;
                                layerName = s;
                                break;
                            }
                            // Tags 50 and 58 are fields 6 and 7; extra and matrix merge into any
                            // earlier occurrence, just as the poses do.
                            case 50: {
                                ExtraProto.ExtraBuilder subBuilder = null;
                                if (((this.bitField & 0x00000020) == 0x00000020)) {
                                    subBuilder = (ExtraProto.ExtraBuilder) extra
                                            .toBuilder();
                                }
                                extra = input.readMessage(ExtraProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(extra);
                                    extra = subBuilder.buildPartial();
                                }
                                this.bitField |= 0x00000020;
                                break;
                            }
                            case 58: {
                                MatrixProto.MatrixBuilder subBuilder = null;
                                if (((this.bitField & 0x00000040) == 0x00000040)) {
                                    subBuilder = (MatrixProto.MatrixBuilder) matrix
                                            .toBuilder();
                                }
                                matrix = input.readMessage(MatrixProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(matrix);
                                    matrix = subBuilder.buildPartial();
                                }
                                this.bitField |= 0x00000040;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors escape as RuntimeException. An IOException is first wrapped in an
                        // InvalidProtocolBufferException that carries its message.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()));
                    } finally {
                    }
                }
            }
            // Reached both directly and by fall-through when the parse loop ends, so a finished
            // parse returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER is created once and afterwards read
                // without taking the lock.
                if (PARSER == null) {
                    synchronized (DeformSpec.class) {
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
        // Fields go out in field-number order, each only when its bit is set. An int field set to
        // 0 is still written, because presence comes from the bit, not the value.
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeMessage(1, getStartPose());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, getEndPose());
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, startValue);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeInt32(4, endValue);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.writeString(5, layerName);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            output.writeMessage(6, getExtra());
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            output.writeMessage(7, getMatrix());
        }
        // Unknown fields kept during parsing are written after the known ones.
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; once computed, the total is stored in memoizedSerializedSize
        // and returned directly on later calls.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(1, getStartPose());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeMessageSize(2, getEndPose());
        }
        // Each term covers the tag, a length prefix where the wire type has one, and the payload.
        // For example, startValue 5 as field 3 costs 1 tag byte plus 1 varint byte, 2 in all.
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, startValue);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(4, endValue);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeStringSize(5, layerName);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeMessageSize(6, getExtra());
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeMessageSize(7, getMatrix());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    /**
     * Copies the immutable default instance into a fresh SpecBuilder, which DeformFrame.toProto
     * then fills.
     */
    public static SpecBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Returns the shared parser, which GET_PARSER creates lazily the first time it is asked for.
     */
    public static Parser<DeformSpec> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Frozen by makeImmutable in the static block. Builders start from it, and
     * DeformAction.getSpec falls back to it.
     */
    public static final DeformSpec DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DeformSpec();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<DeformSpec> PARSER;

    public static final class SpecBuilder extends
            GeneratedMessageLite.Builder<DeformSpec, SpecBuilder> implements
            DeformSpecOrBuilder {
        /**
         * Starts from the default instance; the first setter call makes copyOnWrite give the
         * builder its own mutable copy.
         */
        public SpecBuilder() {
            super(DEFAULT_INSTANCE);
        }
        public SpecBuilder setStartPose(TransformProto value) {
            copyOnWrite();
            DeformSpec.setStartPose(instance, value);
            return this;
        }
        public SpecBuilder setEndPose(TransformProto value) {
            copyOnWrite();
            DeformSpec.setEndPose(instance, value);
            return this;
        }
        public SpecBuilder setStartValue(int value) {
            copyOnWrite();
            DeformSpec.setStartValue(instance, value);
            return this;
        }
        public SpecBuilder setEndValue(int value) {
            copyOnWrite();
            DeformSpec.setEndValue(instance, value);
            return this;
        }
        public SpecBuilder setLayerName(String value) {
            copyOnWrite();
            DeformSpec.setLayerName(instance, value);
            return this;
        }
        public SpecBuilder setExtra(ExtraProto value) {
            copyOnWrite();
            DeformSpec.setExtra(instance, value);
            return this;
        }
        /**
         * Takes a matrix builder rather than a message; DeformSpec.setMatrix builds it at once.
         */
        public SpecBuilder setMatrix(MatrixProto.MatrixBuilder builderForValue) {
            copyOnWrite();
            DeformSpec.setMatrix(instance, builderForValue);
            return this;
        }
    }
}
