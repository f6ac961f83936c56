/*
 * Holds a protocol-buffer message that declares no fields, so every field read from a stream is
 * kept only as an unknown field and written back unchanged. The library calls dynamicMethod to
 * create, merge and parse instances and to look up the parser. Parsing fills unknownFields, and
 * writeTo and getSerializedSize emit and measure only those. A frozen DEFAULT_INSTANCE seeds new
 * builders and the lazily created PARSER.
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
 * Opaque extra data of a deform spec; it has no fields of its own, and unknown fields are kept.
 */
public final class ExtraProto extends GeneratedMessageLite<ExtraProto, ExtraProto.ExtraBuilder> {

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ExtraProto();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new ExtraBuilder();
            }
            // Merging has no declared fields to combine, so the instance is returned as it is.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ExtraProto other = (ExtraProto) arg1;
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
                        // readTag returns 0 at the end of the input, which ends the loop. Every
                        // other tag goes to the unknown-field handler, because no field is
                        // declared here.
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
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both kinds of failure reach the caller as a RuntimeException whose cause
                        // is an InvalidProtocolBufferException. For an IOException, only its
                        // message is carried over.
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
                // Double-checked creation: the volatile PARSER is first read without a lock, and
                // only callers that find it null take the class lock and check again. A single
                // parser is therefore kept even when threads race here.
                if (PARSER == null) {
                    synchronized (ExtraProto.class) {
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
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // The size is cached in memoizedSerializedSize, where -1 means it has not been computed
        // yet. With no declared fields, the size is just the size of the unknown fields.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static ExtraBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static final ExtraProto DEFAULT_INSTANCE;
    static {
        // The shared default is frozen right after it is built, so builders and the parser can
        // start from it without changing it.
        DEFAULT_INSTANCE = new ExtraProto();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<ExtraProto> PARSER;

    public static final class ExtraBuilder extends
            GeneratedMessageLite.Builder<ExtraProto, ExtraBuilder> {
        public ExtraBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
