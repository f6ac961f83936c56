/*
 * Carries face geometry for a deform spec as a protocol-buffer message: nine points held as
 * PointProto sub-messages, plus eight numeric fields for distance, center, angles and image size.
 * Each setter stores a value and raises that field's presence bit in bitField. writeTo,
 * getSerializedSize and the merge logic all read those bits, so a field whose bit is clear is not
 * written, counted or treated as present. The library calls dynamicMethod to create instances,
 * merge one message into another and parse from a stream. Builder keeps a working instance and
 * forwards each of its setters to the matching static setter here.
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
 * Face geometry in the pixels of an image width by height. left_eye is the eye on the image's
 * left (smaller x). point_a is the top of the head ellipse, point_b its other axis end and handle
 * the side point that sets its width. center_x and center_y are the midpoint of the eyes.
 * Fields 1 to 17 take bits 0x1 to 0x10000 in that order; a field is written or counted only when
 * its bit is set.
 */
public final class FaceParams extends GeneratedMessageLite<FaceParams, FaceParams.Builder> {
    /**
     * Holds the presence flags for all seventeen fields, one bit each. Setters, parsing and
     * merging only ever OR bits in, and nothing in this class clears them, so a field that has
     * been marked present stays present.
     */
    public int bitField;
    public PointProto leftEye;
    /**
     * Presence comes from bitField, not from the field itself: a point counts as set only once
     * setLeftEye, parsing or a merge has raised bit 0x1.
     */
    public boolean hasLeftEye() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    /**
     * Never returns null: an unset leftEye reads as PointProto.DEFAULT_INSTANCE.
     */
    public PointProto getLeftEye() {
        // Callers can read a point without a null check. Use hasLeftEye to tell an unset point
        // from a default one.
        return leftEye == null ? PointProto.DEFAULT_INSTANCE : leftEye;
    }
    /**
     * The setter is static so that Builder can apply it to its working instance. A null point is
     * rejected with NullPointerException before anything changes, so this setter never raises the
     * bit without storing a point.
     */
    public static void setLeftEye(FaceParams message, PointProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.leftEye = value;
        message.bitField |= 0x00000001;
    }
    public PointProto rightEye;
    public boolean hasRightEye() {
        return ((bitField & 0x00000002) == 0x00000002);
    }
    /**
     * Never returns null: an unset rightEye reads as PointProto.DEFAULT_INSTANCE.
     */
    public PointProto getRightEye() {
        return rightEye == null ? PointProto.DEFAULT_INSTANCE : rightEye;
    }
    public static void setRightEye(FaceParams message, PointProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.rightEye = value;
        message.bitField |= 0x00000002;
    }
    public PointProto mouth;
    public boolean hasMouth() {
        return ((bitField & 0x00000004) == 0x00000004);
    }
    /**
     * Never returns null: an unset mouth reads as PointProto.DEFAULT_INSTANCE.
     */
    public PointProto getMouth() {
        return mouth == null ? PointProto.DEFAULT_INSTANCE : mouth;
    }
    public static void setMouth(FaceParams message, PointProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.mouth = value;
        message.bitField |= 0x00000004;
    }
    public PointProto chin;
    public boolean hasChin() {
        return ((bitField & 0x00000008) == 0x00000008);
    }
    /**
     * Never returns null: an unset chin reads as PointProto.DEFAULT_INSTANCE.
     */
    public PointProto getChin() {
        return chin == null ? PointProto.DEFAULT_INSTANCE : chin;
    }
    public static void setChin(FaceParams message, PointProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.chin = value;
        message.bitField |= 0x00000008;
    }
    public PointProto leftEar;
    public boolean hasLeftEar() {
        return ((bitField & 0x00000010) == 0x00000010);
    }
    /**
     * Never returns null: an unset leftEar reads as PointProto.DEFAULT_INSTANCE.
     */
    public PointProto getLeftEar() {
        return leftEar == null ? PointProto.DEFAULT_INSTANCE : leftEar;
    }
    public static void setLeftEar(FaceParams message, PointProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.leftEar = value;
        message.bitField |= 0x00000010;
    }
    public PointProto rightEar;
    public boolean hasRightEar() {
        return ((bitField & 0x00000020) == 0x00000020);
    }
    /**
     * Never returns null: an unset rightEar reads as PointProto.DEFAULT_INSTANCE.
     */
    public PointProto getRightEar() {
        return rightEar == null ? PointProto.DEFAULT_INSTANCE : rightEar;
    }
    public static void setRightEar(FaceParams message, PointProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.rightEar = value;
        message.bitField |= 0x00000020;
    }
    /**
     * pointA, pointB and handle follow the same pattern as the eye points: a nullable field, a bit
     * check, a default-returning getter and a null-rejecting static setter.
     */
    public PointProto pointA;
    public boolean hasPointA() {
        return ((bitField & 0x00000040) == 0x00000040);
    }
    /**
     * Never returns null: an unset pointA reads as PointProto.DEFAULT_INSTANCE.
     */
    public PointProto getPointA() {
        return pointA == null ? PointProto.DEFAULT_INSTANCE : pointA;
    }
    public static void setPointA(FaceParams message, PointProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.pointA = value;
        message.bitField |= 0x00000040;
    }
    public PointProto pointB;
    public boolean hasPointB() {
        return ((bitField & 0x00000080) == 0x00000080);
    }
    /**
     * Never returns null: an unset pointB reads as PointProto.DEFAULT_INSTANCE.
     */
    public PointProto getPointB() {
        return pointB == null ? PointProto.DEFAULT_INSTANCE : pointB;
    }
    public static void setPointB(FaceParams message, PointProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.pointB = value;
        message.bitField |= 0x00000080;
    }
    public PointProto handle;
    public boolean hasHandle() {
        return ((bitField & 0x00000100) == 0x00000100);
    }
    /**
     * Never returns null: an unset handle reads as PointProto.DEFAULT_INSTANCE.
     */
    public PointProto getHandle() {
        return handle == null ? PointProto.DEFAULT_INSTANCE : handle;
    }
    public static void setHandle(FaceParams message, PointProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.handle = value;
        message.bitField |= 0x00000100;
    }
    /**
     * eyesDistance has no getter, so callers read the public field. On a fresh instance it holds
     * 0.0f, the Java default, until it is set or parsed.
     */
    public float eyesDistance;
    public boolean hasEyesDistance() {
        return ((bitField & 0x00000200) == 0x00000200);
    }
    /**
     * Primitive setters need no null check. They raise the bit and then store the value, both on
     * the message passed in.
     */
    public static void setEyesDistance(FaceParams message, float value) {
        message.bitField |= 0x00000200;
        message.eyesDistance = value;
    }
    public int centerX;
    public boolean hasCenterX() {
        return ((bitField & 0x00000400) == 0x00000400);
    }
    /**
     * Returns 0 when the field is unset, so callers need hasCenterX to tell an unset center from a
     * center at x = 0.
     */
    public int getCenterX() {
        return centerX;
    }
    public static void setCenterX(FaceParams message, int value) {
        message.bitField |= 0x00000400;
        message.centerX = value;
    }
    public int centerY;
    public boolean hasCenterY() {
        return ((bitField & 0x00000800) == 0x00000800);
    }
    public int getCenterY() {
        return centerY;
    }
    public static void setCenterY(FaceParams message, int value) {
        message.bitField |= 0x00000800;
        message.centerY = value;
    }
    /**
     * Like eyesDistance and the other two angles, rotation has no getter: check hasRotation, then
     * read the public field.
     */
    public float rotation;
    public boolean hasRotation() {
        return ((bitField & 0x00001000) == 0x00001000);
    }
    public static void setRotation(FaceParams message, float value) {
        message.bitField |= 0x00001000;
        message.rotation = value;
    }
    public float yawAngle;
    public boolean hasYawAngle() {
        return ((bitField & 0x00002000) == 0x00002000);
    }
    public static void setYawAngle(FaceParams message, float value) {
        message.bitField |= 0x00002000;
        message.yawAngle = value;
    }
    public float rollAngle;
    public boolean hasRollAngle() {
        return ((bitField & 0x00004000) == 0x00004000);
    }
    public static void setRollAngle(FaceParams message, float value) {
        message.bitField |= 0x00004000;
        message.rollAngle = value;
    }
    /**
     * width and height also lack getters. They are read as public fields after hasWidth or
     * hasHeight.
     */
    public int width;
    public boolean hasWidth() {
        return ((bitField & 0x00008000) == 0x00008000);
    }
    public static void setWidth(FaceParams message, int value) {
        message.bitField |= 0x00008000;
        message.width = value;
    }
    public int height;
    public boolean hasHeight() {
        return ((bitField & 0x00010000) == 0x00010000);
    }
    public static void setHeight(FaceParams message, int value) {
        message.bitField |= 0x00010000;
        message.height = value;
    }

