/*
 * Protobuf-lite message with no declared fields: every field read from the stream lands in the
 * unknown-field set and is written back from there, so a parse followed by writeTo reproduces the
 * fields that came in. The protobuf runtime drives the class through dynamicMethod, asking it for
 * new instances, builders, merges, stream parsing, the default instance and the parser.
 * DEFAULT_INSTANCE is created and frozen once in the static block and backs both newBuilder and
 * the lazily made PARSER.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * The SDK's configuration as the ad server sends it, kept in the local state (ConfigSaveTask).
 * No field of it is read by the app; what the server sends is kept as it came.
 */
public final class AppConfig extends GeneratedMessageLite<AppConfig, AppConfig.Builder> {

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AppConfig();
            }
            case IS_INITIALIZED: {
                // Any non-null answer reports the message as initialized; with no declared fields
                // there is nothing required to check.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // There are no lists or maps to freeze, so nothing needs doing here.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AppConfig other = (AppConfig) arg1;
                // With no declared fields, neither a merge nor any other visitor has a value to
                // combine, so the message is returned as it is.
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
                        // Tag 0 means the input is used up; parseUnknownField returns false on an
                        // end-group tag, which also stops the loop, and every other tag is stored
                        // as an unknown field.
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
                        // Parse errors leave dynamicMethod as unchecked exceptions; an IOException
                        // is first turned into an InvalidProtocolBufferException carrying the same
                        // message.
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
                // Double-checked locking: PARSER is volatile, so a thread that sees it non-null
                // sees a finished parser, and the class lock makes sure only one is created.
                if (PARSER == null) {
                    synchronized (AppConfig.class) {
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
        // -1 means not yet computed; once stored, later calls return the cached size without
        // summing again.
        if (size != -1) return size;
        size = 0;
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        // The builder starts from the empty default instance.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static final AppConfig DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AppConfig();
        // Frozen before any builder or parser uses it, since both start from this instance.
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile com.google.protobuf.Parser<AppConfig> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<AppConfig, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

    }
}
