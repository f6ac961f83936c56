package com.zalnonex.mediation.proto;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Maps wire numbers back to MediationSdkProto$MediatedAdResult entries (generated code has an anonymous
 * class here).
 */
final class MediatedAdResultValueMap implements EnumLiteMap<MediationSdkProto$MediatedAdResult> {
    @Override
    public MediationSdkProto$MediatedAdResult findValueByNumber(int number) {
        return MediationSdkProto$MediatedAdResult.forNumber(number);
    }
}
