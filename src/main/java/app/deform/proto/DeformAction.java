package app.deform.proto;

import g.f.c.B;

import java.io.IOException;

/**
 * Field 1 is name (bit 0x1) and field 2 is spec (bit 0x2). A field is written or counted only when
 * its bit is set.
 */
public final class DeformAction extends g.f.c.o<DeformAction, DeformAction.ActionBuilder> implements DeformActionOrBuilder{
    public int bitField;
    public String name_ = "";
    public static void setName(DeformAction action, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        action.bitField |= 0x00000001;
        action.name_ = value;
    }
    public boolean hasName() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    public DeformSpec spec_;
    /**
     * Never returns null: an unset spec reads as the shared DeformSpec.DEFAULT_INSTANCE.
     */
    public DeformSpec getSpec() {
        return spec_ == null ? DeformSpec.DEFAULT_INSTANCE : spec_;
    }
    public static void setSpec(DeformAction action, DeformSpec value) {
        if (value == null) {
            throw new NullPointerException();
        }
        action.spec_ = value;
        action.bitField |= 0x00000002;
    }
    public static final class ActionBuilder extends
            g.f.c.o.a_2<DeformAction, ActionBuilder> implements
            DeformActionOrBuilder {
        public ActionBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object a(g.f.c.o.i_2 method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DeformAction();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new ActionBuilder();
            }
            case VISIT: {
                g.f.c.o.j_2 visitor = (g.f.c.o.j_2) arg0;
                DeformAction other = (DeformAction) arg1;
                name_ = visitor.a(hasName(), name_,
                    other.hasName(), other.name_);
                spec_ = visitor.a(spec_, other.spec_);
                // Presence bits are combined only for this one visitor; with any other visitor,
                // bitField is left as it was.
                if (visitor == g.f.c.o.h_2.a) {
                    bitField |= other.bitField;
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
                        // Each tag is the field number times 8 plus the wire type. 10 is 1×8+2 and
                        // 18 is 2×8+2, both length-delimited. Tag 0 ends the input.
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
                                String s = input.p();
                                bitField |= 0x00000001;
                                name_ = s;
                                break;
                            }
                            case 18: {
                                DeformSpec.SpecBuilder subBuilder = null;
                                // A second field 2 in the stream goes through a builder made from
                                // the current spec instead of plainly replacing it.
                                if (((bitField & 0x00000002) == 0x00000002)) {
                                    subBuilder = (DeformSpec.SpecBuilder) spec_.h();
                                }
                                spec_ = input.a(DeformSpec.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.a(spec_);
                                    spec_ = subBuilder.c();
                                }
                                bitField |= 0x00000002;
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
                    synchronized (DeformAction.class) {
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
            output.b(1, name_);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.b(2, getSpec());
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
                    .a(1, name_);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += g.f.c.i_2
                    .a(2, getSpec());
        }
        size += b.a();
        c = size;
        return size;
    }
    public static ActionBuilder newBuilder() {
        return DEFAULT_INSTANCE.h();
    }
    public static final DeformAction DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DeformAction();
        DEFAULT_INSTANCE.f();
    }
    public static volatile B<DeformAction> PARSER;
}
