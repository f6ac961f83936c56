/*
 * Protobuf lite enum with one constant; the wire number is stored at construction and returned by
 * getNumber.
 */
package com.zalnonex.image.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum ImageProto$FontMask
    implements EnumLite {
  /**
   * BRUSH carries wire number 1, the value getNumber returns for it.
   */
  BRUSH(1);
  private final int value;

  ImageProto$FontMask(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }

  private static final EnumLiteMap<ImageProto$FontMask>
      valueMap =
      new FontMaskValueMap();

}
