package com.zalnonex.mediation.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum MediationSdkProto$MediatedAdResult
    implements EnumLite {
  /**
   * <code>SHOWN = 1;</code>
   */
  SHOWN(1),
  /**
   * <code>ADAPTER_NOT_FOUND = 2;</code>
   */
  ADAPTER_NOT_FOUND(2),
  /**
   * <code>NO_FILL = 3;</code>
   */
  NO_FILL(3),
  /**
   * <code>ERROR = 4;</code>
   */
  ERROR(4),
  /**
   * <code>TIMEOUT = 5;</code>
   */
  TIMEOUT(5),
  /**
   * <code>LOADED = 6;</code>
   */
  LOADED(6),
  /**
   * The semicolon ends the entry list; a new entry also needs a case in forNumber.
   */
  ;

  private static final EnumLiteMap<MediationSdkProto$MediatedAdResult> valueMap = new MediatedAdResultValueMap();

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static MediationSdkProto$MediatedAdResult forNumber(int value) {
    // Values outside 1 to 6, for example 0, return null rather than throwing.
    switch (value) {
      case 1:
        return SHOWN;
      case 2:
        return ADAPTER_NOT_FOUND;
      case 3:
        return NO_FILL;
      case 4:
        return ERROR;
      case 5:
        return TIMEOUT;
      case 6:
        return LOADED;
      default:
        return null;
    }
  }

  /**
   * Package-private wire number for this entry.
   */
  final int number;

  MediationSdkProto$MediatedAdResult(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }
}
