/*
 * Holds one point as two optional float fields and converts it to and from the protobuf wire
 * format. The static setters record presence by setting a bit in bitField before storing the
 * value. writeTo and getSerializedSize test those same bits, so a field whose bit is clear is
 * neither written nor counted. Stream parsing sets the bits as tags arrive, and a merge visit ORs
 * the other message's bits in. The Builder mutates its instance through the static setters after
 * copyOnWrite.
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
 * One point in image pixels: x is field 1 (bit 0x1) and y is field 2 (bit 0x2). A field is written
 * or counted only when its bit is set.
 */
public final class PointProto extends GeneratedMessageLite<PointProto, PointProto.Builder> {
    /**
     * Presence mask shared by the setters, parse, visit and write paths: 0x1 marks x and 0x2 marks
     * y; with 0, neither is written and both floats read 0.0f.
     */
    public int bitField;
    public float x;
    public boolean hasX() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    /**
     * The bit is set along with the value, so an explicit 0.0f still counts as present and is
     * written, unlike a field that was never set.
     */
    public static void setX(PointProto message, float value) {
        message.bitField |= 0x00000001;
        message.x = value;
    }
    public float y;
    public boolean hasY() {
        return ((bitField & 0x00000002) == 0x00000002);
    }
    public static void setY(PointProto message, float value) {
        message.bitField |= 0x00000002;
        message.y = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PointProto();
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
                PointProto other = (PointProto) arg1;
                // visitFloat gets each side's presence flag and value and returns the value to
                // keep; x and y are resolved independently of each other.
                x = visitor.visitFloat(((this.bitField & 0x00000001) == 0x00000001), x,
                        ((other.bitField & 0x00000001) == 0x00000001), other.x);
                y = visitor.visitFloat(((this.bitField & 0x00000002) == 0x00000002), y,
                        ((other.bitField & 0x00000002) == 0x00000002), other.y);
                // Presence bits are combined only for this one visitor; with any other visitor,
                // bitField is left as it was.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // Example: this has only x (0x1) and other has only y (0x2), giving 0x3, so
                    // both fields are written afterwards.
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
                            // readTag returns 0 at the end of input, which ends the loop.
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
                            // Tag 13 is field 1 with wire type 5 (fixed 32-bit): (1 << 3) | 5 =
                            // 13; tag 21 is (2 << 3) | 5 for y. Java matches cases by value, so
                            // default placed above still only takes unmatched tags.
                            case 13: {
                                bitField |= 0x00000001;
                                x = input.readFloat();
                                break;
                            }
                            case 21: {
                                bitField |= 0x00000002;
                                y = input.readFloat();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both failure paths surface as an unchecked exception wrapping an
                        // InvalidProtocolBufferException; fields read before the failure stay set
                        // on this instance.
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
                // Double-checked creation: the unlocked read avoids the lock once PARSER is set,
                // and the second check under the lock stops two threads from each creating one;
                // volatile publishes it to other threads.
                if (PARSER == null) {
                    synchronized (PointProto.class) {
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
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeFloat(1, x);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeFloat(2, y);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed; after the first total is stored, later calls return it
        // without re-reading the bits. Each set float costs 5 bytes (one tag byte plus four value
        // bytes), so both fields with no unknown fields total 10.
        if (size != -1) return size;
        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeFloatSize(1, x);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeFloatSize(2, y);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static final PointProto DEFAULT_INSTANCE;
    static {
        // Built once at class load and frozen; every Builder starts from it and
        // GET_DEFAULT_INSTANCE returns it.
        DEFAULT_INSTANCE = new PointProto();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<PointProto> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<PointProto, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setX(float value) {
            copyOnWrite();
            PointProto.setX(instance, value);
            return this;
        }
        public Builder setY(float value) {
            copyOnWrite();
            PointProto.setY(instance, value);
            return this;
        }
    }
}
