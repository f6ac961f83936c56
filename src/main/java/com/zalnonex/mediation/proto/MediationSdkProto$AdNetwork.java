package com.zalnonex.mediation.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum MediationSdkProto$AdNetwork
    implements EnumLite {
  /**
   * <code>APPBRAIN = 1;</code>
   */
  APPBRAIN(1),
  /**
   * <code>ADMOB = 2;</code>
   */
  ADMOB(2),
  /**
   * <code>FACEBOOK = 3;</code>
   */
  FACEBOOK(3),
  /**
   * <code>CHARTBOOST = 4;</code>
   */
  CHARTBOOST(4),
  /**
   * <code>INMOBI = 5;</code>
   */
  INMOBI(5),
  /**
   * <code>MOPUB = 6;</code>
   */
  MOPUB(6),
  /**
   * The semicolon ends the entry list; a new entry needs its own number and a matching case in
   * forNumber.
   */
  ;

  private static final EnumLiteMap<MediationSdkProto$AdNetwork> valueMap = new AdNetworkValueMap();

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static MediationSdkProto$AdNetwork forNumber(int value) {
    // Only 1 to 6 map to an entry; any other value, such as 0 or 7, gives null, so callers must
    // check.
    switch (value) {
      case 1:
        return APPBRAIN;
      case 2:
        return ADMOB;
      case 3:
        return FACEBOOK;
      case 4:
        return CHARTBOOST;
      case 5:
        return INMOBI;
      case 6:
        return MOPUB;
      default:
        return null;
    }
  }

  /**
   * Holds the wire number passed in by each entry.
   */
  private final int value;

  MediationSdkProto$AdNetwork(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }
}
