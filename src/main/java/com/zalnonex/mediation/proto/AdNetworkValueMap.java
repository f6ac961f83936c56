package com.zalnonex.mediation.proto;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Maps wire numbers back to MediationSdkProto$AdNetwork entries (generated code has an anonymous
 * class here).
 */
final class AdNetworkValueMap implements EnumLiteMap<MediationSdkProto$AdNetwork> {
    @Override
    public MediationSdkProto$AdNetwork findValueByNumber(int number) {
        return MediationSdkProto$AdNetwork.forNumber(number);
    }
}