    /**
     * The library sends its generic operations through this switch, keyed by MethodToInvoke. arg0
     * and arg1 mean different things in each case, and any operation not listed ends in
     * UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new FaceParams();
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
            // Combines other into this instance field by field through the visitor. It passes the
            // point references for message fields, and the values plus both sides' presence bits
            // for numeric fields. Each field then takes whatever value the visitor returns.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                FaceParams other = (FaceParams) arg1;
                // Message fields pass no presence flags. The visitor tells set from unset by
                // whether each reference is null.
                leftEye = visitor.visitMessage(leftEye, other.leftEye);
                rightEye = visitor.visitMessage(rightEye, other.rightEye);
                mouth = visitor.visitMessage(mouth, other.mouth);
                chin = visitor.visitMessage(chin, other.chin);
                leftEar = visitor.visitMessage(leftEar, other.leftEar);
                rightEar = visitor.visitMessage(rightEar, other.rightEar);
                pointA = visitor.visitMessage(pointA, other.pointA);
                pointB = visitor.visitMessage(pointB, other.pointB);
                handle = visitor.visitMessage(handle, other.handle);
                // Example: if only other has bit 0x200, the visitor is told that this side's
                // eyesDistance is absent and other's is present, and the returned float is stored
                // here.
                eyesDistance = visitor.visitFloat(((this.bitField & 0x00000200) == 0x00000200), eyesDistance,
                        ((other.bitField & 0x00000200) == 0x00000200), other.eyesDistance);
                centerX = visitor.visitInt(((this.bitField & 0x00000400) == 0x00000400), centerX,
                        ((other.bitField & 0x00000400) == 0x00000400), other.centerX);
                centerY = visitor.visitInt(((this.bitField & 0x00000800) == 0x00000800), centerY,
                        ((other.bitField & 0x00000800) == 0x00000800), other.centerY);
                rotation = visitor.visitFloat(((this.bitField & 0x00001000) == 0x00001000), rotation,
                        ((other.bitField & 0x00001000) == 0x00001000), other.rotation);
                yawAngle = visitor.visitFloat(((this.bitField & 0x00002000) == 0x00002000), yawAngle,
                        ((other.bitField & 0x00002000) == 0x00002000), other.yawAngle);
                rollAngle = visitor.visitFloat(((this.bitField & 0x00004000) == 0x00004000), rollAngle,
                        ((other.bitField & 0x00004000) == 0x00004000), other.rollAngle);
                width = visitor.visitInt(((this.bitField & 0x00008000) == 0x00008000), width,
                        ((other.bitField & 0x00008000) == 0x00008000), other.width);
                height = visitor.visitInt(((this.bitField & 0x00010000) == 0x00010000), height,
                        ((other.bitField & 0x00010000) == 0x00010000), other.height);
                // Presence bits are combined only for this one visitor; with any other visitor,
                // bitField is left as it was.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            }
            // Reads tags until the input ends, updating this instance in place. extensionRegistry
            // is handed on to each nested point read.
            case MERGE_FROM_STREAM: {
                CodedInputStream input =
                        (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag packs the field number and wire type as number * 8 + type. For
                        // example, 10 is field 1 length-delimited, 85 is field 10 as 32 bits, 88
                        // is field 11 as a varint, and 0 means the input has ended.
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
                            // These cases come after default in the source, but a Java switch
                            // matches on value, so each of these tags still reaches its own case.
                            case 10: {
                                PointProto.Builder subBuilder = null;
                                // When a point field appears again in the stream, it merges into
                                // what was read before instead of replacing it. The earlier point
                                // is turned into a builder, the new copy is read, and the new copy
                                // is merged on top. Values set in the later copy win, while values
                                // present only in the earlier copy are kept.
                                if (((bitField & 0x00000001) == 0x00000001)) {
                                    subBuilder = leftEye.toBuilder();
                                }
                                // readMessage reads a length prefix and then parses that many
                                // bytes with PointProto's parser. The result stands in leftEye
                                // until the merge below replaces it.
                                leftEye = input.readMessage(PointProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(leftEye);
                                    leftEye = subBuilder.buildPartial();
                                }
                                // The bit is raised only after readMessage returns. If the read
                                // throws, both leftEye and its presence bit keep their earlier
                                // state.
                                bitField |= 0x00000001;
                                break;
                            }
                            // Field 2 uses the same merge-on-repeat steps, with tag 2 * 8 + 2 =
                            // 18.
                            case 18: {
                                PointProto.Builder subBuilder = null;
                                if (((bitField & 0x00000002) == 0x00000002)) {
                                    subBuilder = rightEye.toBuilder();
                                }
                                rightEye = input.readMessage(PointProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(rightEye);
                                    rightEye = subBuilder.buildPartial();
                                }
                                bitField |= 0x00000002;
                                break;
                            }
                            case 26: {
                                PointProto.Builder subBuilder = null;
                                if (((bitField & 0x00000004) == 0x00000004)) {
                                    subBuilder = mouth.toBuilder();
                                }
                                mouth = input.readMessage(PointProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(mouth);
                                    mouth = subBuilder.buildPartial();
                                }
                                bitField |= 0x00000004;
                                break;
                            }
                            case 34: {
                                PointProto.Builder subBuilder = null;
                                if (((bitField & 0x00000008) == 0x00000008)) {
                                    subBuilder = chin.toBuilder();
                                }
                                chin = input.readMessage(PointProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(chin);
                                    chin = subBuilder.buildPartial();
                                }
                                bitField |= 0x00000008;
                                break;
                            }
                            case 42: {
                                PointProto.Builder subBuilder = null;
                                if (((bitField & 0x00000010) == 0x00000010)) {
                                    subBuilder = leftEar.toBuilder();
                                }
                                leftEar = input.readMessage(PointProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(leftEar);
                                    leftEar = subBuilder.buildPartial();
                                }
                                bitField |= 0x00000010;
                                break;
                            }
                            case 50: {
                                PointProto.Builder subBuilder = null;
                                if (((bitField & 0x00000020) == 0x00000020)) {
                                    subBuilder = rightEar.toBuilder();
                                }
                                rightEar = input.readMessage(PointProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(rightEar);
                                    rightEar = subBuilder.buildPartial();
                                }
                                bitField |= 0x00000020;
                                break;
                            }
                            case 58: {
                                PointProto.Builder subBuilder = null;
                                if (((bitField & 0x00000040) == 0x00000040)) {
                                    subBuilder = pointA.toBuilder();
                                }
                                pointA = input.readMessage(PointProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(pointA);
                                    pointA = subBuilder.buildPartial();
                                }
                                bitField |= 0x00000040;
                                break;
                            }
                            case 66: {
                                PointProto.Builder subBuilder = null;
                                if (((bitField & 0x00000080) == 0x00000080)) {
                                    subBuilder = pointB.toBuilder();
                                }
                                pointB = input.readMessage(PointProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(pointB);
                                    pointB = subBuilder.buildPartial();
                                }
                                bitField |= 0x00000080;
                                break;
                            }
                            // Field 9, the handle point, has tag 9 * 8 + 2 = 74, the last
                            // length-delimited tag in this switch.
                            case 74: {
                                PointProto.Builder subBuilder = null;
                                if (((bitField & 0x00000100) == 0x00000100)) {
                                    subBuilder = handle.toBuilder();
                                }
                                handle = input.readMessage(PointProto.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(handle);
                                    handle = subBuilder.buildPartial();
                                }
                                bitField |= 0x00000100;
                                break;
                            }
                            // Scalar fields are not merged: if a tag repeats, the last value read
                            // is kept. Tag 85 is 10 * 8 + 5, a fixed four-byte float.
                            case 85: {
                                bitField |= 0x00000200;
                                eyesDistance = input.readFloat();
                                break;
                            }
                            // int32 values arrive as varints. A negative centerX comes back from
                            // its ten-byte encoding as the same int.
                            case 88: {
                                bitField |= 0x00000400;
                                centerX = input.readInt32();
                                break;
                            }
                            case 96: {
                                bitField |= 0x00000800;
                                centerY = input.readInt32();
                                break;
                            }
                            case 109: {
                                bitField |= 0x00001000;
                                rotation = input.readFloat();
                                break;
                            }
                            case 117: {
                                bitField |= 0x00002000;
                                yawAngle = input.readFloat();
                                break;
                            }
                            case 125: {
                                bitField |= 0x00004000;
                                rollAngle = input.readFloat();
                                break;
                            }
                            // Field 16 gives tag 128, the first tag too large for one byte.
                            // readTag decodes its two varint bytes, and the switch sees the plain
                            // int 128.
                            case 128: {
                                bitField |= 0x00008000;
                                width = input.readInt32();
                                break;
                            }
                            case 136: {
                                bitField |= 0x00010000;
                                height = input.readInt32();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures reach the caller as a RuntimeException whose cause is an
                        // InvalidProtocolBufferException. For an IOException, only its message is
                        // carried over into a new one.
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
                // Double-checked creation on the volatile PARSER: the lock is taken only while
                // PARSER is still null, and the field is checked again inside the lock so that
                // racing threads keep one parser.
                if (PARSER == null) {
                    synchronized (FaceParams.class) {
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
     * Writes fields in ascending field-number order, each only when its bit is set, so an unset
     * field costs no bytes. Unknown fields kept from parsing are written last.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        if (((bitField & 0x00000001) == 0x00000001)) {
            // writeMessage emits tag 10, then the point's size as a varint, then the point's own
            // bytes.
            output.writeMessage(1, getLeftEye());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, getRightEye());
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeMessage(3, getMouth());
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeMessage(4, getChin());
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.writeMessage(5, getLeftEar());
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            output.writeMessage(6, getRightEar());
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            output.writeMessage(7, getPointA());
        }
        if (((bitField & 0x00000080) == 0x00000080)) {
            output.writeMessage(8, getPointB());
        }
        if (((bitField & 0x00000100) == 0x00000100)) {
            output.writeMessage(9, getHandle());
        }
        // A float always takes four bytes after its tag, so field 10 costs 1 + 4 = 5 bytes
        // whatever eyesDistance holds.
        if (((bitField & 0x00000200) == 0x00000200)) {
            output.writeFloat(10, eyesDistance);
        }
        // Example: centerX = 300 is written as the one-byte tag 88 followed by a two-byte varint,
        // 3 bytes in all.
        if (((bitField & 0x00000400) == 0x00000400)) {
            output.writeInt32(11, centerX);
        }
        if (((bitField & 0x00000800) == 0x00000800)) {
            output.writeInt32(12, centerY);
        }
        if (((bitField & 0x00001000) == 0x00001000)) {
            output.writeFloat(13, rotation);
        }
        if (((bitField & 0x00002000) == 0x00002000)) {
            output.writeFloat(14, yawAngle);
        }
        if (((bitField & 0x00004000) == 0x00004000)) {
            output.writeFloat(15, rollAngle);
        }
        if (((bitField & 0x00008000) == 0x00008000)) {
            output.writeInt32(16, width);
        }
        if (((bitField & 0x00010000) == 0x00010000)) {
            output.writeInt32(17, height);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // Mirrors writeTo check for check, so the total matches the bytes written. The result is
        // cached in memoizedSerializedSize, where -1 means it has not been computed yet.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // computeMessageSize counts the tag, the length prefix and the point's own size. A point
        // with every field unset still costs 2 bytes: the tag plus a zero length.
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeMessageSize(1, getLeftEye());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeMessageSize(2, getRightEye());
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeMessageSize(3, getMouth());
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeMessageSize(4, getChin());
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeMessageSize(5, getLeftEar());
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeMessageSize(6, getRightEar());
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeMessageSize(7, getPointA());
        }
        if (((bitField & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeMessageSize(8, getPointB());
        }
        if (((bitField & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeMessageSize(9, getHandle());
        }
        if (((bitField & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream
                    .computeFloatSize(10, eyesDistance);
        }
        if (((bitField & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream
                    .computeInt32Size(11, centerX);
        }
        if (((bitField & 0x00000800) == 0x00000800)) {
            size += CodedOutputStream
                    .computeInt32Size(12, centerY);
        }
        if (((bitField & 0x00001000) == 0x00001000)) {
            size += CodedOutputStream
                    .computeFloatSize(13, rotation);
        }
        if (((bitField & 0x00002000) == 0x00002000)) {
            size += CodedOutputStream
                    .computeFloatSize(14, yawAngle);
        }
        if (((bitField & 0x00004000) == 0x00004000)) {
            size += CodedOutputStream
                    .computeFloatSize(15, rollAngle);
        }
        if (((bitField & 0x00008000) == 0x00008000)) {
            // Example: width = 1080 costs a two-byte tag (128 needs two varint bytes) plus a
            // two-byte value, 4 bytes in all.
            size += CodedOutputStream
                    .computeInt32Size(16, width);
        }
        if (((bitField & 0x00010000) == 0x00010000)) {
            size += CodedOutputStream
                    .computeInt32Size(17, height);
        }
        // Unknown fields are counted last, matching where writeTo puts them.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    /**
     * Starts from the frozen default, so a fresh builder has every presence bit clear until its
     * setters run.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Parses a whole byte array through the library, which fills the message from the stream case
     * above. An empty array reads tag 0 at once, so every bit stays clear.
     */
    public static FaceParams parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static final FaceParams DEFAULT_INSTANCE;
    static {
        // The default is frozen right after it is built, so new builders and the parser can share
        // it without changing it.
        DEFAULT_INSTANCE = new FaceParams();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<FaceParams> PARSER;

    /**
     * Each setter first calls copyOnWrite, so the working instance is a private copy before it
     * changes. It then delegates to FaceParams' static setter and returns this for chaining.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<FaceParams, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * Reads come from the working instance, so they reflect setters already applied. An unset
         * point reads as PointProto's default.
         */
        public PointProto getLeftEye() {
            return instance.getLeftEye();
        }
        public PointProto getRightEye() {
            return instance.getRightEye();
        }
        public Builder setLeftEye(PointProto value) {
            copyOnWrite();
            FaceParams.setLeftEye(instance, value);
            return this;
        }
        /**
         * Stores the point returned by the given builder's build() call. A null builder fails on
         * that call, before copyOnWrite's copy is touched by the setter.
         */
        public Builder setLeftEye(PointProto.Builder builderForValue) {
            copyOnWrite();
            FaceParams.setLeftEye(instance, builderForValue.build());
            return this;
        }
        public Builder setRightEye(PointProto value) {
            copyOnWrite();
            FaceParams.setRightEye(instance, value);
            return this;
        }
        public Builder setRightEye(PointProto.Builder builderForValue) {
            copyOnWrite();
            FaceParams.setRightEye(instance, builderForValue.build());
            return this;
        }
        public Builder setMouth(PointProto value) {
            copyOnWrite();
            FaceParams.setMouth(instance, value);
            return this;
        }
        public Builder setMouth(PointProto.Builder builderForValue) {
            copyOnWrite();
            FaceParams.setMouth(instance, builderForValue.build());
            return this;
        }
        public Builder setChin(PointProto value) {
            copyOnWrite();
            FaceParams.setChin(instance, value);
            return this;
        }
        public Builder setChin(PointProto.Builder builderForValue) {
            copyOnWrite();
            FaceParams.setChin(instance, builderForValue.build());
            return this;
        }
        public Builder setLeftEar(PointProto value) {
            copyOnWrite();
            FaceParams.setLeftEar(instance, value);
            return this;
        }
        public Builder setLeftEar(PointProto.Builder builderForValue) {
            copyOnWrite();
            FaceParams.setLeftEar(instance, builderForValue.build());
            return this;
        }
        public Builder setRightEar(PointProto value) {
            copyOnWrite();
            FaceParams.setRightEar(instance, value);
            return this;
        }
        public Builder setRightEar(PointProto.Builder builderForValue) {
            copyOnWrite();
            FaceParams.setRightEar(instance, builderForValue.build());
            return this;
        }
        public Builder setPointA(PointProto value) {
            copyOnWrite();
            FaceParams.setPointA(instance, value);
            return this;
        }
        public Builder setPointA(PointProto.Builder builderForValue) {
            copyOnWrite();
            FaceParams.setPointA(instance, builderForValue.build());
            return this;
        }
        public Builder setPointB(PointProto value) {
            copyOnWrite();
            FaceParams.setPointB(instance, value);
            return this;
        }
        public Builder setPointB(PointProto.Builder builderForValue) {
            copyOnWrite();
            FaceParams.setPointB(instance, builderForValue.build());
            return this;
        }
        public Builder setHandle(PointProto value) {
            copyOnWrite();
            FaceParams.setHandle(instance, value);
            return this;
        }
        public Builder setHandle(PointProto.Builder builderForValue) {
            copyOnWrite();
            FaceParams.setHandle(instance, builderForValue.build());
            return this;
        }
        /**
         * The float and int setters store any value, including negative ones or NaN, since nothing
         * here checks ranges.
         */
        public Builder setEyesDistance(float value) {
            copyOnWrite();
            FaceParams.setEyesDistance(instance, value);
            return this;
        }
        public Builder setCenterX(int value) {
            copyOnWrite();
            FaceParams.setCenterX(instance, value);
            return this;
        }
        public Builder setCenterY(int value) {
            copyOnWrite();
            FaceParams.setCenterY(instance, value);
            return this;
        }
        public Builder setRotation(float value) {
            copyOnWrite();
            FaceParams.setRotation(instance, value);
            return this;
        }
        public Builder setYawAngle(float value) {
            copyOnWrite();
            FaceParams.setYawAngle(instance, value);
            return this;
        }
        public Builder setRollAngle(float value) {
            copyOnWrite();
            FaceParams.setRollAngle(instance, value);
            return this;
        }
        /**
         * Sets the image width in pixels that the point coordinates are measured in. The value is
         * stored without a range check.
         */
        public Builder setWidth(int value) {
            copyOnWrite();
            FaceParams.setWidth(instance, value);
            return this;
        }
        /**
         * Like every setter here, it leaves the other fields untouched, so a builder can be filled
         * in any order and only the fields set end up present.
         */
        public Builder setHeight(int value) {
            copyOnWrite();
            FaceParams.setHeight(instance, value);
            return this;
        }
    }
}
