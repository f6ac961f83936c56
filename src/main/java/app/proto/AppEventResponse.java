/*
 * Protobuf-lite message with no declared fields for the reply to an event post: everything parsed
 * lands in the unknown-field set, and writeTo and getSerializedSize deal only with that set.
 * dynamicMethod answers the runtime's requests for instances, builders, merges, stream parsing,
 * the default instance and the parser. DEFAULT_INSTANCE is built and frozen in the static block
 * before newBuilder, parseFrom or parser can use it, and parseFrom and parser both reach the
 * lazily made PARSER.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The ad server's answer to an app event ("ev"); it carries no fields.
 */
public final class AppEventResponse extends GeneratedMessageLite<AppEventResponse, AppEventResponse.Builder> {

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AppEventResponse();
            }
            case IS_INITIALIZED: {
                // A non-null answer marks the message initialized; there are no required fields.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // No lists or maps exist, so freezing has nothing to do.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AppEventResponse other = (AppEventResponse) arg1;
                // No declared fields to combine, so every visitor leaves the message as it is.
                if (visitor == MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Stops on tag 0 at end of input, or when parseUnknownField returns false
                        // at an end-group tag; every other tag is stored as an unknown field.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures surface as RuntimeException; an IOException is first recast as
                        // InvalidProtocolBufferException with the same message.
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
                // PARSER is volatile and rechecked under the class lock, so only one parser is
                // ever made.
                if (PARSER == null) {
                    synchronized (AppEventResponse.class) {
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
        int size = memoizedSerializedSize;
        // -1 means the size has not been computed yet.
        if (size != -1) return size;
        size = 0;
        // With no fields, the size is exactly that of the unknown fields, for example zero for an
        // empty reply.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        // The builder starts from the empty default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static AppEventResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // An empty array parses to a message with no unknown fields, since the first tag read is
        // 0.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<AppEventResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    public static final AppEventResponse DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AppEventResponse();
        DEFAULT_INSTANCE.makeImmutable();
    }
    /**
     * Null until the first GET_PARSER request creates it.
     */
    public static volatile Parser<AppEventResponse> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<AppEventResponse, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
