/*
 * Declares a holder class whose one nested protobuf-lite message carries an int64 interval in
 * milliseconds as field 1 and a double chance as field 2. Bits 0x1 and 0x2 of bitField0 record
 * which of the two is present. Both fields have presence queries, so callers can tell an unset
 * value from 0 or 0.0. The nested message encodes, decodes and merges itself through
 * dynamicMethod. Its Builder copies the frozen DEFAULT_INSTANCE before each write.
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
 * The outer class only groups the nested message, and its private constructor means it is never
 * instantiated.
 */
public final class ShowConfigs {
    private ShowConfigs() {
    }

    /**
     * Throttle of a show: the shortest time since the last one and the chance to go ahead.
     */
    public static final class AppConfigSource extends GeneratedMessageLite<AppConfigSource, AppConfigSource.Builder> {
        /**
         * Bit 0x1 marks minIntervalMillis and bit 0x2 marks chance.
         */
        public int bitField0;
        public long minIntervalMillis;
        public boolean hasMinIntervalMillis() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }
        public static void setMinIntervalMillis(AppConfigSource message, long value) {
            // Setting the value also marks it present, so an interval of 0 set this way is still
            // serialized.
            message.bitField0 |= 0x00000001;
            message.minIntervalMillis = value;
        }
        public double chance;
        public boolean hasChance() {
            // Lets a reader tell an unset chance from an explicit 0.0, which both read as 0.0 from
            // the field itself.
            return ((bitField0 & 0x00000002) == 0x00000002);
        }
        public static void setChance(AppConfigSource message, double value) {
            message.bitField0 |= 0x00000002;
            message.chance = value;
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(MethodToInvoke method,
                                            Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AppConfigSource();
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
                    AppConfigSource other = (AppConfigSource) arg1;
                    // Both presence flags are passed so the visitor can combine each field
                    // according to whether it is set on either side.
                    minIntervalMillis = visitor.visitLong(((bitField0 & 0x00000001) == 0x00000001), minIntervalMillis,
                            ((other.bitField0 & 0x00000001) == 0x00000001), other.minIntervalMillis);
                    chance = visitor.visitDouble(((bitField0 & 0x00000002) == 0x00000002), chance,
                            ((other.bitField0 & 0x00000002) == 0x00000002), other.chance);
                    // For a merge, fields present in other also become present here.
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
                            // A 0 tag ends the loop, meaning the end of the input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Fields this message does not declare go to
                                    // parseUnknownField, and the loop stops when it returns false.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 8 is field 1 as a varint: (1 << 3) | 0 = 8.
                                case 8: {
                                    bitField0 |= 0x00000001;
                                    minIntervalMillis = input.readInt64();
                                    break;
                                }
                                // Tag 17 is field 2 with wire type 1 (fixed 64-bit), as used for
                                // double: (2 << 3) | 1 = 17.
                                case 17: {
                                    bitField0 |= 0x00000002;
                                    chance = input.readDouble();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Checked exceptions cannot leave dynamicMethod, so they are wrapped
                            // in RuntimeException. I/O errors become
                            // InvalidProtocolBufferException first.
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
                    // Double-checked locking on the volatile PARSER creates one shared parser even
                    // when threads race.
                    if (PARSER == null) {
                        synchronized (AppConfigSource.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Only a MethodToInvoke value that no case handles reaches this throw.
            throw new UnsupportedOperationException();
        }
        @Override
        public void writeTo(CodedOutputStream output)
                            throws IOException {
            // Only fields whose presence bit is set are written, in field-number order, and the
            // unknown fields come last.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeInt64(1, minIntervalMillis);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeDouble(2, chance);
            }
            unknownFields.writeTo(output);
        }
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // A cached size is reused. -1 means none has been computed, and the static setters
            // leave the cache as it is.
            if (size != -1) return size;
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt64Size(1, minIntervalMillis);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                // A double always takes 8 bytes plus a 1-byte tag at field 2, so 9 in total,
                // whatever its value.
                size += CodedOutputStream.computeDoubleSize(2, chance);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static AppConfigSource parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Parser<AppConfigSource> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public static final AppConfigSource DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new AppConfigSource();
            // Freezing the default means the builders below must copy it before they write.
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static volatile Parser<AppConfigSource> PARSER;

        public static final class Builder extends
                GeneratedMessageLite.Builder<AppConfigSource, Builder> {
            public Builder() {
                // The builder starts on the shared frozen default, and copyOnWrite in each setter
                // gives it a private copy before the first change.
                super(DEFAULT_INSTANCE);
            }
            public Builder setMinIntervalMillis(long value) {
                copyOnWrite();
                AppConfigSource.setMinIntervalMillis(instance, value);
                return this;
            }
            public Builder setChance(double value) {
                copyOnWrite();
                AppConfigSource.setChance(instance, value);
                return this;
            }
        }
    }
}
