package com.zalnonex.image.proto;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Maps wire numbers back to ImageProto$FontMask entries (generated code has an anonymous
 * class here).
 */
final class FontMaskValueMap implements EnumLiteMap<ImageProto$FontMask> {
    @Override
    public ImageProto$FontMask findValueByNumber(int number) {
        return number == ImageProto$FontMask.BRUSH.getNumber() ? ImageProto$FontMask.BRUSH : null;
    }
}
