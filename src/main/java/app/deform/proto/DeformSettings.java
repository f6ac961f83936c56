/*
 * A protobuf-lite message holding two repeated sub-message lists, frames (field 1) and points
 * (field 2). The library drives it through dynamicMethod, which creates instances and builders,
 * freezes the lists, merges another message through a visitor, and parses a stream tag by tag. It
 * also hands out the shared default instance and a lazily built parser. writeTo and
 * getSerializedSize emit both lists in field order, and the size is cached after its first
 * computation.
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
 * A warp template: the deform specs (field 1) and the mesh points (field 2), both repeated.
 */
public final class DeformSettings extends GeneratedMessageLite<DeformSettings, DeformSettings.Builder> {
    public Internal.ProtobufList<DeformSpec> frames = emptyProtobufList();
    /**
     * Rejects null. A frozen list, such as the shared empty one or one frozen by MAKE_IMMUTABLE,
     * is replaced by a mutable copy before the add, so the frozen list itself is not changed.
     */
    public static void addFrames(DeformSettings message, DeformSpec value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.frames.isModifiable()) {
            message.frames = GeneratedMessageLite.mutableCopy(message.frames);
        }
        message.frames.add(value);
    }
    public Internal.ProtobufList<MeshPoint> points = emptyProtobufList();
    /**
     * Follows the same copy-before-add rule as addFrames, for the points list.
     */
    public static void addPoints(DeformSettings message, MeshPoint value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.points.isModifiable()) {
            message.points = GeneratedMessageLite.mutableCopy(message.points);
        }
        message.points.add(value);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new DeformSettings();
            }
            case IS_INITIALIZED: {
                // No field is required, so a non-null answer is returned every time, which the
                // library reads as initialized.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes both lists; any later add goes through mutableCopy first.
                frames.makeImmutable();
                points.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                DeformSettings other = (DeformSettings) arg1;
                // The visitor decides the resulting lists; a merge, for instance, appends other's
                // elements.
                frames = visitor.visitList(frames, other.frames);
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
                        // A tag is the field number times 8 plus the wire type. So 10 is field 1
                        // and 18 is field 2, both length-delimited (type 2), and 0 marks the end
                        // of input.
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
                                if (!frames.isModifiable()) {
                                    frames = GeneratedMessageLite.mutableCopy(frames);
                                }
                                // Each occurrence of field 1 appends one parsed DeformSpec, and
                                // each occurrence of field 2 appends one MeshPoint.
                                frames.add(input.readMessage(DeformSpec.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                            case 18: {
                                if (!points.isModifiable()) {
                                    points = GeneratedMessageLite.mutableCopy(points);
                                }
                                points.add(input.readMessage(MeshPoint.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave dynamicMethod as a RuntimeException; a plain
                        // IOException is first wrapped as InvalidProtocolBufferException.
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
                // PARSER is volatile and is checked again under the class lock, so racing threads
                // still create only one parser.
                if (PARSER == null) {
                    synchronized (DeformSettings.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Any method kind not handled above throws.
        throw new UnsupportedOperationException();
    }
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        for (int i = 0; i < frames.size(); i++) {
            // Each list element is written as its own field entry, frames before points, followed
            // by the fields the parser kept as unknown.
            output.writeMessage(1, frames.get(i));
        }
        for (int i = 0; i < points.size(); i++) {
            output.writeMessage(2, points.get(i));
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // -1 means the size hasn't been computed yet; once computed, the total is stored and
        // returned on later calls.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        for (int i = 0; i < frames.size(); i++) {
            // Sums the same entries that writeTo emits, so the result matches the number of bytes
            // written.
            size += CodedOutputStream
                    .computeMessageSize(1, frames.get(i));
        }
        for (int i = 0; i < points.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, points.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        // Gives a builder for a new, empty message.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static DeformSettings parseFrom(java.io.InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static final DeformSettings DEFAULT_INSTANCE;
    static {
        // Frozen so that the shared default, and its lists, can't be changed through any caller.
        DEFAULT_INSTANCE = new DeformSettings();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<DeformSettings> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<DeformSettings, Builder> {
        /**
         * Starts from the default instance; the library copies it before the first change.
         */
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
