package app.face.warp;

import android.graphics.Matrix;

import java.util.Arrays;
import java.util.List;

import app.deform.proto.FaceParams;
import app.deform.proto.PointProto;

/**
 * The face points of a FaceParams as float[2] arrays in image pixels, which the views and warps
 * move and scale. Names that callers use for the same point refer to the same array.
 */
public class DeformOptions {
    public final FaceParams face;
    public final float[] leftEye;
    public final float[] rightEye;
    public final float[] mouth;
    public final float[] chin;
    /** Midpoint of the eyes (center_x, center_y). */
    public final float[] eyeCenter;
    /** Head outline: top (point A), bottom (point B), side handle and its mirror image. */
    public final float[] pointA;
    public final float[] pointB;
    public final float[] handle;
    public final float[] ellipseLeft;
    public int width;
    public int height;

    public final float[] eyeLeft;
    public final float[] eyeRight;
    public final float[] ellipseTop;
    public final float[] ellipseBottom;
    public final float[] ellipseRight;
    /** The eye line and the point the warps align it to, and the point they mirror through it. */
    public final float[] firstMarker;
    public final float[] secondMarker;
    /** With the two eyes, the seven points of the bald marker screen. */
    public final float[] thirdMarker;
    public final float[] fourthMarker;
    public final float[] fifthMarker;
    public final float[] sixthMarker;
    public final float[] seventhMarker;
    public final float[] axisPoint;
    public final float[] anchor;
    public final float[] left;
    public final float[] right;
    public final float[] center;
    public final List<float[]> points;
    /** The head line (ShaveHeadView) lies between these: the eye centre and the top of the head. */
    public final float[] anchors;
    public final float[] offsets;
    /** Where a beard bitmap's offset point goes (BitmapShadowPainter): the mouth. */
    public final float[] pivot;
    public final float[] origin;

    public DeformOptions(FaceParams params) {
        face = params;
        leftEye = point(params.leftEye);
        rightEye = point(params.rightEye);
        mouth = point(params.mouth);
        // Without its own chin (the marker screen's head outline) the outline's bottom stands for it.
        chin = point(params.hasChin() ? params.chin : params.pointB);
        // Without its own centre (the example params) it is the midpoint of the eyes, as the
        // marker screen and face detection set it.
        eyeCenter = params.hasCenterX() ? new float[] {params.centerX, params.centerY}
                : new float[] {(leftEye[0] + rightEye[0]) / 2f, (leftEye[1] + rightEye[1]) / 2f};
        pointA = point(params.pointA);
        // Without its own bottom point the head outline ends at the chin (as in the default and
        // example params, whose side handle lies level with the middle of top and chin).
        pointB = point(params.hasPointB() ? params.pointB : params.chin);
        handle = point(params.handle);
        // The handle mirrored through the middle of the A-B axis.
        ellipseLeft = new float[] {pointA[0] + pointB[0] - handle[0], pointA[1] + pointB[1] - handle[1]};
        width = params.width;
        height = params.height;
        eyeLeft = leftEye;
        eyeRight = rightEye;
        ellipseTop = pointA;
        ellipseBottom = pointB;
        ellipseRight = handle;
        firstMarker = leftEye;
        secondMarker = rightEye;
        thirdMarker = eyeCenter;
        fourthMarker = pointA;
        fifthMarker = pointB;
        sixthMarker = handle;
        seventhMarker = ellipseLeft;
        axisPoint = eyeCenter;
        anchor = chin;
        left = leftEye;
        right = rightEye;
        center = eyeCenter;
        anchors = eyeCenter;
        offsets = pointA;
        pivot = mouth;
        origin = eyeCenter;
        points = Arrays.asList(leftEye, rightEye, mouth, chin, eyeCenter, pointA, pointB, handle, ellipseLeft);
    }

    public static float[] point(PointProto p) {
        return p == null ? new float[2] : new float[] {p.x, p.y};
    }

    /** Scales every point and the image size, e.g. to another size of the same image. */
    public void scale(float sx, float sy) {
        for (float[] p : points) {
            p[0] *= sx;
            p[1] *= sy;
        }
        width = Math.round(width * sx);
        height = Math.round(height * sy);
    }

    /** Sets out to map the reference face's eyes and mouth onto this face's. */
    public void transform(Matrix out, DeformOptions reference) {
        float[] src = {reference.leftEye[0], reference.leftEye[1], reference.rightEye[0], reference.rightEye[1],
                reference.mouth[0], reference.mouth[1]};
        float[] dst = {leftEye[0], leftEye[1], rightEye[0], rightEye[1], mouth[0], mouth[1]};
        out.setPolyToPoly(src, 0, dst, 0, 3);
    }

    public FaceParams toProto() {
        return face.toBuilder()
                .setLeftEye(proto(leftEye))
                .setRightEye(proto(rightEye))
                .setMouth(proto(mouth))
                .setChin(proto(chin))
                .setPointA(proto(pointA))
                .setPointB(proto(pointB))
                .setHandle(proto(handle))
                .setCenterX(Math.round(eyeCenter[0]))
                .setCenterY(Math.round(eyeCenter[1]))
                .setWidth(width)
                .setHeight(height)
                .build();
    }

    public static PointProto proto(float[] p) {
        return PointProto.newBuilder().setX(p[0]).setY(p[1]).build();
    }

    @Override
    public String toString() {
        return "DeformOptions{leftEye=" + Arrays.toString(leftEye) + ", rightEye=" + Arrays.toString(rightEye)
                + ", mouth=" + Arrays.toString(mouth) + ", chin=" + Arrays.toString(chin)
                + ", pointA=" + Arrays.toString(pointA) + ", pointB=" + Arrays.toString(pointB)
                + ", handle=" + Arrays.toString(handle) + ", size=" + width + "x" + height + "}";
    }
}
