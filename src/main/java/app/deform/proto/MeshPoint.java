/*
 * Holds one deform stroke point as a protobuf-lite message made of an enum type and six 32-bit
 * integers, and converts it to and from the wire format. Setters and the builder mark each field's
 * presence bit in bitField, and the stream parser marks the same bits. writeTo and
 * getSerializedSize handle only the marked fields. The parser accepts only type numbers that
 * DeformType knows; other numbers go to the unknown fields and leave type untouched. Instances
 * start from the frozen DEFAULT_INSTANCE, which the builder copies before its first change.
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
 * One deform stroke point: type (field 1, bit 0x1), position x, y (2, 3), drag dx, dy (4, 5),
 * radius (6) and the number of merged points (7), bits 0x2 to 0x40. A field is written or
 * counted only when its bit is set.
 */
public final class MeshPoint extends GeneratedMessageLite<MeshPoint, MeshPoint.Builder> {
    /**
     * Bits 0x1 to 0x40 mark type, x, y, dx, dy, radius and count, in that order; all start clear,
     * so a new message writes nothing but unknown fields.
     */
    public int bitField;
    /**
     * Starts at number 1 with its bit clear, so on a new message getType resolves number 1 while
     * hasType is false.
     */
    public int type = 1;
    public boolean hasType() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    /**
     * A number with no DeformType entry reads as the first entry.
     */
    public DeformType getType() {
        DeformType result = DeformType.forNumber(type);
        return result == null ? DeformType.DEFORM_UNDO : result;
    }
    /**
     * Rejects null before touching the message, so a failed call leaves both the bit and the
     * stored number unchanged; the enum is kept only as its number.
     */
    public static void setType(MeshPoint message, DeformType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 0x00000001;
        message.type = value.getNumber();
    }
    /**
     * Field 2 is written as a varint, so a negative x takes ten value bytes on the wire.
     */
    public int x;
    public boolean hasX() {
        return ((bitField & 0x00000002) == 0x00000002);
    }
    public static void setX(MeshPoint message, int value) {
        message.bitField |= 0x00000002;
        message.x = value;
    }
    public int y;
    public boolean hasY() {
        return ((bitField & 0x00000004) == 0x00000004);
    }
    public static void setY(MeshPoint message, int value) {
        message.bitField |= 0x00000004;
        message.y = value;
    }
    /**
     * dx and dy are plain signed ints with no range check; any int value is stored and written as
     * is.
     */
    public int dx;
    public boolean hasDx() {
        return ((bitField & 0x00000008) == 0x00000008);
    }
    public static void setDx(MeshPoint message, int value) {
        message.bitField |= 0x00000008;
        message.dx = value;
    }
    public int dy;
    public boolean hasDy() {
        return ((bitField & 0x00000010) == 0x00000010);
    }
    public static void setDy(MeshPoint message, int value) {
        message.bitField |= 0x00000010;
        message.dy = value;
    }
    /**
     * Field 6 is stored and written as given, with no check on sign or size.
     */
    public int radius;
    public boolean hasRadius() {
        return ((bitField & 0x00000020) == 0x00000020);
    }
    public static void setRadius(MeshPoint message, int value) {
        message.bitField |= 0x00000020;
        message.radius = value;
    }
    /**
     * Field 7; a count of 0 is still written once its bit is set.
     */
    public int count;
    public boolean hasCount() {
        return ((bitField & 0x00000040) == 0x00000040);
    }
    public static void setCount(MeshPoint message, int value) {
        message.bitField |= 0x00000040;
        message.count = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MeshPoint();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // With no repeated or message fields there is nothing to freeze, so this case only
            // returns.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Each visitInt call gets both presence flags and both values and returns the value to
            // keep; the calls follow field-number order.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                MeshPoint other = (MeshPoint) arg1;
                type = visitor.visitInt(((this.bitField & 0x00000001) == 0x00000001), type,
                        ((other.bitField & 0x00000001) == 0x00000001), other.type);
                x = visitor.visitInt(((this.bitField & 0x00000002) == 0x00000002), x,
                        ((other.bitField & 0x00000002) == 0x00000002), other.x);
                y = visitor.visitInt(((this.bitField & 0x00000004) == 0x00000004), y,
                        ((other.bitField & 0x00000004) == 0x00000004), other.y);
                dx = visitor.visitInt(((this.bitField & 0x00000008) == 0x00000008), dx,
                        ((other.bitField & 0x00000008) == 0x00000008), other.dx);
                dy = visitor.visitInt(((this.bitField & 0x00000010) == 0x00000010), dy,
                        ((other.bitField & 0x00000010) == 0x00000010), other.dy);
                radius = visitor.visitInt(((this.bitField & 0x00000020) == 0x00000020), radius,
                        ((other.bitField & 0x00000020) == 0x00000020), other.radius);
                count = visitor.visitInt(((this.bitField & 0x00000040) == 0x00000040), count,
                        ((other.bitField & 0x00000040) == 0x00000040), other.count);
                // Presence bits are combined only for this one visitor; with any other visitor,
                // bitField is left as it was.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    this.bitField |= other.bitField;
                }
                return this;
            }
            // Reads varint tags until tag 0 or an unknown-field stop. Each tag is the field number
            // times eight plus wire type 0, so x is 2*8 = 16 and count is 7*8 = 56.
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
                                done = true;
                                break;
                            default: {
                                // An unknown tag whose handling returns false stops parsing.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                // The enum is read as a raw varint first, so an unknown number can
                                // be kept without failing; such a number leaves type and bit 0x1
                                // as they were.
                                int rawValue = input.readEnum();
                                DeformType value = DeformType.forNumber(rawValue);
                                if (value == null) {
                                    // Kept as an unknown field, as generated code does.
                                    super.mergeVarintField(1, rawValue);
                                } else {
                                    bitField |= 0x00000001;
                                    type = rawValue;
                                }
                                break;
                            }
                            // A repeated tag overwrites the earlier value, since each case assigns
                            // rather than accumulates.
                            case 16: {
                                bitField |= 0x00000002;
                                x = input.readInt32();
                                break;
                            }
                            case 24: {
                                bitField |= 0x00000004;
                                y = input.readInt32();
                                break;
                            }
                            case 32: {
                                bitField |= 0x00000008;
                                dx = input.readInt32();
                                break;
                            }
                            case 40: {
                                bitField |= 0x00000010;
                                dy = input.readInt32();
                                break;
                            }
                            case 48: {
                                bitField |= 0x00000020;
                                radius = input.readInt32();
                                break;
                            }
                            case 56: {
                                bitField |= 0x00000040;
                                count = input.readInt32();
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
            // Builds the parser once under double-checked locking on the class; because PARSER is
            // volatile, other threads see it fully built.
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (MeshPoint.class) {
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
     * Fields are written in number order, each only when its bit is set, and then the unknown
     * fields, which include any enum numbers the parser kept there.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeEnum(1, type);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, x);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, y);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeInt32(4, dx);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.writeInt32(5, dy);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            output.writeInt32(6, radius);
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            output.writeInt32(7, count);
        }
        unknownFields.writeTo(output);
    }
    /**
     * The result is cached in memoizedSerializedSize, where -1 means not yet computed. For
     * example, with only x = 5 and y = -1 set, x counts 1 tag byte plus 1 and y counts 1 plus 10
     * for the sign-extended negative, 13 in all.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeEnumSize(1, type);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, x);
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeInt32Size(3, y);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeInt32Size(4, dx);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeInt32Size(5, dy);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeInt32Size(6, radius);
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeInt32Size(7, count);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    /**
     * Starts a builder from the frozen default, so setters on it copy before writing.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Shared empty message frozen at class load; the builder constructor, newBuilder and the
     * parser all start from it.
     */
    public static final MeshPoint DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new MeshPoint();
        DEFAULT_INSTANCE.makeImmutable();
    }
    /**
     * Filled lazily by GET_PARSER.
     */
    public static volatile Parser<MeshPoint> PARSER;

    /**
     * The getters read the builder's current instance directly and return 0 for fields never set;
     * each setter copies on write first and returns this for chaining.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<MeshPoint, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public int getX() {
            return instance.x;
        }
        public int getY() {
            return instance.y;
        }
        public int getDx() {
            return instance.dx;
        }
        public int getDy() {
            return instance.dy;
        }
        public int getRadius() {
            return instance.radius;
        }
        /**
         * For a null value, MeshPoint.setType throws NullPointerException after copyOnWrite has
         * already run, so the builder's fields stay as they were.
         */
        public Builder setType(DeformType value) {
            copyOnWrite();
            MeshPoint.setType(instance, value);
            return this;
        }
        public Builder setX(int value) {
            copyOnWrite();
            MeshPoint.setX(instance, value);
            return this;
        }
        public Builder setY(int value) {
            copyOnWrite();
            MeshPoint.setY(instance, value);
            return this;
        }
        public Builder setDx(int value) {
            copyOnWrite();
            MeshPoint.setDx(instance, value);
            return this;
        }
        public Builder setDy(int value) {
            copyOnWrite();
            MeshPoint.setDy(instance, value);
            return this;
        }
        public Builder setRadius(int value) {
            copyOnWrite();
            MeshPoint.setRadius(instance, value);
            return this;
        }
        public Builder setCount(int value) {
            copyOnWrite();
            MeshPoint.setCount(instance, value);
            return this;
        }
    }
}
