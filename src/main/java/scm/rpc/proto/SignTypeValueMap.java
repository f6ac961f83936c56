package scm.rpc.proto;

import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Maps wire numbers back to RpcWrapperProto$SignType entries (generated code has an anonymous
 * class here).
 */
final class SignTypeValueMap implements EnumLiteMap<RpcWrapperProto$SignType> {
    @Override
    public RpcWrapperProto$SignType findValueByNumber(int number) {
        return RpcWrapperProto$SignType.forNumber(number);
    }
}
