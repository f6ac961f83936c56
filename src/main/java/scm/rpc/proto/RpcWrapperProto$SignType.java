/*
 * Protobuf lite enum with one constant, INTEGRITY_ONLY, on wire number 1; getNumber and forNumber
 * convert between the constant and that number.
 */
package scm.rpc.proto;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum RpcWrapperProto$SignType implements EnumLite {
    INTEGRITY_ONLY;
    

    private static final EnumLiteMap<RpcWrapperProto$SignType> internalValueMap;
    final int value;

    static {
        internalValueMap = new SignTypeValueMap();
    }

    private RpcWrapperProto$SignType() {
        // Fixed at 1, matching the only case in forNumber.
        this.value = 1;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    public static RpcWrapperProto$SignType forNumber(int i) {
        switch (i) {
            case 1:
                return INTEGRITY_ONLY;
            default:
                // Any number other than 1 returns null rather than throwing, so callers must check
                // the result.
                return null;
        }
    }
}
