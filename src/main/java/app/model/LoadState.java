/*
 * Holds a closed flag, an index and an optional limit as a protobuf-lite message with fields 1, 2
 * and 3. Whether each field is set is tracked in bitField0, and only fields whose bit is set are
 * written or sized. dynamicMethod is the single entry the protobuf runtime calls to create
 * instances and builders, merge, parse and get the parser. Builders start from the shared
 * immutable default instance.
 */
package app.model;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * The state of a page a LoadController runs: whether it was closed, and the index it reached
 * (PostLoadTask), which only moves past a limit when one is set.
 */
public final class LoadState extends GeneratedMessageLite<LoadState, LoadState.Builder> {
    /**
     * Presence bits: 0x1 for closed, 0x2 for index and 0x4 for limit.
     */
    public int bitField0;
    public boolean closed;
    public static void setClosed(LoadState message, boolean value) {
        // Setting the bit marks the field as present, so it is serialized even when the value is
        // false.
        message.bitField0 |= 0x00000001;
        message.closed = value;
    }
    public int index;
    public static void setIndex(LoadState message, int value) {
        message.bitField0 |= 0x00000002;
        message.index = value;
    }
    public int limit;
    /**
     * Only parsing or merging sets this bit, so without it the int default 0 cannot be told apart
     * from an explicit 0.
     */
    public boolean hasLimit() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LoadState();
            }
            case IS_INITIALIZED: {
                // A non-null answer means initialized; with no required fields, this message
                // always is.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Every field is a primitive, so there is nothing to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                LoadState other = (LoadState) arg1;
                // In a merge, each field takes the other message's value when the other has it
                // set. For example, this index 3 merged with another index 5 gives 5.
                closed = visitor.visitBoolean(((bitField0 & 0x00000001) == 0x00000001), closed,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.closed);
                index = visitor.visitInt(((bitField0 & 0x00000002) == 0x00000002), index,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.index);
                limit = visitor.visitInt(((bitField0 & 0x00000004) == 0x00000004), limit,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.limit);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // A tag is the field number times 8 plus wire type 0 for varints, so 8 is
                        // field 1, 16 is field 2 and 24 is field 3. A tag of 0 means the input has
                        // ended.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unrecognized fields are kept for writeTo; a false result, as for
                                // an end-group tag, stops reading.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                bitField0 |= 0x00000001;
                                closed = input.readBool();
                                break;
                            }
                            case 16: {
                                bitField0 |= 0x00000002;
                                index = input.readInt32();
                                break;
                            }
                            case 24: {
                                bitField0 |= 0x00000004;
                                limit = input.readInt32();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // An I/O failure is turned into a protobuf parse error, then rethrown
                        // unchecked.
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
                // Double-checked creation: because PARSER is volatile, the lock is taken only
                // until the first parser exists.
                if (PARSER == null) {
                    synchronized (LoadState.class) {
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
        // Only present fields are written, in field order. For example, closed=true alone writes
        // the two bytes 08 01.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeBool(1, closed);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, index);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, limit);
        }
        // Unknown fields read during parsing are written back unchanged.
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A value of -1 means the size has not been computed yet.
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBoolSize(1, closed);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            // For example, index 5 costs 2 bytes (a 1-byte tag and a 1-byte varint), while a
            // negative index takes a 10-byte varint.
            size += CodedOutputStream.computeInt32Size(2, index);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeInt32Size(3, limit);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static final LoadState DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new LoadState();
        // The default is frozen, so every builder made from it copies it before changing anything.
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile com.google.protobuf.Parser<LoadState> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<LoadState, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setClosed(boolean value) {
            // Copies the instance first if it was already built, so messages built earlier keep
            // their values.
            copyOnWrite();
            LoadState.setClosed(instance, value);
            return this;
        }
        public Builder setIndex(int value) {
            copyOnWrite();
            LoadState.setIndex(instance, value);
            return this;
        }
        public boolean hasLimit() {
            return instance.hasLimit();
        }
        public int getLimit() {
            // Returns 0 when no limit was parsed; use hasLimit to tell the cases apart.
            return instance.limit;
        }
    }
}
