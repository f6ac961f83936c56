/*
 * Holds a protobuf-lite message that pairs an image name string with a nested DeformSpec, plus a
 * bit mask recording which of the two is present. Values enter in two ways. ActionBuilder copies
 * its instance and then calls the static setters, and dynamicMethod's MERGE_FROM_STREAM reads
 * tagged fields from a CodedInputStream. writeTo and getSerializedSize then test the same bits, so
 * a field that no setter or parse has set is left out of the output.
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
 * Field 1 is imageName (bit 0x1) and field 2 is spec (bit 0x2). A field is written or counted only
 * when its bit is set.
 */
public final class DeformAction extends GeneratedMessageLite<DeformAction, DeformAction.ActionBuilder> implements DeformActionOrBuilder{
    /**
     * Presence mask. The setters, the parser and merges only OR bits into it, so nothing here
     * clears a bit once it is set.
     */
    public int bitField;
    public String imageName = "";
    public static void setImageName(DeformAction action, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        action.bitField |= 0x00000001;
        action.imageName = value;
    }
    public boolean hasImageName() {
        return ((bitField & 0x00000001) == 0x00000001);
    }
    public DeformSpec spec_;
    public DeformSpec getSpec() {
        // Never returns null: an unset spec reads as DeformSpec's immutable default instance.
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
            GeneratedMessageLite.Builder<DeformAction, ActionBuilder> implements
            DeformActionOrBuilder {
        public ActionBuilder() {
            super(DEFAULT_INSTANCE);
        }
        public ActionBuilder setImageName(String value) {
            // copyOnWrite gives the builder its own mutable instance before the static setter
            // changes it, so messages already built from this builder stay unchanged.
            copyOnWrite();
            DeformAction.setImageName(instance, value);
            return this;
        }
        public ActionBuilder setSpec(DeformSpec value) {
            copyOnWrite();
            DeformAction.setSpec(instance, value);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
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
                Visitor visitor = (Visitor) arg0;
                DeformAction other = (DeformAction) arg1;
                // visitString receives each side's presence bit along with its value, so the
                // visitor can tell an unset name from a set one.
                imageName = visitor.visitString(hasImageName(), imageName,
                    other.hasImageName(), other.imageName);
                spec_ = visitor.visitMessage(spec_, other.spec_);
                // Only a merge takes the union of the presence bits; any other visitor leaves this
                // mask unchanged.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField |= other.bitField;
                }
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
                        // readTag returns 0 at end of input. Any other tag is the field number
                        // shifted left three bits, plus the wire type.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // parseUnknownField keeps unrecognised fields for writeTo to
                                // re-emit. It returns false on an end-group tag, which stops the
                                // loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 10 is field 1 with wire type 2 (length-delimited); a repeated
                            // occurrence replaces the earlier name.
                            case 10: {
                                String s = input.readString();
                                bitField |= 0x00000001;
                                imageName = s;
                                break;
                            }
                            case 18: {
                                DeformSpec.SpecBuilder subBuilder = null;
                                // If a spec was already read, the new one is merged on top of it
                                // rather than replacing it, as protobuf requires for a repeated
                                // singular message field.
                                if (((bitField & 0x00000002) == 0x00000002)) {
                                    subBuilder = (DeformSpec.SpecBuilder) spec_.toBuilder();
                                }
                                spec_ = input.readMessage(DeformSpec.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(spec_);
                                    spec_ = subBuilder.buildPartial();
                                }
                                bitField |= 0x00000002;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as a RuntimeException. Plain I/O failures are first
                        // turned into an InvalidProtocolBufferException.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()));
                    } finally {
                    }
                }
            }
            // The parse loop above has no return, so once it ends control falls through to here
            // and hands back the default instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER creates the parser once, even when
                // several threads ask at the same time.
                if (PARSER == null) {
                    synchronized (DeformAction.class) {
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
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeString(1, imageName);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeMessage(2, getSpec());
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; after the first call the cached total is returned
        // without walking the fields again.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeStringSize(1, imageName);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeMessageSize(2, getSpec());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    public static ActionBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Frozen in the static block. ActionBuilder starts from it, and newBuilder copies it through
     * toBuilder.
     */
    public static final DeformAction DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DeformAction();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<DeformAction> PARSER;
}
