/*
 * Defines six deformation kinds, numbered 1 to 6, for protobuf-lite enum fields. getNumber returns
 * the stored wire number and forNumber maps it back. forNumber returns null for 0, for negatives
 * and for any number above 6 rather than throwing.
 */
package app.deform.proto;

public enum DeformType implements com.google.protobuf.Internal.EnumLite {
    DEFORM_UNDO(1),
    DEFORM_MOVE(2),
    DEFORM_GROW(3),
    DEFORM_SHRINK(4),
    DEFORM_SWIRL_CW(5),
    DEFORM_SWIRL_CCW(6),
    ;
    @Override
    public final int getNumber() {
        return value;
    }
    public static DeformType forNumber(int value) {
        switch (value) {
            case 1: return DEFORM_UNDO;
            case 2: return DEFORM_MOVE;
            case 3: return DEFORM_GROW;
            case 4: return DEFORM_SHRINK;
            case 5: return DEFORM_SWIRL_CW;
            case 6: return DEFORM_SWIRL_CCW;
            default: return null;
        }
    }
    public final int value;
    private DeformType(int value) {
        this.value = value;
    }
}
