package app.deform.proto;

import g.f.c.B;

import java.io.IOException;

public final class DeformSpec extends g.f.c.o<DeformSpec, DeformSpec.SpecBuilder> implements DeformSpecOrBuilder {
    /**
     * Presence bits 0x1, 0x2, 0x4, 0x8, 0x10, 0x20 and 0x40 mark startPose, endPose, startValue,
     * endValue, layerName, extra and matrix, in the order of fields 1 to 7. Only fields whose bit
     * is set are written or sized.
     */
    public int bitField;
    public TransformProto startPose;
    public TransformProto getStartPose() {
        // An unset pose reads as the shared default instance, never as null; the same holds for
        // extra and matrix.
        return startPose == null ? TransformProto.DEFAULT_INSTANCE : startPose;
    }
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
     * The bit is set even for 0, so an explicit 0 is still written, while a value that was never
     * set is not.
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
    public static void setMatrix(DeformSpec spec, MatrixProto.MatrixBuilder builder) {
        spec.setMatrixFromBuilder(builder);
    }
    /**
     * Stores what the builder yields and marks the matrix present in a single step.
     */
    public final void setMatrixFromBuilder(MatrixProto.MatrixBuilder builder) {
        matrix = builder.b();
        bitField |= 0x00000040;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object a(g.f.c.o.i_2 method,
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
                g.f.c.o.j_2 visitor = (g.f.c.o.j_2) arg0;
                DeformSpec other = (DeformSpec) arg1;
                startPose = visitor.a(startPose, other.startPose);
                endPose = visitor.a(endPose, other.endPose);
                // Scalars and the name pass both sides' presence flags, because a stored 0 alone
                // cannot show whether the field was set.
                startValue = visitor.a((((this.bitField & 0x00000004) == 0x00000004)),
                        startValue,
                        (((other.bitField & 0x00000004) == 0x00000004)),
                        other.startValue);
                endValue = visitor.a((((this.bitField & 0x00000008) == 0x00000008)),
                        endValue,
                        (((other.bitField & 0x00000008) == 0x00000008)),
                        other.endValue);
                layerName = visitor.a(
                        (((this.bitField & 0x00000010) == 0x00000010)), layerName,
                        (((other.bitField & 0x00000010) == 0x00000010)), other.layerName);
                extra = visitor.a(extra, other.extra);
                matrix = visitor.a(matrix, other.matrix);
                // Presence bits are combined only for this one visitor; with any other visitor,
                // bitField is left as it was.
                if (visitor == g.f.c.o.h_2.a) {
                    this.bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                g.f.c.g_2 input =
                        (g.f.c.g_2) arg0;
                g.f.c.k_2 extensionRegistry =
                        (g.f.c.k_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.q();
                        // Tags 10, 18, 42, 50 and 58 are fields 1, 2, 5, 6 and 7, length-delimited
                        // (58 is 7×8+2). Tags 24 and 32 are fields 3 and 4 as varints (3×8+0,
                        // 4×8+0). Tag 0 ends the input.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // An unknown tag whose handling returns false stops parsing.
                                if (!a(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                TransformProto.TransformBuilder subBuilder = null;
                                // A second startPose in the stream goes through a builder made
                                // from the current value instead of plainly replacing it. endPose,
                                // extra and matrix follow the same rule below.
                                if (((this.bitField & 0x00000001) == 0x00000001)) {
                                    subBuilder = (TransformProto.TransformBuilder) startPose
                                            .h();
                                }
                                startPose = input.a(TransformProto.DEFAULT_INSTANCE.e(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.a(startPose);
                                    startPose = subBuilder.c();
                                }
                                this.bitField |= 0x00000001;
                                break;
                            }
                            case 18: {
                                TransformProto.TransformBuilder subBuilder = null;
                                if (((this.bitField & 0x00000002) == 0x00000002)) {
                                    subBuilder = (TransformProto.TransformBuilder) endPose
                                            .h();
                                }
                                endPose = input.a(TransformProto.DEFAULT_INSTANCE.e(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.a(endPose);
                                    endPose = subBuilder.c();
                                }
                                this.bitField |= 0x00000002;
                                break;
                            }
                            case 24: {
                                this.bitField |= 0x00000004;
                                startValue = input.m();
                                break;
                            }
                            case 32: {
                                this.bitField |= 0x00000008;
                                endValue = input.m();
                                break;
                            }
                            case 42: {
                                String s = input.p();
                                this.bitField |= 0x00000010;
                                layerName = s;
                                break;
                            }
                            case 50: {
                                ExtraProto.ExtraBuilder subBuilder = null;
                                if (((this.bitField & 0x00000020) == 0x00000020)) {
                                    subBuilder = (ExtraProto.ExtraBuilder) extra
                                            .h();
                                }
                                extra = input.a(ExtraProto.DEFAULT_INSTANCE.e(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.a(extra);
                                    extra = subBuilder.c();
                                }
                                this.bitField |= 0x00000020;
                                break;
                            }
                            case 58: {
                                MatrixProto.MatrixBuilder subBuilder = null;
                                if (((this.bitField & 0x00000040) == 0x00000040)) {
                                    subBuilder = (MatrixProto.MatrixBuilder) matrix
                                            .h();
                                }
                                matrix = input.a(MatrixProto.DEFAULT_INSTANCE.e(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.a(matrix);
                                    matrix = subBuilder.c();
                                }
                                this.bitField |= 0x00000040;
                                break;
                            }
                        }
                    } catch (g.f.c.r e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new g.f.c.r(e.getMessage()));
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
                // The volatile PARSER makes a newly created parser visible to other threads. The
                // second check inside the lock keeps it to a single instance.
                if (PARSER == null) {
                    synchronized (DeformSpec.class) {
                        if (PARSER == null) {
                            PARSER = new g.f.c.o.b_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }
    @Override
    public void a(g.f.c.i_2 output)
                        throws IOException {
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.b(1, getStartPose());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.b(2, getEndPose());
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.d(3, startValue);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.d(4, endValue);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.b(5, layerName);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            output.b(6, getExtra());
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            output.b(7, getMatrix());
        }
        b.a(output);
    }
    @Override
    public int b() {
        // A stored size other than -1 is returned at once; otherwise the size is summed over the
        // set fields and stored.
        int size = c;
        if (size != -1) return size;
        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += g.f.c.i_2
                    .a(1, getStartPose());
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += g.f.c.i_2
                    .a(2, getEndPose());
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += g.f.c.i_2
                    .b(3, startValue);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += g.f.c.i_2
                    .b(4, endValue);
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += g.f.c.i_2
                    .a(5, layerName);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            size += g.f.c.i_2
                    .a(6, getExtra());
        }
        if (((bitField & 0x00000040) == 0x00000040)) {
            size += g.f.c.i_2
                    .a(7, getMatrix());
        }
        size += b.a();
        c = size;
        return size;
    }
    public static SpecBuilder newBuilder() {
        return DEFAULT_INSTANCE.h();
    }
    public static B<DeformSpec> parser() {
        return DEFAULT_INSTANCE.e();
    }
    public static final DeformSpec DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DeformSpec();
        DEFAULT_INSTANCE.f();
    }
    public static volatile B<DeformSpec> PARSER;

    public static final class SpecBuilder extends
            g.f.c.o.a_2<DeformSpec, SpecBuilder> implements
            DeformSpecOrBuilder {
        public SpecBuilder() {
            super(DEFAULT_INSTANCE);
        }

    }
}
