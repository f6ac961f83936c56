/*
 * Holds an ordered list of MeshPoint messages as repeated field 1 and converts it to and from the
 * protobuf wire format. The list starts as the shared empty list and is swapped for a mutable copy
 * before the first add, in both the static adders and stream parsing. writeTo and
 * getSerializedSize walk the list in order, one length-delimited record per element. Builder
 * methods call copyOnWrite, then the static adders, and DEFAULT_INSTANCE's list is frozen at class
 * load.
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
 * The mesh points of one warp, in the order they were drawn (field 1, repeated).
 */
public final class WarpMesh extends GeneratedMessageLite<WarpMesh, WarpMesh.Builder> {
    /**
     * Starts as a list that cannot be changed; every path that adds checks isModifiable first and
     * replaces it with a mutable copy.
     */
    public Internal.ProtobufList<MeshPoint> points = emptyProtobufList();
    public static void addPoints(WarpMesh message, MeshPoint value) {
        // Null is rejected before the list is touched, so a failed call leaves the list as it was.
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.points.isModifiable()) {
            message.points = GeneratedMessageLite.mutableCopy(message.points);
        }
        message.points.add(value);
    }
    public static void addAllPoints(WarpMesh message, Iterable<? extends MeshPoint> values) {
        // Each element goes through addPoints, so a null partway through throws after the earlier
        // elements have already been added.
        for (MeshPoint value : values) {
            addPoints(message, value);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new WarpMesh();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezing the list makes any later add on this message go through mutableCopy
                // instead of changing the frozen list.
                points.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                WarpMesh other = (WarpMesh) arg1;
                // The points are handed to visitList as whole lists, and the visitor's result
                // becomes this message's points.
                points = visitor.visitList(points, other.points);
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
                                done = true;
                                break;
                            default: {
                                // An unknown tag whose handling returns false stops parsing.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2
                            // = 10. Each occurrence adds one element, in input order.
                            case 10: {
                                if (!points.isModifiable()) {
                                    points = GeneratedMessageLite.mutableCopy(points);
                                }
                                // The element is parsed with MeshPoint's own parser, and the same
                                // extension registry is passed down to it.
                                points.add(input.readMessage(MeshPoint.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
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
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (WarpMesh.class) {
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
        // Each element is written as its own tag, length and body in list order; an empty list
        // writes nothing but the unknown fields.
        for (int i = 0; i < points.size(); i++) {
            output.writeMessage(1, points.get(i));
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        // Each element adds its tag, its length prefix and its encoded size; the total is stored
        // and reused until memoizedSerializedSize is reset.
        for (int i = 0; i < points.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, points.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static final WarpMesh DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new WarpMesh();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<WarpMesh> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<WarpMesh, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public java.util.List<MeshPoint> getPointsList() {
            // Returns a read-only view of the instance's list, so callers cannot add to it without
            // going through the add methods.
            return java.util.Collections.unmodifiableList(instance.points);
        }
        public Builder addPoints(MeshPoint value) {
            copyOnWrite();
            WarpMesh.addPoints(instance, value);
            return this;
        }
        public Builder addPoints(MeshPoint.Builder builderForValue) {
            copyOnWrite();
            // The builder is built at the time of the call, and that result is what is added.
            WarpMesh.addPoints(instance, builderForValue.build());
            return this;
        }
        public Builder addAllPoints(Iterable<? extends MeshPoint> values) {
            // copyOnWrite runs once for the whole batch, before any element is added.
            copyOnWrite();
            WarpMesh.addAllPoints(instance, values);
            return this;
        }
    }
}
