/*
 * Holds a protobuf-lite response with four singular fields (adName, html, complete, enabled)
 * tracked by presence bits and thirteen repeated fields kept as protobuf lists, plus a nested
 * Category message carrying one name. Static add and set methods change an instance, swapping a
 * frozen list for a mutable copy before appending, and the Builders call them after copyOnWrite.
 * Parsing runs through dynamicMethod's stream case, which accepts both unpacked and packed
 * encodings for the int and float lists. writeTo always emits them unpacked, and getSerializedSize
 * matches writeTo byte for byte, so the two must change together.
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
 * The ad server's answer to "ba": the ads as parallel lists (package, weight, texts, links,
 * colours, categories ...), the click-URL prefix, or an HTML ad.
 */
public final class AdListResponse extends GeneratedMessageLite<AdListResponse, AdListResponse.Builder> {
    /**
     * Presence bits cover the singular fields only: 0x1 adName, 0x2 html, 0x4 complete, 0x8
     * enabled. Repeated fields have no bit, and an empty list is simply not written.
     */
    public int bitField0;
    public String adName = "";
    public static void setAdName(AdListResponse message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000001;
        message.adName = value;
    }
    /**
     * Filled by parsing or merging, under presence bit 0x2.
     */
    public String html = "";
    /**
     * Field 3 under bit 0x4.
     */
    public boolean complete;
    /**
     * Starts as an immutable empty list; the first add swaps in a mutable copy.
     */
    public Internal.ProtobufList<String> packages = emptyProtobufList();
    /**
     * Null is rejected before any copy is made, so a failed call leaves the list as it was;
     * duplicates are appended like any other value.
     */
    public static void addPackage(AdListResponse message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // A list frozen by makeImmutable, or still the immutable empty one, is replaced by a
        // mutable copy here, so the frozen list itself is never changed.
        if (!message.packages.isModifiable()) {
            message.packages = GeneratedMessageLite.mutableCopy(message.packages);
        }
        message.packages.add(value);
    }
    /**
     * Int list for field 5, kept as primitives in an IntList rather than as boxed Integers.
     */
    public Internal.IntList weights = emptyIntList();
    /**
     * Same copy-then-append rule as addPackage; a primitive needs no null check.
     */
    public static void addWeight(AdListResponse message, int value) {
        if (!message.weights.isModifiable()) {
            message.weights = GeneratedMessageLite.mutableCopy(message.weights);
        }
        message.weights.addInt(value);
    }
    public Internal.ProtobufList<String> subtitles = emptyProtobufList();
    public static void addSubtitle(AdListResponse message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.subtitles.isModifiable()) {
            message.subtitles = GeneratedMessageLite.mutableCopy(message.subtitles);
        }
        message.subtitles.add(value);
    }
    public Internal.ProtobufList<String> urls = emptyProtobufList();
    /**
     * Same null check, copy-if-frozen and append as addPackage; addImageUrl, addTarget and
     * addLabel below follow it too.
     */
    public static void addUrl(AdListResponse message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.urls.isModifiable()) {
            message.urls = GeneratedMessageLite.mutableCopy(message.urls);
        }
        message.urls.add(value);
    }
    public Internal.ProtobufList<String> imageUrls = emptyProtobufList();
    public static void addImageUrl(AdListResponse message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.imageUrls.isModifiable()) {
            message.imageUrls = GeneratedMessageLite.mutableCopy(message.imageUrls);
        }
        message.imageUrls.add(value);
    }
    public Internal.ProtobufList<String> targets = emptyProtobufList();
    public static void addTarget(AdListResponse message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.targets.isModifiable()) {
            message.targets = GeneratedMessageLite.mutableCopy(message.targets);
        }
        message.targets.add(value);
    }
    public Internal.ProtobufList<String> labels = emptyProtobufList();
    public static void addLabel(AdListResponse message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.labels.isModifiable()) {
            message.labels = GeneratedMessageLite.mutableCopy(message.labels);
        }
        message.labels.add(value);
    }
    /**
     * Int list for field 11, filled by parsing in either unpacked or packed form.
     */
    public Internal.IntList colors = emptyIntList();
    /**
     * Field 12 under bit 0x8; setEnabled sets the bit whatever the value, so false is written
     * explicitly, while an unset field is left out.
     */
    public boolean enabled;
    public static void setEnabled(AdListResponse message, boolean value) {
        message.bitField0 |= 0x00000008;
        message.enabled = value;
    }
    /**
     * Embedded Category messages for field 13, each written with its own length prefix.
     */
    public Internal.ProtobufList<Category> categories = emptyProtobufList();
    /**
     * Rejects null before copying the list, as the string adders do.
     */
    public static void addCategory(AdListResponse message, Category value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (!message.categories.isModifiable()) {
            message.categories = GeneratedMessageLite.mutableCopy(message.categories);
        }
        message.categories.add(value);
    }
    /**
     * Builds the Category at call time and goes through the single-value overload, so the null
     * check and list copy happen there.
     */
    public static void addCategory(AdListResponse message, Category.Builder builderForValue) {
        addCategory(message, builderForValue.build());
    }
    /**
     * Fields 14 to 17: strings, 32-bit floats, and two more string lists whose field numbers above
     * 15 need two-byte tags.
     */
    public Internal.ProtobufList<String> extras = emptyProtobufList();
    public Internal.FloatList rates = emptyFloatList();
    public Internal.ProtobufList<String> roles = emptyProtobufList();
    public Internal.ProtobufList<String> leadSlots = emptyProtobufList();

    /**
     * Reads straight from the list, so an index outside 0 to size minus one throws
     * IndexOutOfBoundsException.
     */
    public String getPackage(int index) {
        return packages.get(index);
    }
    /**
     * Returns the raw value without checking bit 0x4, so an absent field reads as false.
     */
    public boolean isComplete() {
        return complete;
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        // Hook through which GeneratedMessageLite creates, freezes, merges and parses this type.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AdListResponse();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Freezes every list field, so later adds on a frozen instance go through the
            // copy-first path in the add methods and parsing.
            case MAKE_IMMUTABLE: {
                packages.makeImmutable();
                weights.makeImmutable();
                subtitles.makeImmutable();
                urls.makeImmutable();
                imageUrls.makeImmutable();
                targets.makeImmutable();
                labels.makeImmutable();
                colors.makeImmutable();
                categories.makeImmutable();
                extras.makeImmutable();
                rates.makeImmutable();
                roles.makeImmutable();
                leadSlots.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Singular fields pass their presence flags so the visitor can pick a side; list
            // fields pass only the two lists, which the visitor combines.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AdListResponse other = (AdListResponse) arg1;
                adName = visitor.visitString(((bitField0 & 0x00000001) == 0x00000001), adName,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.adName);
                html = visitor.visitString(((bitField0 & 0x00000002) == 0x00000002), html,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.html);
                complete = visitor.visitBoolean(((bitField0 & 0x00000004) == 0x00000004), complete,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.complete);
                packages = visitor.visitList(packages, other.packages);
                weights = visitor.visitIntList(weights, other.weights);
                subtitles = visitor.visitList(subtitles, other.subtitles);
                urls = visitor.visitList(urls, other.urls);
                imageUrls = visitor.visitList(imageUrls, other.imageUrls);
                targets = visitor.visitList(targets, other.targets);
                labels = visitor.visitList(labels, other.labels);
                colors = visitor.visitIntList(colors, other.colors);
                enabled = visitor.visitBoolean(((bitField0 & 0x00000008) == 0x00000008), enabled,
                        ((other.bitField0 & 0x00000008) == 0x00000008), other.enabled);
                categories = visitor.visitList(categories, other.categories);
                extras = visitor.visitList(extras, other.extras);
                rates = visitor.visitFloatList(rates, other.rates);
                roles = visitor.visitList(roles, other.roles);
                leadSlots = visitor.visitList(leadSlots, other.leadSlots);
                // A merge keeps presence bits from both sides, so a field set in either message
                // counts as set afterwards.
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
                        // Tags are field number times 8 plus wire type: 10, 18, 34 and the other
                        // multiples of 8 plus 2 are length-delimited, 24, 40, 88 and 96 are
                        // varints, 125 is a fixed 32-bit value, and 130 and 138 are fields 16 and
                        // 17.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown tags are stored so writeTo can emit them again; a false
                                // reply ends the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // For a singular field a later record replaces an earlier one, so two
                            // adName records leave the second string.
                            case 10: {
                                bitField0 |= 0x00000001;
                                adName = input.readString();
                                break;
                            }
                            case 18: {
                                bitField0 |= 0x00000002;
                                html = input.readString();
                                break;
                            }
                            // Field 3 varint; any nonzero value reads as true.
                            case 24: {
                                bitField0 |= 0x00000004;
                                complete = input.readBool();
                                break;
                            }
                            // Each record of a repeated string field appends one element, so list
                            // order follows input order.
                            case 34: {
                                if (!packages.isModifiable()) {
                                    packages = GeneratedMessageLite.mutableCopy(packages);
                                }
                                packages.add(input.readString());
                                break;
                            }
                            // Unpacked form of field 5: one varint per record.
                            case 40: {
                                if (!weights.isModifiable()) {
                                    weights = GeneratedMessageLite.mutableCopy(weights);
                                }
                                weights.addInt(input.readInt32());
                                break;
                            }
                            case 42: {
                                // The packed form: one length, then the values back to back.
                                int limit = input.pushLimit(input.readRawVarint32());
                                // The copy is made only when the run has bytes, so a zero-length
                                // packed run leaves a frozen list untouched.
                                if (!weights.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    weights = GeneratedMessageLite.mutableCopy(weights);
                                }
                                // Reads values until the pushed limit is reached; a length of 3
                                // holding varints 1 and 300 yields two additions, since 300 takes
                                // two bytes.
                                while (input.getBytesUntilLimit() > 0) {
                                    weights.addInt(input.readInt32());
                                }
                                // Restores the outer limit so parsing goes on with the next tag of
                                // the enclosing message.
                                input.popLimit(limit);
                                break;
                            }
                            case 50: {
                                if (!subtitles.isModifiable()) {
                                    subtitles = GeneratedMessageLite.mutableCopy(subtitles);
                                }
                                subtitles.add(input.readString());
                                break;
                            }
                            case 58: {
                                if (!urls.isModifiable()) {
                                    urls = GeneratedMessageLite.mutableCopy(urls);
                                }
                                urls.add(input.readString());
                                break;
                            }
                            case 66: {
                                if (!imageUrls.isModifiable()) {
                                    imageUrls = GeneratedMessageLite.mutableCopy(imageUrls);
                                }
                                imageUrls.add(input.readString());
                                break;
                            }
                            case 74: {
                                if (!targets.isModifiable()) {
                                    targets = GeneratedMessageLite.mutableCopy(targets);
                                }
                                targets.add(input.readString());
                                break;
                            }
                            case 82: {
                                if (!labels.isModifiable()) {
                                    labels = GeneratedMessageLite.mutableCopy(labels);
                                }
                                labels.add(input.readString());
                                break;
                            }
                            // Unpacked form of field 11; case 90 handles the packed form.
                            case 88: {
                                if (!colors.isModifiable()) {
                                    colors = GeneratedMessageLite.mutableCopy(colors);
                                }
                                colors.addInt(input.readInt32());
                                break;
                            }
                            case 90: {
                                // The packed form: one length, then the values back to back.
                                int limit = input.pushLimit(input.readRawVarint32());
                                if (!colors.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    colors = GeneratedMessageLite.mutableCopy(colors);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    colors.addInt(input.readInt32());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            case 96: {
                                bitField0 |= 0x00000008;
                                enabled = input.readBool();
                                break;
                            }
                            // Each category arrives as a length-delimited sub-message parsed with
                            // Category's own parser.
                            case 106: {
                                if (!categories.isModifiable()) {
                                    categories = GeneratedMessageLite.mutableCopy(categories);
                                }
                                // Categories are appended and never merged with each other, even
                                // when two records carry the same name.
                                categories.add(input.readMessage(Category.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                            case 114: {
                                if (!extras.isModifiable()) {
                                    extras = GeneratedMessageLite.mutableCopy(extras);
                                }
                                extras.add(input.readString());
                                break;
                            }
                            // Unpacked field 15: one little-endian 4-byte float per record.
                            case 125: {
                                if (!rates.isModifiable()) {
                                    rates = GeneratedMessageLite.mutableCopy(rates);
                                }
                                rates.addFloat(input.readFloat());
                                break;
                            }
                            // Packed field 15: the length is a byte count, so 12 bytes give three
                            // floats.
                            case 122: {
                                // The packed form: one length, then the values back to back.
                                int limit = input.pushLimit(input.readRawVarint32());
                                if (!rates.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    rates = GeneratedMessageLite.mutableCopy(rates);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    rates.addFloat(input.readFloat());
                                }
                                input.popLimit(limit);
                                break;
                            }
                            // Field 16 string; its tag takes two bytes on the wire.
                            case 130: {
                                if (!roles.isModifiable()) {
                                    roles = GeneratedMessageLite.mutableCopy(roles);
                                }
                                roles.add(input.readString());
                                break;
                            }
                            // Field 17 string, also with a two-byte tag.
                            case 138: {
                                if (!leadSlots.isModifiable()) {
                                    leadSlots = GeneratedMessageLite.mutableCopy(leadSlots);
                                }
                                leadSlots.add(input.readString());
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions; a bare IOException is
                        // rewrapped as InvalidProtocolBufferException keeping its message.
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
                // Lazy, double-checked creation of the parser on the volatile PARSER field, built
                // once under the class lock.
                if (PARSER == null) {
                    synchronized (AdListResponse.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached by any MethodToInvoke value without a case above.
        throw new UnsupportedOperationException();
    }
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        // Writes in field-number order: singular fields only when their bit is set, list fields
        // once per element.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.writeString(1, adName);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeString(2, html);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeBool(3, complete);
        }
        // Each list element is written with its own tag, so an empty list adds nothing and
        // duplicates are written as they stand.
        for (int i = 0; i < packages.size(); i++) {
            output.writeString(4, packages.get(i));
        }
        // Always unpacked: one tag per int, even when the input was packed.
        for (int i = 0; i < weights.size(); i++) {
            output.writeInt32(5, weights.getInt(i));
        }
        for (int i = 0; i < subtitles.size(); i++) {
            output.writeString(6, subtitles.get(i));
        }
        for (int i = 0; i < urls.size(); i++) {
            output.writeString(7, urls.get(i));
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            output.writeString(8, imageUrls.get(i));
        }
        for (int i = 0; i < targets.size(); i++) {
            output.writeString(9, targets.get(i));
        }
        for (int i = 0; i < labels.size(); i++) {
            output.writeString(10, labels.get(i));
        }
        for (int i = 0; i < colors.size(); i++) {
            output.writeInt32(11, colors.getInt(i));
        }
        // Field 12 sits between list fields 11 and 13 to keep field-number order.
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeBool(12, enabled);
        }
        // Each category is written as a length-delimited sub-message with field number 13.
        for (int i = 0; i < categories.size(); i++) {
            output.writeMessage(13, categories.get(i));
        }
        for (int i = 0; i < extras.size(); i++) {
            output.writeString(14, extras.get(i));
        }
        // Each float goes out as field 15 fixed 32-bit, which getSerializedSize counts as 4 data
        // bytes plus a one-byte tag.
        for (int i = 0; i < rates.size(); i++) {
            output.writeFloat(15, rates.getFloat(i));
        }
        for (int i = 0; i < roles.size(); i++) {
            output.writeString(16, roles.get(i));
        }
        for (int i = 0; i < leadSlots.size(); i++) {
            output.writeString(17, leadSlots.get(i));
        }
        // Unknown fields from parsing go last, so they survive a round trip.
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // A cached size of -1 means not yet computed; the result is stored for later calls.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeStringSize(1, adName);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeStringSize(2, html);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeBoolSize(3, complete);
        }
        {
            // Each string costs its length prefix plus its bytes, and each element adds a one-byte
            // tag: "ab" and "c" give 3 + 2 data bytes plus 2 tag bytes, 7 in all.
            int dataSize = 0;
            for (int i = 0; i < packages.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(packages.get(i));
            }
            size += dataSize;
            // The multiplier is the tag width: field numbers up to 15 fit a one-byte tag, which
            // covers fields 4 to 15 here.
            size += 1 * packages.size();
        }
        {
            // Int32 varints take 1 to 5 bytes for non-negative values and 10 for negatives;
            // weights 1 and 300 give 1 + 2 data bytes plus 2 tag bytes, 5 in all.
            int dataSize = 0;
            for (int i = 0; i < weights.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(weights.getInt(i));
            }
            size += dataSize;
            size += 1 * weights.size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < subtitles.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(subtitles.get(i));
            }
            size += dataSize;
            size += 1 * subtitles.size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < urls.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(urls.get(i));
            }
            size += dataSize;
            size += 1 * urls.size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < imageUrls.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(imageUrls.get(i));
            }
            size += dataSize;
            size += 1 * imageUrls.size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < targets.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(targets.get(i));
            }
            size += dataSize;
            size += 1 * targets.size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < labels.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(labels.get(i));
            }
            size += dataSize;
            size += 1 * labels.size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < colors.size(); i++) {
                dataSize += CodedOutputStream.computeInt32SizeNoTag(colors.getInt(i));
            }
            size += dataSize;
            size += 1 * colors.size();
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeBoolSize(12, enabled);
        }
        // computeMessageSize already includes tag, length prefix and body, so no separate tag term
        // is added.
        for (int i = 0; i < categories.size(); i++) {
            size += CodedOutputStream.computeMessageSize(13, categories.get(i));
        }
        {
            int dataSize = 0;
            for (int i = 0; i < extras.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(extras.get(i));
            }
            size += dataSize;
            size += 1 * extras.size();
        }
        {
            int dataSize = 0;
            // Floats have a fixed width, so no loop is needed: 3 rates give 12 data bytes plus 3
            // tag bytes, 15 in all.
            dataSize = 4 * rates.size();
            size += dataSize;
            size += 1 * rates.size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < roles.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(roles.get(i));
            }
            size += dataSize;
            // Field 16's tag is two bytes, so one role "x" costs 2 data bytes plus 2 tag bytes.
            size += 2 * roles.size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < leadSlots.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(leadSlots.get(i));
            }
            size += dataSize;
            // Field 17 also has a two-byte tag, matching the writeString(17, ...) loop.
            size += 2 * leadSlots.size();
        }
        // Includes the unknown fields that writeTo appends at the end.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    /**
     * Starts a builder from the frozen default, so it holds no presence bits and empty lists.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static AdListResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Parses a whole byte array; malformed input throws InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<AdListResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Shared instance frozen at class load; newBuilder, the Builder constructor and parsing start
     * from it.
     */
    public static final AdListResponse DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AdListResponse();
        DEFAULT_INSTANCE.makeImmutable();
    }
    /**
     * Filled lazily by the GET_PARSER case; volatile so other threads see the parser once it is
     * set.
     */
    public static volatile Parser<AdListResponse> PARSER;

    /**
     * Each method calls copyOnWrite before handing off to the static method of the same name, so
     * the builder works on its own instance and the null checks and list copying happen there.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<AdListResponse, Builder> {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        public Builder setAdName(String value) {
            copyOnWrite();
            AdListResponse.setAdName(instance, value);
            return this;
        }
        public Builder addPackage(String value) {
            copyOnWrite();
            AdListResponse.addPackage(instance, value);
            return this;
        }
        public Builder addWeight(int value) {
            copyOnWrite();
            AdListResponse.addWeight(instance, value);
            return this;
        }
        public Builder addSubtitle(String value) {
            copyOnWrite();
            AdListResponse.addSubtitle(instance, value);
            return this;
        }
        public Builder addUrl(String value) {
            copyOnWrite();
            AdListResponse.addUrl(instance, value);
            return this;
        }
        public Builder addImageUrl(String value) {
            copyOnWrite();
            AdListResponse.addImageUrl(instance, value);
            return this;
        }
        public Builder addTarget(String value) {
            copyOnWrite();
            AdListResponse.addTarget(instance, value);
            return this;
        }
        public Builder addLabel(String value) {
            copyOnWrite();
            AdListResponse.addLabel(instance, value);
            return this;
        }
        public Builder setEnabled(boolean value) {
            copyOnWrite();
            AdListResponse.setEnabled(instance, value);
            return this;
        }
        public Builder addCategory(Category value) {
            copyOnWrite();
            AdListResponse.addCategory(instance, value);
            return this;
        }
        public Builder addCategory(Category.Builder builderForValue) {
            copyOnWrite();
            AdListResponse.addCategory(instance, builderForValue);
            return this;
        }
    }
    /**
     * The category of an ad in the list.
     */
    public static final class Category extends GeneratedMessageLite<Category, Category.Builder> {
        public int bitField0;
        public String name = "";
        public boolean hasName() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }
        public static void setName(Category message, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            message.bitField0 |= 0x00000001;
            message.name = value;
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(MethodToInvoke method,
                                            Object arg0, Object arg1) {
            // Same dispatch as the outer class, with a single string field to visit and parse.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Category();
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
                    Category other = (Category) arg1;
                    name = visitor.visitString(((bitField0 & 0x00000001) == 0x00000001), name,
                            ((other.bitField0 & 0x00000001) == 0x00000001), other.name);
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
                            // Tag 10 is field 1 length-delimited; tag 0 ends the message, which
                            // for a nested category means its length prefix has been used up.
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
                                // A repeated name record replaces the previous one.
                                case 10: {
                                    bitField0 |= 0x00000001;
                                    name = input.readString();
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
                        synchronized (Category.class) {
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
            // The name is written only under bit 0x1, so an empty name set through setName is
            // still emitted.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeString(1, name);
            }
            // Unknown fields kept from parsing are written after the name.
            unknownFields.writeTo(output);
        }
        @Override
        public int getSerializedSize() {
            // Cached like the outer size: -1 until first computed.
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeStringSize(1, name);
            }
            size += unknownFields.getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Category parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static Parser<Category> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public static final Category DEFAULT_INSTANCE;
        static {
            // Frozen at class load; Category.newBuilder and the outer message's category parsing
            // start from it.
            DEFAULT_INSTANCE = new Category();
            DEFAULT_INSTANCE.makeImmutable();
        }
        public static volatile Parser<Category> PARSER;

        public static final class Builder extends
                GeneratedMessageLite.Builder<Category, Builder> {
            public Builder() {
                super(DEFAULT_INSTANCE);
            }
            /**
             * Copies on write, then hands off to the static setter, which rejects null.
             */
            public Builder setName(String value) {
                copyOnWrite();
                Category.setName(instance, value);
                return this;
            }
        }
    }
}
