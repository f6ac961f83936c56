/*
 * Defines an interstitial rule message and its two nested condition messages for protobuf-lite.
 * Plain fields each have a presence bit in bitField0. The condition is a oneof: conditionCase says
 * which nested message the shared condition field holds (2 for ComebackSettings, 7 for
 * ActivityEvent, 0 for none), so setting one replaces the other. The protobuf runtime creates,
 * merges and parses instances through each class's dynamicMethod, and writeTo and
 * getSerializedSize emit the present fields in field-number order. Builders copy their instance
 * before each change and route through the static setters, which throw on a null value.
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
 * A server-set rule that shows an interstitial on an app event (user comeback, activity start),
 * with its placement, display mode, throttles and offer-wall chance.
 */
public final class InterstitialEvent extends GeneratedMessageLite<InterstitialEvent, InterstitialEvent.Builder> {
    /**
     * Bits: 0x01 name, 0x02 type, 0x04 placement, 0x08 displayMode, 0x10 interstitialThrottle,
     * 0x20 offerwallThrottle, 0x40 chance. The condition oneof has no bit; its presence is
     * conditionCase alone.
     */
    public int bitField0;
    /**
     * Values match the wire field numbers of the oneof members: 2 for comeback settings and 7 for
     * the activity event. 0 means no condition is set.
     */
    public int conditionCase = 0;
    /**
     * Typed as Object because it holds either member. The getters cast it according to
     * conditionCase, so the two fields must always be changed together.
     */
    public Object condition;
    public String name = "";
    public boolean hasName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    public static void setName(InterstitialEvent message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000001;
        message.name = value;
    }
    /**
     * Holds the raw enum number rather than a Type, starting at USER_COMEBACK's number 0. An unset
     * rule therefore reads as USER_COMEBACK.
     */
    public int type = Type.USER_COMEBACK.getNumber();
    public boolean hasType() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    /**
     * A number with no Type entry reads as the default entry.
     */
    public Type getType() {
        Type result = Type.forNumber(type);
        return result == null ? Type.USER_COMEBACK : result;
    }
    /**
     * Stores only the number of the entry. A null Type throws before the bit is set.
     */
    public static void setType(InterstitialEvent message, Type value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000002;
        message.type = value.getNumber();
    }
    /**
     * Presence comes from conditionCase, not bitField0. This is false whenever the condition holds
     * an ActivityEvent.
     */
    public boolean hasComebackSettings() {
        return conditionCase == 2;
    }
    /**
     * When the condition is not a ComebackSettings, this returns the empty default instance rather
     * than null. Use hasComebackSettings to tell an absent condition from an empty one.
     */
    public ComebackSettings getComebackSettings() {
        return conditionCase == 2 ? (ComebackSettings) condition : ComebackSettings.DEFAULT_INSTANCE;
    }
    /**
     * Both members share the condition field, so this drops any ActivityEvent held there, and
     * hasActivityEvent turns false.
     */
    public static void setComebackSettings(InterstitialEvent message, ComebackSettings value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.condition = value;
        message.conditionCase = 2;
    }
    /**
     * A null builder fails at build() with a NullPointerException before either field changes.
     */
    public static void setComebackSettings(InterstitialEvent message, ComebackSettings.Builder builderForValue) {
        message.condition = builderForValue.build();
        message.conditionCase = 2;
    }
    public boolean hasActivityEvent() {
        return conditionCase == 7;
    }
    public ActivityEvent getActivityEvent() {
        return conditionCase == 7 ? (ActivityEvent) condition : ActivityEvent.DEFAULT_INSTANCE;
    }
    /**
     * Replaces any ComebackSettings held in the condition, the mirror of setComebackSettings.
     */
    public static void setActivityEvent(InterstitialEvent message, ActivityEvent value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.condition = value;
        message.conditionCase = 7;
    }
    /**
     * As with the ComebackSettings variant, build() runs before condition and conditionCase are
     * assigned.
     */
    public static void setActivityEvent(InterstitialEvent message, ActivityEvent.Builder builderForValue) {
        message.condition = builderForValue.build();
        message.conditionCase = 7;
    }
    public String placement = "";
    public boolean hasPlacement() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }
    public static void setPlacement(InterstitialEvent message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000004;
        message.placement = value;
    }
    /**
     * No range check: any int is stored and written as int32.
     */
    public int displayMode;
    public boolean hasDisplayMode() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }
    public static void setDisplayMode(InterstitialEvent message, int value) {
        message.bitField0 |= 0x00000008;
        message.displayMode = value;
    }
    /**
     * Stays null until it is set or parsed. The getter below substitutes the empty default
     * instance, so readers never get null from it.
     */
    public ShowConfigs.AppConfigSource interstitialThrottle;
    public boolean hasInterstitialThrottle() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }
    public ShowConfigs.AppConfigSource getInterstitialThrottle() {
        return interstitialThrottle == null ? ShowConfigs.AppConfigSource.DEFAULT_INSTANCE : interstitialThrottle;
    }
    public static void setInterstitialThrottle(InterstitialEvent message, ShowConfigs.AppConfigSource value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.interstitialThrottle = value;
        message.bitField0 |= 0x00000010;
    }
    /**
     * Takes the builder's built message and sets bit 0x10. It does not merge with a throttle that
     * is already present.
     */
    public static void setInterstitialThrottle(InterstitialEvent message, ShowConfigs.AppConfigSource.Builder builderForValue) {
        message.interstitialThrottle = builderForValue.build();
        message.bitField0 |= 0x00000010;
    }
    /**
     * Has the same type and null handling as interstitialThrottle, with its own bit 0x20 and wire
     * field 8.
     */
    public ShowConfigs.AppConfigSource offerwallThrottle;
    public boolean hasOfferwallThrottle() {
        return ((bitField0 & 0x00000020) == 0x00000020);
    }
    public ShowConfigs.AppConfigSource getOfferwallThrottle() {
        return offerwallThrottle == null ? ShowConfigs.AppConfigSource.DEFAULT_INSTANCE : offerwallThrottle;
    }
    public static void setOfferwallThrottle(InterstitialEvent message, ShowConfigs.AppConfigSource value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.offerwallThrottle = value;
        message.bitField0 |= 0x00000020;
    }
    public static void setOfferwallThrottle(InterstitialEvent message, ShowConfigs.AppConfigSource.Builder builderForValue) {
        message.offerwallThrottle = builderForValue.build();
        message.bitField0 |= 0x00000020;
    }
    /**
     * Stored and written exactly as given, with no bounds check in this class.
     */
    public double chance;
    public boolean hasChance() {
        return ((bitField0 & 0x00000040) == 0x00000040);
    }
    public static void setChance(InterstitialEvent message, double value) {
        message.bitField0 |= 0x00000040;
        message.chance = value;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new InterstitialEvent();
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
                InterstitialEvent other = (InterstitialEvent) arg1;
                // In a merge, each scalar keeps this message's value unless the other message has
                // that field's bit set.
                name = visitor.visitString(((bitField0 & 0x00000001) == 0x00000001), name,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.name);
                type = visitor.visitInt(((bitField0 & 0x00000002) == 0x00000002), type,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.type);
                placement = visitor.visitString(((bitField0 & 0x00000004) == 0x00000004), placement,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.placement);
                displayMode = visitor.visitInt(((bitField0 & 0x00000008) == 0x00000008), displayMode,
                        ((other.bitField0 & 0x00000008) == 0x00000008), other.displayMode);
                // Nested messages are passed without presence flags; the visitor gets the two
                // references, where null means absent.
                interstitialThrottle = visitor.visitMessage(interstitialThrottle, other.interstitialThrottle);
                offerwallThrottle = visitor.visitMessage(offerwallThrottle, other.offerwallThrottle);
                chance = visitor.visitDouble(((bitField0 & 0x00000040) == 0x00000040), chance,
                        ((other.bitField0 & 0x00000040) == 0x00000040), other.chance);
                // Dispatches on the other message's case. If the other holds ComebackSettings (2),
                // its condition is merged into or replaces this one's, depending on whether this
                // one is also case 2.
                switch (other.conditionCase) {
                    case 2: {
                        condition = visitor.visitOneofMessage(conditionCase == 2, condition, other.condition);
                        break;
                    }
                    case 7: {
                        condition = visitor.visitOneofMessage(conditionCase == 7, condition, other.condition);
                        break;
                    }
                    default: {
                        // The other message has no condition, so nothing is copied. The visitor is
                        // told only whether this one has a condition.
                        visitor.visitOneofNotSet(conditionCase != 0);
                        break;
                    }
                }
                // This adopts the other message's case only when that case is nonzero, so merging
                // an empty message keeps the current condition. OR-ing the bits keeps every field
                // set on either side.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    if (other.conditionCase != 0) {
                        conditionCase = other.conditionCase;
                    }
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
                        // Tags are fieldNumber << 3 | wireType. For example, 10 is 1 << 3 | 2, the
                        // length-delimited name string.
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
                            case 10: {
                                bitField0 |= 0x00000001;
                                name = input.readString();
                                break;
                            }
                            // 24 is 3 << 3 | 0, a varint enum. For a number with no Type entry
                            // (for example 5), type and its bit stay unchanged and the number is
                            // kept as unknown field 3, so writeTo still emits it.
                            case 24: {
                                int rawValue = input.readEnum();
                                if (Type.forNumber(rawValue) == null) {
                                    super.mergeVarintField(3, rawValue);
                                } else {
                                    bitField0 |= 0x00000002;
                                    type = rawValue;
                                }
                                break;
                            }
                            // 18 is 2 << 3 | 2. If the condition already holds a ComebackSettings,
                            // the newly read one is merged into it field by field; otherwise it
                            // replaces whatever was there, including an ActivityEvent.
                            case 18: {
                                ComebackSettings.Builder subBuilder = null;
                                if (conditionCase == 2) {
                                    subBuilder = ((ComebackSettings) condition).toBuilder();
                                }
                                condition = input.readMessage(ComebackSettings.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ComebackSettings) condition);
                                    condition = subBuilder.buildPartial();
                                }
                                conditionCase = 2;
                                break;
                            }
                            // 58 is 7 << 3 | 2. A repeated ActivityEvent merges into an existing
                            // one, and it displaces a ComebackSettings condition.
                            case 58: {
                                ActivityEvent.Builder subBuilder = null;
                                if (conditionCase == 7) {
                                    subBuilder = ((ActivityEvent) condition).toBuilder();
                                }
                                condition = input.readMessage(ActivityEvent.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ActivityEvent) condition);
                                    condition = subBuilder.buildPartial();
                                }
                                conditionCase = 7;
                                break;
                            }
                            // 34 is 4 << 3 | 2, the placement string. A later occurrence
                            // overwrites an earlier one.
                            case 34: {
                                bitField0 |= 0x00000004;
                                placement = input.readString();
                                break;
                            }
                            // 40 is 5 << 3 | 0, the displayMode varint.
                            case 40: {
                                bitField0 |= 0x00000008;
                                displayMode = input.readInt32();
                                break;
                            }
                            // 50 is 6 << 3 | 2. When bit 0x10 is already set, a second occurrence
                            // is merged into the existing throttle instead of replacing it.
                            case 50: {
                                ShowConfigs.AppConfigSource.Builder subBuilder = null;
                                if (((bitField0 & 0x00000010) == 0x00000010)) {
                                    subBuilder = interstitialThrottle.toBuilder();
                                }
                                interstitialThrottle = input.readMessage(ShowConfigs.AppConfigSource.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(interstitialThrottle);
                                    interstitialThrottle = subBuilder.buildPartial();
                                }
                                bitField0 |= 0x00000010;
                                break;
                            }
                            // 66 is 8 << 3 | 2, handled like the interstitial throttle, with bit
                            // 0x20.
                            case 66: {
                                ShowConfigs.AppConfigSource.Builder subBuilder = null;
                                if (((bitField0 & 0x00000020) == 0x00000020)) {
                                    subBuilder = offerwallThrottle.toBuilder();
                                }
                                offerwallThrottle = input.readMessage(ShowConfigs.AppConfigSource.DEFAULT_INSTANCE.getParserForType(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(offerwallThrottle);
                                    offerwallThrottle = subBuilder.buildPartial();
                                }
                                bitField0 |= 0x00000020;
                                break;
                            }
                            // 73 is 9 << 3 | 1, a fixed 64-bit double.
                            case 73: {
                                bitField0 |= 0x00000040;
                                chance = input.readDouble();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions. A bare IOException is first
                        // wrapped in InvalidProtocolBufferException, so the cause has one type on
                        // both paths.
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
                // Double-checked locking: the volatile PARSER makes the unlocked read see a fully
                // built parser, and the recheck under the lock keeps a second one from being
                // created.
                if (PARSER == null) {
                    synchronized (InterstitialEvent.class) {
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
        // Fields go out in field-number order, with the oneof members placed at their numbers 2
        // and 7. Unknown fields, including unrecognized type numbers, are appended last.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeString(1, name);
        }
        if (conditionCase == 2) {
            output.writeMessage(2, (ComebackSettings) condition);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeEnum(3, type);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeString(4, placement);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeInt32(5, displayMode);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            // Presence is decided by the bit; the getter turns a null reference into an empty
            // message.
            output.writeMessage(6, getInterstitialThrottle());
        }
        if (conditionCase == 7) {
            output.writeMessage(7, (ActivityEvent) condition);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.writeMessage(8, getOfferwallThrottle());
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.writeDouble(9, chance);
        }
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // -1 means not yet computed, and the first call caches the total. Each branch must match a
        // branch of writeTo. With only displayMode 3 set: 1 tag byte + 1 varint byte = 2.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeStringSize(1, name);
        }
        if (conditionCase == 2) {
            size += CodedOutputStream.computeMessageSize(2, (ComebackSettings) condition);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeEnumSize(3, type);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeStringSize(4, placement);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeInt32Size(5, displayMode);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeMessageSize(6, getInterstitialThrottle());
        }
        // The activity condition counts only when conditionCase is 7, matching what writeTo emits.
        if (conditionCase == 7) {
            size += CodedOutputStream.computeMessageSize(7, (ActivityEvent) condition);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeMessageSize(8, getOfferwallThrottle());
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeDoubleSize(9, chance);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    /**
     * Starts a builder from the empty default instance.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static InterstitialEvent parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<InterstitialEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * This is the immutable empty message behind every getter fallback, newBuilder, parseFrom and
     * the parser.
     */
    public static final InterstitialEvent DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new InterstitialEvent();
        DEFAULT_INSTANCE.makeImmutable();
    }
    public static volatile Parser<InterstitialEvent> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder<InterstitialEvent, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * Each builder setter calls copyOnWrite first, so the builder owns a mutable instance
         * before the static setter changes it.
         */
        public Builder setName(String value) {
            copyOnWrite();
            InterstitialEvent.setName(instance, value);
            return this;
        }
        public Builder setType(Type value) {
            copyOnWrite();
            InterstitialEvent.setType(instance, value);
            return this;
        }
        /**
         * Through the static setter, this replaces any activity condition already in the builder.
         */
        public Builder setComebackSettings(ComebackSettings value) {
            copyOnWrite();
            InterstitialEvent.setComebackSettings(instance, value);
            return this;
        }
        public Builder setComebackSettings(ComebackSettings.Builder builderForValue) {
            copyOnWrite();
            InterstitialEvent.setComebackSettings(instance, builderForValue);
            return this;
        }
        public Builder setActivityEvent(ActivityEvent value) {
            copyOnWrite();
            InterstitialEvent.setActivityEvent(instance, value);
            return this;
        }
        public Builder setActivityEvent(ActivityEvent.Builder builderForValue) {
            copyOnWrite();
            InterstitialEvent.setActivityEvent(instance, builderForValue);
            return this;
        }
        public Builder setPlacement(String value) {
            copyOnWrite();
            InterstitialEvent.setPlacement(instance, value);
            return this;
        }
        public Builder setDisplayMode(int value) {
            copyOnWrite();
            InterstitialEvent.setDisplayMode(instance, value);
            return this;
        }
        /**
         * Replaces rather than merges any throttle already set on the builder.
         */
        public Builder setInterstitialThrottle(ShowConfigs.AppConfigSource value) {
            copyOnWrite();
            InterstitialEvent.setInterstitialThrottle(instance, value);
            return this;
        }
        public Builder setInterstitialThrottle(ShowConfigs.AppConfigSource.Builder builderForValue) {
            copyOnWrite();
            InterstitialEvent.setInterstitialThrottle(instance, builderForValue);
            return this;
        }
        public Builder setOfferwallThrottle(ShowConfigs.AppConfigSource value) {
            copyOnWrite();
            InterstitialEvent.setOfferwallThrottle(instance, value);
            return this;
        }
        public Builder setOfferwallThrottle(ShowConfigs.AppConfigSource.Builder builderForValue) {
            copyOnWrite();
            InterstitialEvent.setOfferwallThrottle(instance, builderForValue);
            return this;
        }
        public Builder setChance(double value) {
            copyOnWrite();
            InterstitialEvent.setChance(instance, value);
            return this;
        }
    }

    /**
     * What fires the event. The order of the entries is relied on (InterstitialEvents).
     */
    public static enum Type implements com.google.protobuf.Internal.EnumLite {
        /**
         * Each entry's number is the value stored in type and written as wire field 3.
         */
        USER_COMEBACK(0),
        ACTIVITY_STARTED(1),
        ;
        @Override
        public final int getNumber() {
            return value;
        }
        /**
         * Returns null for a number with no entry, so callers must check for null.
         */
        public static Type forNumber(int value) {
            // Only 0 and 1 map to entries.
            switch (value) {
                case 0: return USER_COMEBACK;
                case 1: return ACTIVITY_STARTED;
                default: return null;
            }
        }
        public final int value;
        private Type(int value) {
            this.value = value;
        }
    }

    /**
     * The user-comeback condition: the least time the app spent in the background.
     */
    public static final class ComebackSettings extends GeneratedMessageLite<ComebackSettings, ComebackSettings.Builder> {
        /**
         * Bit 0x01 marks minBackgroundTime. When it is unset, the field is neither written nor
         * merged.
         */
        public int bitField0;
        public long minBackgroundTime;
        public boolean hasMinBackgroundTime() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }
        public static void setMinBackgroundTime(ComebackSettings message, long value) {
            message.bitField0 |= 0x00000001;
            message.minBackgroundTime = value;
        }

    /**
     * No separate field exists; this writes minBackgroundTime and its bit.
     */
    public static void setIntervalMs(ComebackSettings message, long value) {
        setMinBackgroundTime(message, value);
    }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(MethodToInvoke method,
                                            Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ComebackSettings();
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
                    ComebackSettings other = (ComebackSettings) arg1;
                    // A merge keeps this value unless the other message has bit 0x01 set.
                    minBackgroundTime = visitor.visitLong(((bitField0 & 0x00000001) == 0x00000001), minBackgroundTime,
                            ((other.bitField0 & 0x00000001) == 0x00000001), other.minBackgroundTime);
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
                                // 8 is 1 << 3 | 0, an int64 varint.
                                case 8: {
                                    bitField0 |= 0x00000001;
                                    minBackgroundTime = input.readInt64();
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
                        synchronized (ComebackSettings.class) {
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
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                // Written whenever the bit is set, even for 0. A negative value takes ten varint
                // bytes.
                output.writeInt64(1, minBackgroundTime);
            }
            unknownFields.writeTo(output);
        }
        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. With 60000 set: 1 tag byte + 3 varint bytes = 4.
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeInt64Size(1, minBackgroundTime);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static ComebackSettings parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Parser<ComebackSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public static final ComebackSettings DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ComebackSettings();
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static volatile Parser<ComebackSettings> PARSER;

        public static final class Builder extends
                GeneratedMessageLite.Builder<ComebackSettings, Builder> {
            public Builder() {
                super(DEFAULT_INSTANCE);
            }
            public Builder setMinBackgroundTime(long value) {
                copyOnWrite();
                ComebackSettings.setMinBackgroundTime(instance, value);
                return this;
            }
            /**
             * Delegates to setMinBackgroundTime, so it also copies before writing.
             */
            public Builder setIntervalMs(long value) {
                return setMinBackgroundTime(value);
            }
        }
    }

    /**
     * The activity-started condition: the activity name and whether it came to the foreground.
     */
    public static final class ActivityEvent extends GeneratedMessageLite<ActivityEvent, ActivityEvent.Builder> {
        /**
         * Bits: 0x01 foreground and 0x02 activityName.
         */
        public int bitField0;
        public boolean foreground;
        public boolean hasForeground() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }
        /**
         * The bit is set even for false, so an explicit false is written and wins in a merge.
         */
        public static void setForeground(ActivityEvent message, boolean value) {
            message.bitField0 |= 0x00000001;
            message.foreground = value;
        }
        public String activityName = "";
        public boolean hasActivityName() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }
        public static void setActivityName(ActivityEvent message, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            message.bitField0 |= 0x00000002;
            message.activityName = value;
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(MethodToInvoke method,
                                            Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ActivityEvent();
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
                    ActivityEvent other = (ActivityEvent) arg1;
                    // In a merge, each field keeps this message's value unless the other message
                    // has that field's bit set.
                    foreground = visitor.visitBoolean(((bitField0 & 0x00000001) == 0x00000001), foreground,
                            ((other.bitField0 & 0x00000001) == 0x00000001), other.foreground);
                    activityName = visitor.visitString(((bitField0 & 0x00000002) == 0x00000002), activityName,
                            ((other.bitField0 & 0x00000002) == 0x00000002), other.activityName);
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
                                // 8 is 1 << 3 | 0, the foreground bool varint. 18 is 2 << 3 | 2,
                                // the activity name string.
                                case 8: {
                                    bitField0 |= 0x00000001;
                                    foreground = input.readBool();
                                    break;
                                }
                                case 18: {
                                    bitField0 |= 0x00000002;
                                    activityName = input.readString();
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
                        synchronized (ActivityEvent.class) {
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
            // The bit, not the value, decides output, so foreground false is still written when
            // set.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBool(1, foreground);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeString(2, activityName);
            }
            unknownFields.writeTo(output);
        }
        @Override
        public int getSerializedSize() {
            // -1 means not yet computed. With only foreground set: 1 tag byte + 1 byte = 2.
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBoolSize(1, foreground);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeStringSize(2, activityName);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static ActivityEvent parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Parser<ActivityEvent> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public static final ActivityEvent DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ActivityEvent();
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static volatile Parser<ActivityEvent> PARSER;

        public static final class Builder extends
                GeneratedMessageLite.Builder<ActivityEvent, Builder> {
            public Builder() {
                super(DEFAULT_INSTANCE);
            }
            public Builder setForeground(boolean value) {
                copyOnWrite();
                ActivityEvent.setForeground(instance, value);
                return this;
            }
            /**
             * A null name throws in the static setter after copyOnWrite has already run.
             */
            public Builder setActivityName(String value) {
                copyOnWrite();
                ActivityEvent.setActivityName(instance, value);
                return this;
            }
        }
    }
}
