package com.appspot.swisscodemonkeys.warp.proto;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Maps wire numbers back to Warp.DeformType entries (generated code has an anonymous
 * class here).
 */
final class DeformTypeMap implements EnumLiteMap<Warp.DeformType> {
    @Override
    public Warp.DeformType findValueByNumber(int number) {
        return Warp.DeformType.valueOf(number);
    }
}
