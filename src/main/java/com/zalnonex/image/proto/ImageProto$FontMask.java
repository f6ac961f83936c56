package com.zalnonex.image.proto;

import com.google.protobuf.ai;
import com.google.protobuf.aj;

public enum ImageProto$FontMask
    implements ai {
  /**
   * The only entry has wire value 1; no entry maps to 0.
   */
  BRUSH(1);
  private final int value;

  ImageProto$FontMask(int value) {
    this.value = value;
  }

  private static final aj
      valueMap =
      new FontMaskValueMap();

}
