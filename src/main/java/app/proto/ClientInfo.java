/*
 * Carries one client report of 60 optional fields (integers, longs, booleans, floats, strings and
 * one byte string) as a protobuf-lite message and converts it to and from the wire format.
 * Presence is kept in two int masks: field n uses bit n-1 of bitField0 for fields 1 to 32, and bit
 * n-33 of bitField1 for fields 33 to 60. The static setters, the stream parser, the merge step,
 * writeTo and getSerializedSize all raise or test those same bits, so a field is sent only when it
 * was set. The runtime reaches parsing, merging and parser lookup through dynamicMethod, and
 * callers fill a message through the nested Builder.
 */
package app.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The device and app header sent with the SDK's server requests (DeviceInfoProvider builds it).
 */
public final class ClientInfo extends GeneratedMessageLite<ClientInfo, ClientInfo.Builder> {
    /**
     * Presence mask for fields 1 to 32, one bit each in field-number order, from field 1 at 0x1 to
     * field 32 at 0x80000000; all 32 bits are in use.
     */
    public int bitField0;
    /**
     * Presence mask for fields 33 to 60, from field 33 at 0x1 to field 60 at 0x08000000; nothing
     * in this class raises the top four bits.
     */
    public int bitField1;
    /**
     * Field 1, int64, tag 8 (1<<3, varint), bitField0 bit 0x1; a value near 1e9 fits in 30 bits,
     * so it takes a 5-byte varint, or 6 bytes with its tag.
     */
    public long elapsedRealtime;
    public boolean hasElapsedRealtime() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }
    public static void setElapsedRealtime(ClientInfo message, long value) {
        // Raising the bit is what makes writeTo and getSerializedSize include the value; assigning
        // the public field directly skips the bit and the value is never sent.
        message.bitField0 |= 0x00000001;
        message.elapsedRealtime = value;
    }
    /**
     * Field 2, int64, tag 16, bit 0x2; a millisecond count around 1.7e12 needs 41 bits, so writeTo
     * spends 6 varint bytes on it plus a 1-byte tag.
     */
    public long currentTimeMillis;
    public boolean hasCurrentTimeMillis() {
        return ((bitField0 & 0x00000002) == 0x00000002);
    }
    public static void setCurrentTimeMillis(ClientInfo message, long value) {
        message.bitField0 |= 0x00000002;
        message.currentTimeMillis = value;
    }
    /**
     * Field 3, int32, tag 24, bit 0x4; int32 varints are sign-extended, so a negative value costs
     * 10 bytes while 0 to 127 cost one.
     */
    public int batteryLevel;
    public boolean hasBatteryLevel() {
        return ((bitField0 & 0x00000004) == 0x00000004);
    }
    public static void setBatteryLevel(ClientInfo message, int value) {
        message.bitField0 |= 0x00000004;
        message.batteryLevel = value;
    }
    /**
     * Field 4, bool, tag 32, bit 0x8; encoded as one varint byte, 0 or 1, so a false that was set
     * still adds 2 bytes to the output.
     */
    public boolean charging;
    public boolean hasCharging() {
        return ((bitField0 & 0x00000008) == 0x00000008);
    }
    public static void setCharging(ClientInfo message, boolean value) {
        message.bitField0 |= 0x00000008;
        message.charging = value;
    }
    /**
     * Field 5, string, tag 42 (5<<3 | 2, length-delimited), bit 0x10; it starts as "" with its bit
     * clear, so "unset" and "set to empty" differ only in hasAdvertisingId and in whether the
     * field is written.
     */
    public String advertisingId = "";
    public boolean hasAdvertisingId() {
        return ((bitField0 & 0x00000010) == 0x00000010);
    }
    /**
     * The null check runs before the bit is raised, so a rejected call leaves the message
     * untouched; every String and ByteString setter in this class follows the same rule.
     */
    public static void setAdvertisingId(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000010;
        message.advertisingId = value;
    }
    /**
     * Field 6, bool, tag 48, bit 0x20; it is kept apart from trackingLimited (field 51), which has
     * its own bit in bitField1.
     */
    public boolean limitAdTracking;
    public boolean hasLimitAdTracking() {
        return ((bitField0 & 0x00000020) == 0x00000020);
    }
    public static void setLimitAdTracking(ClientInfo message, boolean value) {
        message.bitField0 |= 0x00000020;
        message.limitAdTracking = value;
    }
    /**
     * Field 7, string, tag 58, bit 0x40; written as the tag, the UTF-8 byte length as a varint,
     * and then the bytes, so a 16-character ASCII value costs 18 bytes.
     */
    public String androidId = "";
    public boolean hasAndroidId() {
        return ((bitField0 & 0x00000040) == 0x00000040);
    }
    public static void setAndroidId(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000040;
        message.androidId = value;
    }
    /**
     * Field 8, string, tag 66, bit 0x80.
     */
    public String secondaryId = "";
    public boolean hasSecondaryId() {
        return ((bitField0 & 0x00000080) == 0x00000080);
    }
    public static void setSecondaryId(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000080;
        message.secondaryId = value;
    }
    /**
     * Field 9, string, tag 74, bit 0x100; its bit index is 8, one less than the field number, as
     * for every field tracked in bitField0.
     */
    public String primaryId = "";
    public boolean hasPrimaryId() {
        return ((bitField0 & 0x00000100) == 0x00000100);
    }
    public static void setPrimaryId(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000100;
        message.primaryId = value;
    }
    /**
     * Field 10, string, tag 82, bit 0x200.
     */
    public String packageName = "";
    public boolean hasPackageName() {
        return ((bitField0 & 0x00000200) == 0x00000200);
    }
    public static void setPackageName(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000200;
        message.packageName = value;
    }
    /**
     * Field 11, string, tag 90, bit 0x400; it is stored as text rather than an int, so it is sized
     * with computeStringSize.
     */
    public String versionCode = "";
    public boolean hasVersionCode() {
        return ((bitField0 & 0x00000400) == 0x00000400);
    }
    public static void setVersionCode(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00000400;
        message.versionCode = value;
    }
    /**
     * Field 12, int32, tag 96, bit 0x800.
     */
    public int sdkBuild;
    public boolean hasSdkBuild() {
        return ((bitField0 & 0x00000800) == 0x00000800);
    }
    public static void setSdkBuild(ClientInfo message, int value) {
        message.bitField0 |= 0x00000800;
        message.sdkBuild = value;
    }
    /**
     * Field 13, string, tag 106 (13<<3 | 2), bit 0x1000.
     */
    public String language = "";
    public boolean hasLanguage() {
        return ((bitField0 & 0x00001000) == 0x00001000);
    }
    public static void setLanguage(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00001000;
        message.language = value;
    }
    /**
     * Field 14, string, tag 114, bit 0x2000.
     */
    public String osVersion = "";
    public boolean hasOsVersion() {
        return ((bitField0 & 0x00002000) == 0x00002000);
    }
    public static void setOsVersion(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00002000;
        message.osVersion = value;
    }
    /**
     * Field 15, int32, tag 120, bit 0x4000; this is the last field whose tag fits in a single
     * byte.
     */
    public int memoryClass;
    public boolean hasMemoryClass() {
        return ((bitField0 & 0x00004000) == 0x00004000);
    }
    public static void setMemoryClass(ClientInfo message, int value) {
        message.bitField0 |= 0x00004000;
        message.memoryClass = value;
    }
    /**
     * Field 16, int32, tag 128, bit 0x8000; from here on every tag exceeds 127, so each written
     * field spends two bytes on its tag.
     */
    public int sessionSequence;
    public boolean hasSessionSequence() {
        return ((bitField0 & 0x00008000) == 0x00008000);
    }
    public static void setSessionSequence(ClientInfo message, int value) {
        message.bitField0 |= 0x00008000;
        message.sessionSequence = value;
    }
    /**
     * Field 17, string, tag 138, bit 0x10000; the bit index is 16, again one below the field
     * number.
     */
    public String simCountry = "";
    public boolean hasSimCountry() {
        return ((bitField0 & 0x00010000) == 0x00010000);
    }
    public static void setSimCountry(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00010000;
        message.simCountry = value;
    }
    /**
     * Field 18, string, tag 146, bit 0x20000.
     */
    public String networkCountry = "";
    public boolean hasNetworkCountry() {
        return ((bitField0 & 0x00020000) == 0x00020000);
    }
    public static void setNetworkCountry(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00020000;
        message.networkCountry = value;
    }
    /**
     * Field 19, string, tag 154, bit 0x40000.
     */
    public String device = "";
    public boolean hasDevice() {
        return ((bitField0 & 0x00040000) == 0x00040000);
    }
    public static void setDevice(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00040000;
        message.device = value;
    }
    /**
     * Field 20, string, tag 162, bit 0x80000.
     */
    public String product = "";
    public boolean hasProduct() {
        return ((bitField0 & 0x00080000) == 0x00080000);
    }
    public static void setProduct(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00080000;
        message.product = value;
    }
    /**
     * Field 21, string, tag 170, bit 0x100000.
     */
    public String manufacturer = "";
    public boolean hasManufacturer() {
        return ((bitField0 & 0x00100000) == 0x00100000);
    }
    public static void setManufacturer(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00100000;
        message.manufacturer = value;
    }
    /**
     * Field 22, string, tag 178, bit 0x200000.
     */
    public String model = "";
    public boolean hasModel() {
        return ((bitField0 & 0x00200000) == 0x00200000);
    }
    public static void setModel(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x00200000;
        message.model = value;
    }
    /**
     * Field 23, int32, tag 184, bit 0x400000; a value below 128 costs 3 bytes in total, two for
     * the tag and one for the varint.
     */
    public int apiLevel;
    public boolean hasApiLevel() {
        return ((bitField0 & 0x00400000) == 0x00400000);
    }
    public static void setApiLevel(ClientInfo message, int value) {
        message.bitField0 |= 0x00400000;
        message.apiLevel = value;
    }
    /**
     * Field 24, int32, tag 192, bit 0x800000; negative values are accepted and, like any negative
     * int32 here, take a 10-byte varint, or 12 bytes with the tag.
     */
    public int timezoneOffset;
    public boolean hasTimezoneOffset() {
        return ((bitField0 & 0x00800000) == 0x00800000);
    }
    public static void setTimezoneOffset(ClientInfo message, int value) {
        message.bitField0 |= 0x00800000;
        message.timezoneOffset = value;
    }
    /**
     * Field 25, int32, tag 200, bit 0x1000000.
     */
    public int clientVersion;
    public boolean hasClientVersion() {
        return ((bitField0 & 0x01000000) == 0x01000000);
    }
    public static void setClientVersion(ClientInfo message, int value) {
        message.bitField0 |= 0x01000000;
        message.clientVersion = value;
    }
    /**
     * Field 26, string, tag 210, bit 0x2000000; it is independent of installReferrer (field 56),
     * which has its own bit and tag.
     */
    public String referrer = "";
    public boolean hasReferrer() {
        return ((bitField0 & 0x02000000) == 0x02000000);
    }
    public static void setReferrer(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField0 |= 0x02000000;
        message.referrer = value;
    }
    /**
     * Field 27, int32, tag 216, bit 0x4000000.
     */
    public int pingCount;
    public boolean hasPingCount() {
        return ((bitField0 & 0x04000000) == 0x04000000);
    }
    public static void setPingCount(ClientInfo message, int value) {
        message.bitField0 |= 0x04000000;
        message.pingCount = value;
    }
    /**
     * Field 28, int32, tag 224, bit 0x8000000.
     */
    public int initCount;
    public boolean hasInitCount() {
        return ((bitField0 & 0x08000000) == 0x08000000);
    }
    public static void setInitCount(ClientInfo message, int value) {
        message.bitField0 |= 0x08000000;
        message.initCount = value;
    }
    /**
     * Field 29, int64, tag 232, bit 0x10000000.
     */
    public long firstInstallTime;
    public boolean hasFirstInstallTime() {
        return ((bitField0 & 0x10000000) == 0x10000000);
    }
    public static void setFirstInstallTime(ClientInfo message, long value) {
        message.bitField0 |= 0x10000000;
        message.firstInstallTime = value;
    }
    /**
     * Field 30, int32, tag 240, bit 0x20000000.
     */
    public int launchCount;
    public boolean hasLaunchCount() {
        return ((bitField0 & 0x20000000) == 0x20000000);
    }
    public static void setLaunchCount(ClientInfo message, int value) {
        message.bitField0 |= 0x20000000;
        message.launchCount = value;
    }
    /**
     * Field 31, int32, tag 248, bit 0x40000000.
     */
    public int freeStorage;
    public boolean hasFreeStorage() {
        return ((bitField0 & 0x40000000) == 0x40000000);
    }
    public static void setFreeStorage(ClientInfo message, int value) {
        message.bitField0 |= 0x40000000;
        message.freeStorage = value;
    }
    /**
     * Field 32, int32, tag 256, bit 0x80000000, which is the sign bit of bitField0; the test
     * compares the masked int with that same negative constant, so it still reports presence
     * correctly.
     */
    public int densityDpi;
    public boolean hasDensityDpi() {
        return ((bitField0 & 0x80000000) == 0x80000000);
    }
    public static void setDensityDpi(ClientInfo message, int value) {
        message.bitField0 |= 0x80000000;
        message.densityDpi = value;
    }
    /**
     * Field 33, int32, tag 264; the first field tracked in bitField1, at bit 0x1, so bit index and
     * field number now differ by 33.
     */
    public int connectionType;
    public boolean hasConnectionType() {
        return ((bitField1 & 0x00000001) == 0x00000001);
    }
    public static void setConnectionType(ClientInfo message, int value) {
        message.bitField1 |= 0x00000001;
        message.connectionType = value;
    }
    /**
     * Field 34, int32, tag 272, bitField1 bit 0x2.
     */
    public int offerwallImpressions;
    public boolean hasOfferwallImpressions() {
        return ((bitField1 & 0x00000002) == 0x00000002);
    }
    public static void setOfferwallImpressions(ClientInfo message, int value) {
        message.bitField1 |= 0x00000002;
        message.offerwallImpressions = value;
    }
    /**
     * Field 35, int32, tag 280, bitField1 bit 0x4.
     */
    public int offerwallClicks;
    public boolean hasOfferwallClicks() {
        return ((bitField1 & 0x00000004) == 0x00000004);
    }
    public static void setOfferwallClicks(ClientInfo message, int value) {
        message.bitField1 |= 0x00000004;
        message.offerwallClicks = value;
    }
    /**
     * Field 36, int32, tag 288, bitField1 bit 0x8.
     */
    public int offerwallInstalls;
    public boolean hasOfferwallInstalls() {
        return ((bitField1 & 0x00000008) == 0x00000008);
    }
    public static void setOfferwallInstalls(ClientInfo message, int value) {
        message.bitField1 |= 0x00000008;
        message.offerwallInstalls = value;
    }
    /**
     * Field 37, string, tag 298 (37<<3 | 2), bitField1 bit 0x10.
     */
    public String operatorName = "";
    public boolean hasOperatorName() {
        return ((bitField1 & 0x00000010) == 0x00000010);
    }
    public static void setOperatorName(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField1 |= 0x00000010;
        message.operatorName = value;
    }
    /**
     * Field 38, int32, tag 304, bitField1 bit 0x20.
     */
    public int shortestSide;
    public boolean hasShortestSide() {
        return ((bitField1 & 0x00000020) == 0x00000020);
    }
    public static void setShortestSide(ClientInfo message, int value) {
        message.bitField1 |= 0x00000020;
        message.shortestSide = value;
    }
    /**
     * Field 39, int32, tag 312, bitField1 bit 0x40.
     */
    public int screenWidth;
    public boolean hasScreenWidth() {
        return ((bitField1 & 0x00000040) == 0x00000040);
    }
    public static void setScreenWidth(ClientInfo message, int value) {
        message.bitField1 |= 0x00000040;
        message.screenWidth = value;
    }
    /**
     * Field 40, int32, tag 320, bitField1 bit 0x80; it is set separately from screenWidth, so
     * either can be present alone.
     */
    public int screenHeight;
    public boolean hasScreenHeight() {
        return ((bitField1 & 0x00000080) == 0x00000080);
    }
    public static void setScreenHeight(ClientInfo message, int value) {
        message.bitField1 |= 0x00000080;
        message.screenHeight = value;
    }
    /**
     * Field 41, a single int32 rather than a list, tag 328, bitField1 bit 0x100.
     */
    public int abis;
    public boolean hasAbis() {
        return ((bitField1 & 0x00000100) == 0x00000100);
    }
    public static void setAbis(ClientInfo message, int value) {
        message.bitField1 |= 0x00000100;
        message.abis = value;
    }
    /**
     * Field 42, int32, tag 336, bitField1 bit 0x200.
     */
    public int memoryMb;
    public boolean hasMemoryMb() {
        return ((bitField1 & 0x00000200) == 0x00000200);
    }
    public static void setMemoryMb(ClientInfo message, int value) {
        message.bitField1 |= 0x00000200;
        message.memoryMb = value;
    }
    /**
     * Field 43, int32, tag 344, bitField1 bit 0x400.
     */
    public int glEsVersion;
    public boolean hasGlEsVersion() {
        return ((bitField1 & 0x00000400) == 0x00000400);
    }
    public static void setGlEsVersion(ClientInfo message, int value) {
        message.bitField1 |= 0x00000400;
        message.glEsVersion = value;
    }
    /**
     * Field 44, string, tag 354, bitField1 bit 0x800.
     */
    public String extra = "";
    public boolean hasExtra() {
        return ((bitField1 & 0x00000800) == 0x00000800);
    }
    public static void setExtra(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField1 |= 0x00000800;
        message.extra = value;
    }
    /**
     * Field 45, bytes, tag 362 (45<<3 | 2), bitField1 bit 0x1000; it defaults to ByteString.EMPTY
     * and is read and written as raw bytes with a length prefix, with no UTF-8 handling.
     */
    public ByteString sessionData = ByteString.EMPTY;
    public boolean hasSessionData() {
        return ((bitField1 & 0x00001000) == 0x00001000);
    }
    public static void setSessionData(ClientInfo message, ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField1 |= 0x00001000;
        message.sessionData = value;
    }
    /**
     * Field 46, int32, tag 368, bitField1 bit 0x2000.
     */
    public int primaryCode;
    public boolean hasPrimaryCode() {
        return ((bitField1 & 0x00002000) == 0x00002000);
    }
    public static void setPrimaryCode(ClientInfo message, int value) {
        message.bitField1 |= 0x00002000;
        message.primaryCode = value;
    }
    /**
     * Field 47, int32, tag 376, bitField1 bit 0x4000.
     */
    public int secondaryCode;
    public boolean hasSecondaryCode() {
        return ((bitField1 & 0x00004000) == 0x00004000);
    }
    public static void setSecondaryCode(ClientInfo message, int value) {
        message.bitField1 |= 0x00004000;
        message.secondaryCode = value;
    }
    /**
     * Field 48, int64, tag 384, bitField1 bit 0x8000.
     */
    public long sessionTime;
    public boolean hasSessionTime() {
        return ((bitField1 & 0x00008000) == 0x00008000);
    }
    public static void setSessionTime(ClientInfo message, long value) {
        message.bitField1 |= 0x00008000;
        message.sessionTime = value;
    }
    /**
     * Field 49, bool, tag 392, bitField1 bit 0x10000.
     */
    public boolean testDevice;
    public boolean hasTestDevice() {
        return ((bitField1 & 0x00010000) == 0x00010000);
    }
    public static void setTestDevice(ClientInfo message, boolean value) {
        message.bitField1 |= 0x00010000;
        message.testDevice = value;
    }
    /**
     * Field 50, string, tag 402, bitField1 bit 0x20000.
     */
    public String installer = "";
    public boolean hasInstaller() {
        return ((bitField1 & 0x00020000) == 0x00020000);
    }
    public static void setInstaller(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField1 |= 0x00020000;
        message.installer = value;
    }
    /**
     * Field 51, bool, tag 408, bitField1 bit 0x40000.
     */
    public boolean trackingLimited;
    public boolean hasTrackingLimited() {
        return ((bitField1 & 0x00040000) == 0x00040000);
    }
    public static void setTrackingLimited(ClientInfo message, boolean value) {
        message.bitField1 |= 0x00040000;
        message.trackingLimited = value;
    }
    /**
     * Field 52, bool, tag 416, bitField1 bit 0x80000; it is the only field the Builder can read
     * back, through isLocationSuppressed.
     */
    public boolean locationSuppressed;
    public boolean hasLocationSuppressed() {
        return ((bitField1 & 0x00080000) == 0x00080000);
    }
    public static void setLocationSuppressed(ClientInfo message, boolean value) {
        message.bitField1 |= 0x00080000;
        message.locationSuppressed = value;
    }
    /**
     * Field 53, float, tag 429 (53<<3 | 5, fixed 32-bit), bitField1 bit 0x100000; it always takes
     * 4 value bytes, 6 with the tag, whatever the value.
     */
    public float latitude;
    public boolean hasLatitude() {
        return ((bitField1 & 0x00100000) == 0x00100000);
    }
    public static void setLatitude(ClientInfo message, float value) {
        message.bitField1 |= 0x00100000;
        message.latitude = value;
    }
    /**
     * Field 54, float, tag 437, bitField1 bit 0x200000; it is set separately from latitude, so one
     * can be present without the other.
     */
    public float longitude;
    public boolean hasLongitude() {
        return ((bitField1 & 0x00200000) == 0x00200000);
    }
    public static void setLongitude(ClientInfo message, float value) {
        message.bitField1 |= 0x00200000;
        message.longitude = value;
    }
    /**
     * Field 55, string, tag 442, bitField1 bit 0x400000.
     */
    public String instanceId = "";
    public boolean hasInstanceId() {
        return ((bitField1 & 0x00400000) == 0x00400000);
    }
    public static void setInstanceId(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField1 |= 0x00400000;
        message.instanceId = value;
    }
    /**
     * Field 56, string, tag 450, bitField1 bit 0x800000.
     */
    public String installReferrer = "";
    public boolean hasInstallReferrer() {
        return ((bitField1 & 0x00800000) == 0x00800000);
    }
    public static void setInstallReferrer(ClientInfo message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField1 |= 0x00800000;
        message.installReferrer = value;
    }
    /**
     * Field 57, int64, tag 456, bitField1 bit 0x1000000.
     */
    public long installBeginTime;
    public boolean hasInstallBeginTime() {
        return ((bitField1 & 0x01000000) == 0x01000000);
    }
    public static void setInstallBeginTime(ClientInfo message, long value) {
        message.bitField1 |= 0x01000000;
        message.installBeginTime = value;
    }
    /**
     * Field 58, int64, tag 464, bitField1 bit 0x2000000.
     */
    public long referrerClickTime;
    public boolean hasReferrerClickTime() {
        return ((bitField1 & 0x02000000) == 0x02000000);
    }
    public static void setReferrerClickTime(ClientInfo message, long value) {
        message.bitField1 |= 0x02000000;
        message.referrerClickTime = value;
    }
    /**
     * Field 59, int32, tag 472, bitField1 bit 0x4000000.
     */
    public int screenState;
    public boolean hasScreenState() {
        return ((bitField1 & 0x04000000) == 0x04000000);
    }
    public static void setScreenState(ClientInfo message, int value) {
        message.bitField1 |= 0x04000000;
        message.screenState = value;
    }
    /**
     * Field 60, int64, tag 480, bitField1 bit 0x8000000, the highest mask bit in use; a value with
     * bit 63 set is written as a 10-byte varint.
     */
    public long experimentBits;
    public boolean hasExperimentBits() {
        return ((bitField1 & 0x08000000) == 0x08000000);
    }
    public static void setExperimentBits(ClientInfo message, long value) {
        message.bitField1 |= 0x08000000;
        message.experimentBits = value;
    }

    /**
     * Runtime dispatch for generic operations; what arg0 and arg1 hold depends on the case, and
     * any operation not listed falls to the UnsupportedOperationException at the end.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method,
                                        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ClientInfo();
            }
            // The non-null default instance is returned whatever the fields hold, so this case
            // inspects nothing.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // There is nothing to freeze: all 60 fields are primitives, Strings or a ByteString,
            // with no lists or maps.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Each visit call gets both presence flags and both values. Under the merge visitor, a
            // field whose bit is raised in other takes other's value, and otherwise this message's
            // value stays, so a set batteryLevel of 40 survives a merge from a message without bit
            // 0x4.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ClientInfo other = (ClientInfo) arg1;
                elapsedRealtime = visitor.visitLong(((bitField0 & 0x00000001) == 0x00000001), elapsedRealtime,
                        ((other.bitField0 & 0x00000001) == 0x00000001), other.elapsedRealtime);
                currentTimeMillis = visitor.visitLong(((bitField0 & 0x00000002) == 0x00000002), currentTimeMillis,
                        ((other.bitField0 & 0x00000002) == 0x00000002), other.currentTimeMillis);
                batteryLevel = visitor.visitInt(((bitField0 & 0x00000004) == 0x00000004), batteryLevel,
                        ((other.bitField0 & 0x00000004) == 0x00000004), other.batteryLevel);
                charging = visitor.visitBoolean(((bitField0 & 0x00000008) == 0x00000008), charging,
                        ((other.bitField0 & 0x00000008) == 0x00000008), other.charging);
                advertisingId = visitor.visitString(((bitField0 & 0x00000010) == 0x00000010), advertisingId,
                        ((other.bitField0 & 0x00000010) == 0x00000010), other.advertisingId);
                limitAdTracking = visitor.visitBoolean(((bitField0 & 0x00000020) == 0x00000020), limitAdTracking,
                        ((other.bitField0 & 0x00000020) == 0x00000020), other.limitAdTracking);
                androidId = visitor.visitString(((bitField0 & 0x00000040) == 0x00000040), androidId,
                        ((other.bitField0 & 0x00000040) == 0x00000040), other.androidId);
                secondaryId = visitor.visitString(((bitField0 & 0x00000080) == 0x00000080), secondaryId,
                        ((other.bitField0 & 0x00000080) == 0x00000080), other.secondaryId);
                primaryId = visitor.visitString(((bitField0 & 0x00000100) == 0x00000100), primaryId,
                        ((other.bitField0 & 0x00000100) == 0x00000100), other.primaryId);
                packageName = visitor.visitString(((bitField0 & 0x00000200) == 0x00000200), packageName,
                        ((other.bitField0 & 0x00000200) == 0x00000200), other.packageName);
                versionCode = visitor.visitString(((bitField0 & 0x00000400) == 0x00000400), versionCode,
                        ((other.bitField0 & 0x00000400) == 0x00000400), other.versionCode);
                sdkBuild = visitor.visitInt(((bitField0 & 0x00000800) == 0x00000800), sdkBuild,
                        ((other.bitField0 & 0x00000800) == 0x00000800), other.sdkBuild);
                language = visitor.visitString(((bitField0 & 0x00001000) == 0x00001000), language,
                        ((other.bitField0 & 0x00001000) == 0x00001000), other.language);
                osVersion = visitor.visitString(((bitField0 & 0x00002000) == 0x00002000), osVersion,
                        ((other.bitField0 & 0x00002000) == 0x00002000), other.osVersion);
                memoryClass = visitor.visitInt(((bitField0 & 0x00004000) == 0x00004000), memoryClass,
                        ((other.bitField0 & 0x00004000) == 0x00004000), other.memoryClass);
                sessionSequence = visitor.visitInt(((bitField0 & 0x00008000) == 0x00008000), sessionSequence,
                        ((other.bitField0 & 0x00008000) == 0x00008000), other.sessionSequence);
                simCountry = visitor.visitString(((bitField0 & 0x00010000) == 0x00010000), simCountry,
                        ((other.bitField0 & 0x00010000) == 0x00010000), other.simCountry);
                networkCountry = visitor.visitString(((bitField0 & 0x00020000) == 0x00020000), networkCountry,
                        ((other.bitField0 & 0x00020000) == 0x00020000), other.networkCountry);
                device = visitor.visitString(((bitField0 & 0x00040000) == 0x00040000), device,
                        ((other.bitField0 & 0x00040000) == 0x00040000), other.device);
                product = visitor.visitString(((bitField0 & 0x00080000) == 0x00080000), product,
                        ((other.bitField0 & 0x00080000) == 0x00080000), other.product);
                manufacturer = visitor.visitString(((bitField0 & 0x00100000) == 0x00100000), manufacturer,
                        ((other.bitField0 & 0x00100000) == 0x00100000), other.manufacturer);
                model = visitor.visitString(((bitField0 & 0x00200000) == 0x00200000), model,
                        ((other.bitField0 & 0x00200000) == 0x00200000), other.model);
                apiLevel = visitor.visitInt(((bitField0 & 0x00400000) == 0x00400000), apiLevel,
                        ((other.bitField0 & 0x00400000) == 0x00400000), other.apiLevel);
                timezoneOffset = visitor.visitInt(((bitField0 & 0x00800000) == 0x00800000), timezoneOffset,
                        ((other.bitField0 & 0x00800000) == 0x00800000), other.timezoneOffset);
                clientVersion = visitor.visitInt(((bitField0 & 0x01000000) == 0x01000000), clientVersion,
                        ((other.bitField0 & 0x01000000) == 0x01000000), other.clientVersion);
                referrer = visitor.visitString(((bitField0 & 0x02000000) == 0x02000000), referrer,
                        ((other.bitField0 & 0x02000000) == 0x02000000), other.referrer);
                pingCount = visitor.visitInt(((bitField0 & 0x04000000) == 0x04000000), pingCount,
                        ((other.bitField0 & 0x04000000) == 0x04000000), other.pingCount);
                initCount = visitor.visitInt(((bitField0 & 0x08000000) == 0x08000000), initCount,
                        ((other.bitField0 & 0x08000000) == 0x08000000), other.initCount);
                firstInstallTime = visitor.visitLong(((bitField0 & 0x10000000) == 0x10000000), firstInstallTime,
                        ((other.bitField0 & 0x10000000) == 0x10000000), other.firstInstallTime);
                launchCount = visitor.visitInt(((bitField0 & 0x20000000) == 0x20000000), launchCount,
                        ((other.bitField0 & 0x20000000) == 0x20000000), other.launchCount);
                freeStorage = visitor.visitInt(((bitField0 & 0x40000000) == 0x40000000), freeStorage,
                        ((other.bitField0 & 0x40000000) == 0x40000000), other.freeStorage);
                densityDpi = visitor.visitInt(((bitField0 & 0x80000000) == 0x80000000), densityDpi,
                        ((other.bitField0 & 0x80000000) == 0x80000000), other.densityDpi);
                connectionType = visitor.visitInt(((bitField1 & 0x00000001) == 0x00000001), connectionType,
                        ((other.bitField1 & 0x00000001) == 0x00000001), other.connectionType);
                offerwallImpressions = visitor.visitInt(((bitField1 & 0x00000002) == 0x00000002), offerwallImpressions,
                        ((other.bitField1 & 0x00000002) == 0x00000002), other.offerwallImpressions);
                offerwallClicks = visitor.visitInt(((bitField1 & 0x00000004) == 0x00000004), offerwallClicks,
                        ((other.bitField1 & 0x00000004) == 0x00000004), other.offerwallClicks);
                offerwallInstalls = visitor.visitInt(((bitField1 & 0x00000008) == 0x00000008), offerwallInstalls,
                        ((other.bitField1 & 0x00000008) == 0x00000008), other.offerwallInstalls);
                operatorName = visitor.visitString(((bitField1 & 0x00000010) == 0x00000010), operatorName,
                        ((other.bitField1 & 0x00000010) == 0x00000010), other.operatorName);
                shortestSide = visitor.visitInt(((bitField1 & 0x00000020) == 0x00000020), shortestSide,
                        ((other.bitField1 & 0x00000020) == 0x00000020), other.shortestSide);
                screenWidth = visitor.visitInt(((bitField1 & 0x00000040) == 0x00000040), screenWidth,
                        ((other.bitField1 & 0x00000040) == 0x00000040), other.screenWidth);
                screenHeight = visitor.visitInt(((bitField1 & 0x00000080) == 0x00000080), screenHeight,
                        ((other.bitField1 & 0x00000080) == 0x00000080), other.screenHeight);
                abis = visitor.visitInt(((bitField1 & 0x00000100) == 0x00000100), abis,
                        ((other.bitField1 & 0x00000100) == 0x00000100), other.abis);
                memoryMb = visitor.visitInt(((bitField1 & 0x00000200) == 0x00000200), memoryMb,
                        ((other.bitField1 & 0x00000200) == 0x00000200), other.memoryMb);
                glEsVersion = visitor.visitInt(((bitField1 & 0x00000400) == 0x00000400), glEsVersion,
                        ((other.bitField1 & 0x00000400) == 0x00000400), other.glEsVersion);
                extra = visitor.visitString(((bitField1 & 0x00000800) == 0x00000800), extra,
                        ((other.bitField1 & 0x00000800) == 0x00000800), other.extra);
                // sessionData is the only field visited as a ByteString.
                sessionData = visitor.visitByteString(((bitField1 & 0x00001000) == 0x00001000), sessionData,
                        ((other.bitField1 & 0x00001000) == 0x00001000), other.sessionData);
                primaryCode = visitor.visitInt(((bitField1 & 0x00002000) == 0x00002000), primaryCode,
                        ((other.bitField1 & 0x00002000) == 0x00002000), other.primaryCode);
                secondaryCode = visitor.visitInt(((bitField1 & 0x00004000) == 0x00004000), secondaryCode,
                        ((other.bitField1 & 0x00004000) == 0x00004000), other.secondaryCode);
                sessionTime = visitor.visitLong(((bitField1 & 0x00008000) == 0x00008000), sessionTime,
                        ((other.bitField1 & 0x00008000) == 0x00008000), other.sessionTime);
                testDevice = visitor.visitBoolean(((bitField1 & 0x00010000) == 0x00010000), testDevice,
                        ((other.bitField1 & 0x00010000) == 0x00010000), other.testDevice);
                installer = visitor.visitString(((bitField1 & 0x00020000) == 0x00020000), installer,
                        ((other.bitField1 & 0x00020000) == 0x00020000), other.installer);
                trackingLimited = visitor.visitBoolean(((bitField1 & 0x00040000) == 0x00040000), trackingLimited,
                        ((other.bitField1 & 0x00040000) == 0x00040000), other.trackingLimited);
                locationSuppressed = visitor.visitBoolean(((bitField1 & 0x00080000) == 0x00080000), locationSuppressed,
                        ((other.bitField1 & 0x00080000) == 0x00080000), other.locationSuppressed);
                // Floats go through visitFloat; latitude and longitude are the only float fields.
                latitude = visitor.visitFloat(((bitField1 & 0x00100000) == 0x00100000), latitude,
                        ((other.bitField1 & 0x00100000) == 0x00100000), other.latitude);
                longitude = visitor.visitFloat(((bitField1 & 0x00200000) == 0x00200000), longitude,
                        ((other.bitField1 & 0x00200000) == 0x00200000), other.longitude);
                instanceId = visitor.visitString(((bitField1 & 0x00400000) == 0x00400000), instanceId,
                        ((other.bitField1 & 0x00400000) == 0x00400000), other.instanceId);
                installReferrer = visitor.visitString(((bitField1 & 0x00800000) == 0x00800000), installReferrer,
                        ((other.bitField1 & 0x00800000) == 0x00800000), other.installReferrer);
                installBeginTime = visitor.visitLong(((bitField1 & 0x01000000) == 0x01000000), installBeginTime,
                        ((other.bitField1 & 0x01000000) == 0x01000000), other.installBeginTime);
                referrerClickTime = visitor.visitLong(((bitField1 & 0x02000000) == 0x02000000), referrerClickTime,
                        ((other.bitField1 & 0x02000000) == 0x02000000), other.referrerClickTime);
                screenState = visitor.visitInt(((bitField1 & 0x04000000) == 0x04000000), screenState,
                        ((other.bitField1 & 0x04000000) == 0x04000000), other.screenState);
                experimentBits = visitor.visitLong(((bitField1 & 0x08000000) == 0x08000000), experimentBits,
                        ((other.bitField1 & 0x08000000) == 0x08000000), other.experimentBits);
                // Only a merge adopts other's presence bits, and both masks must be OR-ed so that
                // fields 33 to 60 taken from other also count as set; for example, bitField1 0x1 |
                // 0x100000 gives 0x100001.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0 |= other.bitField0;
                    bitField1 |= other.bitField1;
                }
                return this;
            }
            // Reads tag after tag until the input ends. Each known tag raises its bit and then
            // reads the value, and a field that appears twice keeps its last value.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // A zero tag marks the end of the input.
                            case 0:
                                done = true;
                                break;
                            // The switch matches by value, so this default label, though listed
                            // first, only catches tags not named below; parseUnknownField keeps
                            // those for writeTo, and a false return stops the loop.
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                            // Field 1 arrives as tag 8, wire type 0; a value for field 1 sent
                            // under any other wire type falls to the default branch instead.
                            case 8: {
                                bitField0 |= 0x00000001;
                                elapsedRealtime = input.readInt64();
                                break;
                            }
                            case 16: {
                                bitField0 |= 0x00000002;
                                currentTimeMillis = input.readInt64();
                                break;
                            }
                            case 24: {
                                bitField0 |= 0x00000004;
                                batteryLevel = input.readInt32();
                                break;
                            }
                            case 32: {
                                bitField0 |= 0x00000008;
                                charging = input.readBool();
                                break;
                            }
                            case 42: {
                                bitField0 |= 0x00000010;
                                advertisingId = input.readString();
                                break;
                            }
                            case 48: {
                                bitField0 |= 0x00000020;
                                limitAdTracking = input.readBool();
                                break;
                            }
                            case 58: {
                                bitField0 |= 0x00000040;
                                androidId = input.readString();
                                break;
                            }
                            case 66: {
                                bitField0 |= 0x00000080;
                                secondaryId = input.readString();
                                break;
                            }
                            case 74: {
                                bitField0 |= 0x00000100;
                                primaryId = input.readString();
                                break;
                            }
                            case 82: {
                                bitField0 |= 0x00000200;
                                packageName = input.readString();
                                break;
                            }
                            case 90: {
                                bitField0 |= 0x00000400;
                                versionCode = input.readString();
                                break;
                            }
                            case 96: {
                                bitField0 |= 0x00000800;
                                sdkBuild = input.readInt32();
                                break;
                            }
                            case 106: {
                                bitField0 |= 0x00001000;
                                language = input.readString();
                                break;
                            }
                            case 114: {
                                bitField0 |= 0x00002000;
                                osVersion = input.readString();
                                break;
                            }
                            case 120: {
                                bitField0 |= 0x00004000;
                                memoryClass = input.readInt32();
                                break;
                            }
                            // The first two-byte tag: 16<<3 is 128, which readTag still returns as
                            // a single int.
                            case 128: {
                                bitField0 |= 0x00008000;
                                sessionSequence = input.readInt32();
                                break;
                            }
                            case 138: {
                                bitField0 |= 0x00010000;
                                simCountry = input.readString();
                                break;
                            }
                            case 146: {
                                bitField0 |= 0x00020000;
                                networkCountry = input.readString();
                                break;
                            }
                            case 154: {
                                bitField0 |= 0x00040000;
                                device = input.readString();
                                break;
                            }
                            case 162: {
                                bitField0 |= 0x00080000;
                                product = input.readString();
                                break;
                            }
                            case 170: {
                                bitField0 |= 0x00100000;
                                manufacturer = input.readString();
                                break;
                            }
                            case 178: {
                                bitField0 |= 0x00200000;
                                model = input.readString();
                                break;
                            }
                            case 184: {
                                bitField0 |= 0x00400000;
                                apiLevel = input.readInt32();
                                break;
                            }
                            case 192: {
                                bitField0 |= 0x00800000;
                                timezoneOffset = input.readInt32();
                                break;
                            }
                            case 200: {
                                bitField0 |= 0x01000000;
                                clientVersion = input.readInt32();
                                break;
                            }
                            case 210: {
                                bitField0 |= 0x02000000;
                                referrer = input.readString();
                                break;
                            }
                            case 216: {
                                bitField0 |= 0x04000000;
                                pingCount = input.readInt32();
                                break;
                            }
                            case 224: {
                                bitField0 |= 0x08000000;
                                initCount = input.readInt32();
                                break;
                            }
                            case 232: {
                                bitField0 |= 0x10000000;
                                firstInstallTime = input.readInt64();
                                break;
                            }
                            case 240: {
                                bitField0 |= 0x20000000;
                                launchCount = input.readInt32();
                                break;
                            }
                            case 248: {
                                bitField0 |= 0x40000000;
                                freeStorage = input.readInt32();
                                break;
                            }
                            // 32<<3 is 256; this case raises the sign bit of bitField0.
                            case 256: {
                                bitField0 |= 0x80000000;
                                densityDpi = input.readInt32();
                                break;
                            }
                            // From field 33 on, presence goes to bitField1 at bit n-33.
                            case 264: {
                                bitField1 |= 0x00000001;
                                connectionType = input.readInt32();
                                break;
                            }
                            case 272: {
                                bitField1 |= 0x00000002;
                                offerwallImpressions = input.readInt32();
                                break;
                            }
                            case 280: {
                                bitField1 |= 0x00000004;
                                offerwallClicks = input.readInt32();
                                break;
                            }
                            case 288: {
                                bitField1 |= 0x00000008;
                                offerwallInstalls = input.readInt32();
                                break;
                            }
                            case 298: {
                                bitField1 |= 0x00000010;
                                operatorName = input.readString();
                                break;
                            }
                            case 304: {
                                bitField1 |= 0x00000020;
                                shortestSide = input.readInt32();
                                break;
                            }
                            case 312: {
                                bitField1 |= 0x00000040;
                                screenWidth = input.readInt32();
                                break;
                            }
                            case 320: {
                                bitField1 |= 0x00000080;
                                screenHeight = input.readInt32();
                                break;
                            }
                            case 328: {
                                bitField1 |= 0x00000100;
                                abis = input.readInt32();
                                break;
                            }
                            case 336: {
                                bitField1 |= 0x00000200;
                                memoryMb = input.readInt32();
                                break;
                            }
                            case 344: {
                                bitField1 |= 0x00000400;
                                glEsVersion = input.readInt32();
                                break;
                            }
                            case 354: {
                                bitField1 |= 0x00000800;
                                extra = input.readString();
                                break;
                            }
                            // readBytes returns the raw length-delimited bytes as a ByteString,
                            // with no UTF-8 check.
                            case 362: {
                                bitField1 |= 0x00001000;
                                sessionData = input.readBytes();
                                break;
                            }
                            case 368: {
                                bitField1 |= 0x00002000;
                                primaryCode = input.readInt32();
                                break;
                            }
                            case 376: {
                                bitField1 |= 0x00004000;
                                secondaryCode = input.readInt32();
                                break;
                            }
                            case 384: {
                                bitField1 |= 0x00008000;
                                sessionTime = input.readInt64();
                                break;
                            }
                            case 392: {
                                bitField1 |= 0x00010000;
                                testDevice = input.readBool();
                                break;
                            }
                            case 402: {
                                bitField1 |= 0x00020000;
                                installer = input.readString();
                                break;
                            }
                            case 408: {
                                bitField1 |= 0x00040000;
                                trackingLimited = input.readBool();
                                break;
                            }
                            case 416: {
                                bitField1 |= 0x00080000;
                                locationSuppressed = input.readBool();
                                break;
                            }
                            // 429 is 53<<3 | 5, the fixed 32-bit wire type; a latitude sent as a
                            // varint would arrive under tag 424 and end up in the unknown fields.
                            case 429: {
                                bitField1 |= 0x00100000;
                                latitude = input.readFloat();
                                break;
                            }
                            case 437: {
                                bitField1 |= 0x00200000;
                                longitude = input.readFloat();
                                break;
                            }
                            case 442: {
                                bitField1 |= 0x00400000;
                                instanceId = input.readString();
                                break;
                            }
                            case 450: {
                                bitField1 |= 0x00800000;
                                installReferrer = input.readString();
                                break;
                            }
                            case 456: {
                                bitField1 |= 0x01000000;
                                installBeginTime = input.readInt64();
                                break;
                            }
                            case 464: {
                                bitField1 |= 0x02000000;
                                referrerClickTime = input.readInt64();
                                break;
                            }
                            case 472: {
                                bitField1 |= 0x04000000;
                                screenState = input.readInt32();
                                break;
                            }
                            // 480 is 60<<3, the highest tag this parser recognises.
                            case 480: {
                                bitField1 |= 0x08000000;
                                experimentBits = input.readInt64();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so the parse error is
                        // carried inside a RuntimeException.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException that keeps
                        // only the message text, so callers see one inner type.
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
            // Double-checked creation on the volatile PARSER, so concurrent first calls share one
            // parser built from the immutable default instance.
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (ClientInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached by any operation value not handled above.
        throw new UnsupportedOperationException();
    }
    /**
     * Writes set fields in ascending field-number order, 1 to 32 from bitField0 and then 33 to 60
     * from bitField1, and then any stored unknown fields; the byte count must match
     * getSerializedSize, which tests the same bits.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // Field numbers passed to the output must match the parser's cases; writing 1 here
            // pairs with tag 8 above.
            output.writeInt64(1, elapsedRealtime);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            output.writeInt64(2, currentTimeMillis);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            output.writeInt32(3, batteryLevel);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            output.writeBool(4, charging);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            output.writeString(5, advertisingId);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            output.writeBool(6, limitAdTracking);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            output.writeString(7, androidId);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            output.writeString(8, secondaryId);
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
            output.writeString(9, primaryId);
        }
        if (((bitField0 & 0x00000200) == 0x00000200)) {
            output.writeString(10, packageName);
        }
        if (((bitField0 & 0x00000400) == 0x00000400)) {
            output.writeString(11, versionCode);
        }
        if (((bitField0 & 0x00000800) == 0x00000800)) {
            output.writeInt32(12, sdkBuild);
        }
        if (((bitField0 & 0x00001000) == 0x00001000)) {
            output.writeString(13, language);
        }
        if (((bitField0 & 0x00002000) == 0x00002000)) {
            output.writeString(14, osVersion);
        }
        if (((bitField0 & 0x00004000) == 0x00004000)) {
            output.writeInt32(15, memoryClass);
        }
        if (((bitField0 & 0x00008000) == 0x00008000)) {
            output.writeInt32(16, sessionSequence);
        }
        if (((bitField0 & 0x00010000) == 0x00010000)) {
            output.writeString(17, simCountry);
        }
        if (((bitField0 & 0x00020000) == 0x00020000)) {
            output.writeString(18, networkCountry);
        }
        if (((bitField0 & 0x00040000) == 0x00040000)) {
            output.writeString(19, device);
        }
        if (((bitField0 & 0x00080000) == 0x00080000)) {
            output.writeString(20, product);
        }
        if (((bitField0 & 0x00100000) == 0x00100000)) {
            output.writeString(21, manufacturer);
        }
        if (((bitField0 & 0x00200000) == 0x00200000)) {
            output.writeString(22, model);
        }
        if (((bitField0 & 0x00400000) == 0x00400000)) {
            output.writeInt32(23, apiLevel);
        }
        if (((bitField0 & 0x00800000) == 0x00800000)) {
            output.writeInt32(24, timezoneOffset);
        }
        if (((bitField0 & 0x01000000) == 0x01000000)) {
            output.writeInt32(25, clientVersion);
        }
        if (((bitField0 & 0x02000000) == 0x02000000)) {
            output.writeString(26, referrer);
        }
        if (((bitField0 & 0x04000000) == 0x04000000)) {
            output.writeInt32(27, pingCount);
        }
        if (((bitField0 & 0x08000000) == 0x08000000)) {
            output.writeInt32(28, initCount);
        }
        if (((bitField0 & 0x10000000) == 0x10000000)) {
            output.writeInt64(29, firstInstallTime);
        }
        if (((bitField0 & 0x20000000) == 0x20000000)) {
            output.writeInt32(30, launchCount);
        }
        if (((bitField0 & 0x40000000) == 0x40000000)) {
            output.writeInt32(31, freeStorage);
        }
        // The mask test relies on the sign-bit comparison described at the field.
        if (((bitField0 & 0x80000000) == 0x80000000)) {
            output.writeInt32(32, densityDpi);
        }
        if (((bitField1 & 0x00000001) == 0x00000001)) {
            output.writeInt32(33, connectionType);
        }
        if (((bitField1 & 0x00000002) == 0x00000002)) {
            output.writeInt32(34, offerwallImpressions);
        }
        if (((bitField1 & 0x00000004) == 0x00000004)) {
            output.writeInt32(35, offerwallClicks);
        }
        if (((bitField1 & 0x00000008) == 0x00000008)) {
            output.writeInt32(36, offerwallInstalls);
        }
        if (((bitField1 & 0x00000010) == 0x00000010)) {
            output.writeString(37, operatorName);
        }
        if (((bitField1 & 0x00000020) == 0x00000020)) {
            output.writeInt32(38, shortestSide);
        }
        if (((bitField1 & 0x00000040) == 0x00000040)) {
            output.writeInt32(39, screenWidth);
        }
        if (((bitField1 & 0x00000080) == 0x00000080)) {
            output.writeInt32(40, screenHeight);
        }
        if (((bitField1 & 0x00000100) == 0x00000100)) {
            output.writeInt32(41, abis);
        }
        if (((bitField1 & 0x00000200) == 0x00000200)) {
            output.writeInt32(42, memoryMb);
        }
        if (((bitField1 & 0x00000400) == 0x00000400)) {
            output.writeInt32(43, glEsVersion);
        }
        if (((bitField1 & 0x00000800) == 0x00000800)) {
            output.writeString(44, extra);
        }
        if (((bitField1 & 0x00001000) == 0x00001000)) {
            // writeBytes emits the length prefix and then the bytes unchanged; an empty ByteString
            // that was set still costs 3 bytes, two for the tag and one for the zero length.
            output.writeBytes(45, sessionData);
        }
        if (((bitField1 & 0x00002000) == 0x00002000)) {
            output.writeInt32(46, primaryCode);
        }
        if (((bitField1 & 0x00004000) == 0x00004000)) {
            output.writeInt32(47, secondaryCode);
        }
        if (((bitField1 & 0x00008000) == 0x00008000)) {
            output.writeInt64(48, sessionTime);
        }
        if (((bitField1 & 0x00010000) == 0x00010000)) {
            output.writeBool(49, testDevice);
        }
        if (((bitField1 & 0x00020000) == 0x00020000)) {
            output.writeString(50, installer);
        }
        if (((bitField1 & 0x00040000) == 0x00040000)) {
            output.writeBool(51, trackingLimited);
        }
        if (((bitField1 & 0x00080000) == 0x00080000)) {
            output.writeBool(52, locationSuppressed);
        }
        if (((bitField1 & 0x00100000) == 0x00100000)) {
            // writeFloat always emits exactly 4 bytes after the tag.
            output.writeFloat(53, latitude);
        }
        if (((bitField1 & 0x00200000) == 0x00200000)) {
            output.writeFloat(54, longitude);
        }
        if (((bitField1 & 0x00400000) == 0x00400000)) {
            output.writeString(55, instanceId);
        }
        if (((bitField1 & 0x00800000) == 0x00800000)) {
            output.writeString(56, installReferrer);
        }
        if (((bitField1 & 0x01000000) == 0x01000000)) {
            output.writeInt64(57, installBeginTime);
        }
        if (((bitField1 & 0x02000000) == 0x02000000)) {
            output.writeInt64(58, referrerClickTime);
        }
        if (((bitField1 & 0x04000000) == 0x04000000)) {
            output.writeInt32(59, screenState);
        }
        if (((bitField1 & 0x08000000) == 0x08000000)) {
            output.writeInt64(60, experimentBits);
        }
        // Unknown fields kept from parsing go last, after all known fields.
        unknownFields.writeTo(output);
    }
    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first call, and after that the cached total is
        // returned unchanged, so every field must be set before the size is first taken or
        // written.
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            // Each term adds the tag size and the value size; field 1 with 1e9 adds 1 + 5 = 6.
            size += CodedOutputStream.computeInt64Size(1, elapsedRealtime);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt64Size(2, currentTimeMillis);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeInt32Size(3, batteryLevel);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeBoolSize(4, charging);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeStringSize(5, advertisingId);
        }
        if (((bitField0 & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeBoolSize(6, limitAdTracking);
        }
        if (((bitField0 & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeStringSize(7, androidId);
        }
        if (((bitField0 & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream.computeStringSize(8, secondaryId);
        }
        if (((bitField0 & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream.computeStringSize(9, primaryId);
        }
        if (((bitField0 & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream.computeStringSize(10, packageName);
        }
        if (((bitField0 & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream.computeStringSize(11, versionCode);
        }
        if (((bitField0 & 0x00000800) == 0x00000800)) {
            size += CodedOutputStream.computeInt32Size(12, sdkBuild);
        }
        if (((bitField0 & 0x00001000) == 0x00001000)) {
            size += CodedOutputStream.computeStringSize(13, language);
        }
        if (((bitField0 & 0x00002000) == 0x00002000)) {
            size += CodedOutputStream.computeStringSize(14, osVersion);
        }
        if (((bitField0 & 0x00004000) == 0x00004000)) {
            size += CodedOutputStream.computeInt32Size(15, memoryClass);
        }
        if (((bitField0 & 0x00008000) == 0x00008000)) {
            // From field 16 on, each term includes a two-byte tag; sessionSequence 5 adds 2 + 1 =
            // 3.
            size += CodedOutputStream.computeInt32Size(16, sessionSequence);
        }
        if (((bitField0 & 0x00010000) == 0x00010000)) {
            size += CodedOutputStream.computeStringSize(17, simCountry);
        }
        if (((bitField0 & 0x00020000) == 0x00020000)) {
            size += CodedOutputStream.computeStringSize(18, networkCountry);
        }
        if (((bitField0 & 0x00040000) == 0x00040000)) {
            size += CodedOutputStream.computeStringSize(19, device);
        }
        if (((bitField0 & 0x00080000) == 0x00080000)) {
            size += CodedOutputStream.computeStringSize(20, product);
        }
        if (((bitField0 & 0x00100000) == 0x00100000)) {
            size += CodedOutputStream.computeStringSize(21, manufacturer);
        }
        if (((bitField0 & 0x00200000) == 0x00200000)) {
            size += CodedOutputStream.computeStringSize(22, model);
        }
        if (((bitField0 & 0x00400000) == 0x00400000)) {
            size += CodedOutputStream.computeInt32Size(23, apiLevel);
        }
        if (((bitField0 & 0x00800000) == 0x00800000)) {
            size += CodedOutputStream.computeInt32Size(24, timezoneOffset);
        }
        if (((bitField0 & 0x01000000) == 0x01000000)) {
            size += CodedOutputStream.computeInt32Size(25, clientVersion);
        }
        if (((bitField0 & 0x02000000) == 0x02000000)) {
            size += CodedOutputStream.computeStringSize(26, referrer);
        }
        if (((bitField0 & 0x04000000) == 0x04000000)) {
            size += CodedOutputStream.computeInt32Size(27, pingCount);
        }
        if (((bitField0 & 0x08000000) == 0x08000000)) {
            size += CodedOutputStream.computeInt32Size(28, initCount);
        }
        if (((bitField0 & 0x10000000) == 0x10000000)) {
            size += CodedOutputStream.computeInt64Size(29, firstInstallTime);
        }
        if (((bitField0 & 0x20000000) == 0x20000000)) {
            size += CodedOutputStream.computeInt32Size(30, launchCount);
        }
        if (((bitField0 & 0x40000000) == 0x40000000)) {
            size += CodedOutputStream.computeInt32Size(31, freeStorage);
        }
        if (((bitField0 & 0x80000000) == 0x80000000)) {
            // A negative densityDpi adds 2 + 10 = 12 because of sign extension.
            size += CodedOutputStream.computeInt32Size(32, densityDpi);
        }
        if (((bitField1 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeInt32Size(33, connectionType);
        }
        if (((bitField1 & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeInt32Size(34, offerwallImpressions);
        }
        if (((bitField1 & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeInt32Size(35, offerwallClicks);
        }
        if (((bitField1 & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeInt32Size(36, offerwallInstalls);
        }
        if (((bitField1 & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeStringSize(37, operatorName);
        }
        if (((bitField1 & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream.computeInt32Size(38, shortestSide);
        }
        if (((bitField1 & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream.computeInt32Size(39, screenWidth);
        }
        if (((bitField1 & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream.computeInt32Size(40, screenHeight);
        }
        if (((bitField1 & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream.computeInt32Size(41, abis);
        }
        if (((bitField1 & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream.computeInt32Size(42, memoryMb);
        }
        if (((bitField1 & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream.computeInt32Size(43, glEsVersion);
        }
        if (((bitField1 & 0x00000800) == 0x00000800)) {
            size += CodedOutputStream.computeStringSize(44, extra);
        }
        if (((bitField1 & 0x00001000) == 0x00001000)) {
            // computeBytesSize counts the tag, the length varint and the bytes; 20 bytes of data
            // add 2 + 1 + 20 = 23.
            size += CodedOutputStream.computeBytesSize(45, sessionData);
        }
        if (((bitField1 & 0x00002000) == 0x00002000)) {
            size += CodedOutputStream.computeInt32Size(46, primaryCode);
        }
        if (((bitField1 & 0x00004000) == 0x00004000)) {
            size += CodedOutputStream.computeInt32Size(47, secondaryCode);
        }
        if (((bitField1 & 0x00008000) == 0x00008000)) {
            size += CodedOutputStream.computeInt64Size(48, sessionTime);
        }
        if (((bitField1 & 0x00010000) == 0x00010000)) {
            size += CodedOutputStream.computeBoolSize(49, testDevice);
        }
        if (((bitField1 & 0x00020000) == 0x00020000)) {
            size += CodedOutputStream.computeStringSize(50, installer);
        }
        if (((bitField1 & 0x00040000) == 0x00040000)) {
            size += CodedOutputStream.computeBoolSize(51, trackingLimited);
        }
        if (((bitField1 & 0x00080000) == 0x00080000)) {
            size += CodedOutputStream.computeBoolSize(52, locationSuppressed);
        }
        if (((bitField1 & 0x00100000) == 0x00100000)) {
            // A float term is constant: 2 tag bytes plus 4 value bytes.
            size += CodedOutputStream.computeFloatSize(53, latitude);
        }
        if (((bitField1 & 0x00200000) == 0x00200000)) {
            size += CodedOutputStream.computeFloatSize(54, longitude);
        }
        if (((bitField1 & 0x00400000) == 0x00400000)) {
            size += CodedOutputStream.computeStringSize(55, instanceId);
        }
        if (((bitField1 & 0x00800000) == 0x00800000)) {
            size += CodedOutputStream.computeStringSize(56, installReferrer);
        }
        if (((bitField1 & 0x01000000) == 0x01000000)) {
            size += CodedOutputStream.computeInt64Size(57, installBeginTime);
        }
        if (((bitField1 & 0x02000000) == 0x02000000)) {
            size += CodedOutputStream.computeInt64Size(58, referrerClickTime);
        }
        if (((bitField1 & 0x04000000) == 0x04000000)) {
            size += CodedOutputStream.computeInt32Size(59, screenState);
        }
        if (((bitField1 & 0x08000000) == 0x08000000)) {
            size += CodedOutputStream.computeInt64Size(60, experimentBits);
        }
        // Unknown fields are counted as well, since writeTo emits them.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }
    /**
     * Starts from the empty default instance, so the built message holds only the fields set on
     * the builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Parses a whole byte array; malformed input surfaces as the declared
     * InvalidProtocolBufferException.
     */
    public static ClientInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static Parser<ClientInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
    /**
     * Immutable empty message shared by newBuilder, parseFrom, parser() and the runtime; the
     * static block finishes it before any of them can use it.
     */
    public static final ClientInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ClientInfo();
        DEFAULT_INSTANCE.makeImmutable();
    }
    /**
     * Filled on first use by GET_PARSER; volatile so the unlocked read sees the finished parser.
     */
    public static volatile Parser<ClientInfo> PARSER;

    /**
     * Each setter calls copyOnWrite before changing instance, so a message already returned by
     * build() stays unchanged when the builder is used again.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<ClientInfo, Builder> {
        /**
         * Hands the runtime the default instance, from which it obtains the builder's working
         * message.
         */
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * Like every setter here, this returns the builder so calls can be chained, and it raises
         * the matching presence bit through the static setter.
         */
        public Builder setElapsedRealtime(long value) {
            copyOnWrite();
            ClientInfo.setElapsedRealtime(instance, value);
            return this;
        }
        public Builder setCurrentTimeMillis(long value) {
            copyOnWrite();
            ClientInfo.setCurrentTimeMillis(instance, value);
            return this;
        }
        public Builder setBatteryLevel(int value) {
            copyOnWrite();
            ClientInfo.setBatteryLevel(instance, value);
            return this;
        }
        public Builder setCharging(boolean value) {
            copyOnWrite();
            ClientInfo.setCharging(instance, value);
            return this;
        }
        public Builder setAdvertisingId(String value) {
            copyOnWrite();
            ClientInfo.setAdvertisingId(instance, value);
            return this;
        }
        public Builder setLimitAdTracking(boolean value) {
            copyOnWrite();
            ClientInfo.setLimitAdTracking(instance, value);
            return this;
        }
        public Builder setAndroidId(String value) {
            copyOnWrite();
            ClientInfo.setAndroidId(instance, value);
            return this;
        }
        public Builder setSecondaryId(String value) {
            copyOnWrite();
            ClientInfo.setSecondaryId(instance, value);
            return this;
        }
        public Builder setPrimaryId(String value) {
            copyOnWrite();
            ClientInfo.setPrimaryId(instance, value);
            return this;
        }
        public Builder setPackageName(String value) {
            copyOnWrite();
            ClientInfo.setPackageName(instance, value);
            return this;
        }
        public Builder setVersionCode(String value) {
            copyOnWrite();
            ClientInfo.setVersionCode(instance, value);
            return this;
        }
        public Builder setSdkBuild(int value) {
            copyOnWrite();
            ClientInfo.setSdkBuild(instance, value);
            return this;
        }
        public Builder setLanguage(String value) {
            copyOnWrite();
            ClientInfo.setLanguage(instance, value);
            return this;
        }
        public Builder setOsVersion(String value) {
            copyOnWrite();
            ClientInfo.setOsVersion(instance, value);
            return this;
        }
        public Builder setMemoryClass(int value) {
            copyOnWrite();
            ClientInfo.setMemoryClass(instance, value);
            return this;
        }
        public Builder setSessionSequence(int value) {
            copyOnWrite();
            ClientInfo.setSessionSequence(instance, value);
            return this;
        }
        public Builder setSimCountry(String value) {
            copyOnWrite();
            ClientInfo.setSimCountry(instance, value);
            return this;
        }
        public Builder setNetworkCountry(String value) {
            copyOnWrite();
            ClientInfo.setNetworkCountry(instance, value);
            return this;
        }
        public Builder setDevice(String value) {
            copyOnWrite();
            ClientInfo.setDevice(instance, value);
            return this;
        }
        public Builder setProduct(String value) {
            copyOnWrite();
            ClientInfo.setProduct(instance, value);
            return this;
        }
        public Builder setManufacturer(String value) {
            copyOnWrite();
            ClientInfo.setManufacturer(instance, value);
            return this;
        }
        public Builder setModel(String value) {
            copyOnWrite();
            ClientInfo.setModel(instance, value);
            return this;
        }
        public Builder setApiLevel(int value) {
            copyOnWrite();
            ClientInfo.setApiLevel(instance, value);
            return this;
        }
        public Builder setTimezoneOffset(int value) {
            copyOnWrite();
            ClientInfo.setTimezoneOffset(instance, value);
            return this;
        }
        public Builder setClientVersion(int value) {
            copyOnWrite();
            ClientInfo.setClientVersion(instance, value);
            return this;
        }
        public Builder setReferrer(String value) {
            copyOnWrite();
            ClientInfo.setReferrer(instance, value);
            return this;
        }
        public Builder setPingCount(int value) {
            copyOnWrite();
            ClientInfo.setPingCount(instance, value);
            return this;
        }
        public Builder setInitCount(int value) {
            copyOnWrite();
            ClientInfo.setInitCount(instance, value);
            return this;
        }
        public Builder setFirstInstallTime(long value) {
            copyOnWrite();
            ClientInfo.setFirstInstallTime(instance, value);
            return this;
        }
        public Builder setLaunchCount(int value) {
            copyOnWrite();
            ClientInfo.setLaunchCount(instance, value);
            return this;
        }
        public Builder setFreeStorage(int value) {
            copyOnWrite();
            ClientInfo.setFreeStorage(instance, value);
            return this;
        }
        public Builder setDensityDpi(int value) {
            copyOnWrite();
            ClientInfo.setDensityDpi(instance, value);
            return this;
        }
        public Builder setConnectionType(int value) {
            copyOnWrite();
            ClientInfo.setConnectionType(instance, value);
            return this;
        }
        public Builder setOfferwallImpressions(int value) {
            copyOnWrite();
            ClientInfo.setOfferwallImpressions(instance, value);
            return this;
        }
        public Builder setOfferwallClicks(int value) {
            copyOnWrite();
            ClientInfo.setOfferwallClicks(instance, value);
            return this;
        }
        public Builder setOfferwallInstalls(int value) {
            copyOnWrite();
            ClientInfo.setOfferwallInstalls(instance, value);
            return this;
        }
        public Builder setOperatorName(String value) {
            copyOnWrite();
            ClientInfo.setOperatorName(instance, value);
            return this;
        }
        public Builder setShortestSide(int value) {
            copyOnWrite();
            ClientInfo.setShortestSide(instance, value);
            return this;
        }
        public Builder setScreenWidth(int value) {
            copyOnWrite();
            ClientInfo.setScreenWidth(instance, value);
            return this;
        }
        public Builder setScreenHeight(int value) {
            copyOnWrite();
            ClientInfo.setScreenHeight(instance, value);
            return this;
        }
        public Builder setAbis(int value) {
            copyOnWrite();
            ClientInfo.setAbis(instance, value);
            return this;
        }
        public Builder setMemoryMb(int value) {
            copyOnWrite();
            ClientInfo.setMemoryMb(instance, value);
            return this;
        }
        public Builder setGlEsVersion(int value) {
            copyOnWrite();
            ClientInfo.setGlEsVersion(instance, value);
            return this;
        }
        public Builder setExtra(String value) {
            copyOnWrite();
            ClientInfo.setExtra(instance, value);
            return this;
        }
        /**
         * A null value throws from the static setter after copyOnWrite has already run, and the
         * field and its bit stay as they were.
         */
        public Builder setSessionData(ByteString value) {
            copyOnWrite();
            ClientInfo.setSessionData(instance, value);
            return this;
        }
        public Builder setPrimaryCode(int value) {
            copyOnWrite();
            ClientInfo.setPrimaryCode(instance, value);
            return this;
        }
        public Builder setSecondaryCode(int value) {
            copyOnWrite();
            ClientInfo.setSecondaryCode(instance, value);
            return this;
        }
        public Builder setSessionTime(long value) {
            copyOnWrite();
            ClientInfo.setSessionTime(instance, value);
            return this;
        }
        public Builder setTestDevice(boolean value) {
            copyOnWrite();
            ClientInfo.setTestDevice(instance, value);
            return this;
        }
        public Builder setInstaller(String value) {
            copyOnWrite();
            ClientInfo.setInstaller(instance, value);
            return this;
        }
        public Builder setTrackingLimited(boolean value) {
            copyOnWrite();
            ClientInfo.setTrackingLimited(instance, value);
            return this;
        }
        public Builder setLocationSuppressed(boolean value) {
            copyOnWrite();
            ClientInfo.setLocationSuppressed(instance, value);
            return this;
        }
        /**
         * Only latitude's bit is raised; longitude has to be set separately to be sent.
         */
        public Builder setLatitude(float value) {
            copyOnWrite();
            ClientInfo.setLatitude(instance, value);
            return this;
        }
        public Builder setLongitude(float value) {
            copyOnWrite();
            ClientInfo.setLongitude(instance, value);
            return this;
        }
        public Builder setInstanceId(String value) {
            copyOnWrite();
            ClientInfo.setInstanceId(instance, value);
            return this;
        }
        public Builder setInstallReferrer(String value) {
            copyOnWrite();
            ClientInfo.setInstallReferrer(instance, value);
            return this;
        }
        public Builder setInstallBeginTime(long value) {
            copyOnWrite();
            ClientInfo.setInstallBeginTime(instance, value);
            return this;
        }
        public Builder setReferrerClickTime(long value) {
            copyOnWrite();
            ClientInfo.setReferrerClickTime(instance, value);
            return this;
        }
        public Builder setScreenState(int value) {
            copyOnWrite();
            ClientInfo.setScreenState(instance, value);
            return this;
        }
        public Builder setExperimentBits(long value) {
            copyOnWrite();
            ClientInfo.setExperimentBits(instance, value);
            return this;
        }
        /**
         * Reads the field directly without checking bit 0x80000 of bitField1, so "never set" and
         * "set to false" both return false.
         */
        public boolean isLocationSuppressed() {
            return instance.locationSuppressed;
        }
    }
}
