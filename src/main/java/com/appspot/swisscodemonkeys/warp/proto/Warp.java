/*
 * Declares a protocol buffer lite enum of warp deformation kinds, each carrying its wire number
 * from 1 to 6. valueOf(int) maps a wire number back to its constant.
 */
package com.appspot.swisscodemonkeys.warp.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public final class Warp {

  public enum DeformType
      implements EnumLite {
    DEFORM_UNDO(1),
    DEFORM_MOVE(2),
    DEFORM_GROW(3),
    DEFORM_SHRINK(4),
    DEFORM_SWIRL_CW(5),
    DEFORM_SWIRL_CCW(6);

    private static final EnumLiteMap<DeformType> internalValueMap = new DeformTypeMap();
    final int value;

    DeformType(int value) {
      this.value = value;
    }

    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * Any number outside 1 to 6, such as 0 or 7, yields null rather than an exception, so callers
     * must check the result.
     */
    public static DeformType valueOf(int value) {
      switch (value) {
        case 1:
          return DEFORM_UNDO;
        case 2:
          return DEFORM_MOVE;
        case 3:
          return DEFORM_GROW;
        case 4:
          return DEFORM_SHRINK;
        case 5:
          return DEFORM_SWIRL_CW;
        case 6:
          return DEFORM_SWIRL_CCW;
        default:
          return null;
      }
    }
  }
}
