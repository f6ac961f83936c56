/*
 * Represents one deformation step of a layer: a start and end pose keyframe, a start and end
 * integer, and optionally a stored matrix with offset, scale and rotation plus an extra filter
 * message. A frame is built either from keyframes or from a DeformSpec, and toProto writes the
 * same kinds of data back into a DeformSpec. interpolate blends the two poses at a fraction into
 * workMatrix, and interpolateValue blends the integers. The DeformRenderer taken from the layer's
 * type is kept in listener.
 */
package app.image.shader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.gallery.WarpApplication;
import app.face.warp.DeformOptions;
import app.face.warp.LayerKey;
import app.deform.proto.DeformSpec;
import app.deform.proto.ExtraProto;
import app.deform.proto.MatrixProto;
import app.deform.proto.TransformProto;

import java.util.ArrayList;
import java.util.List;

public class DeformFrame {
    public LayerKey layer;
    public KeyframeBase start;
    public KeyframeBase end;
    public final Context context;
    public int startValue;
    public int endValue;
    /**
     * Reused output of interpolate. Each call overwrites it, so callers needing an earlier result
     * must copy it.
     */
    public Matrix workMatrix;

    // Optional stored transformation, read from and written back to the spec.
    public Matrix matrix = null;
    public float offsetX = 0, offsetY = 0, scale = 1, rotation = 0;
    public ExtraProto filter;

    public static final String TAG = DeformFrame.class.getSimpleName();

    public interface DeformRenderer {
        public void drawFrame(Canvas canvas, float fraction, Matrix baseMatrix,
                              Matrix resultMatrix, Bitmap alphaMask,
                              int[] alphaMaskPixels, Bitmap result,
                              DeformFrame frame);
        void drawDeform(Bitmap result, Bitmap work, DeformOptions options, Matrix matrix,
                        DeformFrame cur, Context context);
    }

    public DeformRenderer listener;

    public DeformFrame(LayerKey layer, KeyframeBase start, KeyframeBase end, int startValue, int endValue, Context context) {
        this.layer = layer;
        this.listener = layer.type;
        this.context = context.getApplicationContext();
        this.start = start;
        this.end = end;
        this.startValue = startValue;
        this.endValue = endValue;
        workMatrix = new Matrix();
    }

    /**
     * Linear blend in float, then rounded half up. For example, start 10, end 20 and fraction 0.25
     * give 7.5 + 5 = 12.5, which rounds to 13.
     */
    public int interpolateValue(float fraction) {
        return Math.round(startValue * (1-fraction) + endValue * fraction);
    }

    // Blends the start and end keyframes at the given fraction, then applies the given matrix.
    public void interpolate(float fraction, Matrix result) {
        // When both ends are the same Keyframe object, its precomputed pose matrix is used;
        // otherwise start's shared resultMatrix is filled and copied in. postConcat then applies
        // result after the pose. Both ends must be Keyframe instances or the casts throw
        // ClassCastException.
        workMatrix.set(start == end ? ((Keyframe) start).matrix : ((Keyframe)start).interpolate(end, fraction));
        workMatrix.postConcat(result);
    }

    public DeformFrame(DeformSpec spec, Context context) {
        this.context = context;
        startValue = spec.startValue;
        endValue = spec.endValue;
        start = new Keyframe(spec.getStartPose());
        end = new Keyframe(spec.getEndPose());
        // Any exception from here on, such as a null layer making layer.type throw, makes
        // fromProtos skip this frame.
        layer = WarpApplication.findProject(spec.layerName);
        listener = layer.type;
        // 0x20 and 0x40 are DeformSpec's presence bits for extra and matrix, so absent fields
        // leave filter and matrix null.
        if ((spec.bitField & 0x20) == 0x20)
            filter = spec.getExtra();
        if ((spec.bitField & 0x40) == 0x40) {
            matrix = new Matrix();
            float[] values = new float[9];
            for (int i = 0; i < 9; i++) {
                // Bounds-checked read from the stored float list.
                values[i] = spec.getMatrix().values.getFloat(i);
            }
            // setValues takes the nine entries in row-major order, the same order toProto writes
            // them with getValues.
            matrix.setValues(values);
            offsetX = spec.getMatrix().offsetX;
            offsetY = spec.getMatrix().offsetY;
            scale = spec.getMatrix().scale;
            rotation = spec.getMatrix().rotation;
        }
        workMatrix = new Matrix();
    }

    public static List<DeformFrame> fromProtos(List<DeformSpec> frames, Context context) {
        List<DeformFrame> result = new ArrayList<>(frames.size());
        // Each spec is converted on its own, and a failure drops only that frame. The result can
        // therefore be shorter than the input, and indices need not line up.
        for (DeformSpec frame : frames)
            try { result.add(new DeformFrame(frame, context)); } catch (Exception e) {
                // Frames that fail to load are skipped.
            }
        return result;
    }

    public DeformSpec toProto() {
        DeformSpec.SpecBuilder builder = DeformSpec.newBuilder();
        // Values, poses and layer name are always set, so their presence bits are always on. Extra
        // and matrix are set only when present, matching the bits the spec constructor checks.
        builder.setStartValue(startValue);
        builder.setEndValue(endValue);
        TransformProto startPose = ((Keyframe) start).toProto();
        builder.setStartPose(startPose);
        TransformProto endPose = ((Keyframe) end).toProto();
        builder.setEndPose(endPose);
        String layerName = layer.key;
        builder.setLayerName(layerName);
        if (filter != null) {
            builder.setExtra(filter);
        }
        if (matrix != null) {
            float[] v = new float[9];
            matrix.getValues(v);
            MatrixProto.MatrixBuilder matrixBuilder = MatrixProto.newBuilder();
            for (float value : v) {
                matrixBuilder.addValues(value);
            }
            matrixBuilder.setOffsetX(offsetX);
            matrixBuilder.setOffsetY(offsetY);
            matrixBuilder.setScale(scale);
            matrixBuilder.setRotation(rotation);
            builder.setMatrix(matrixBuilder);
        }
        return builder.build();
    }

    public interface KeyframeBase {}

    public static class Keyframe implements KeyframeBase {
        public float rotation, translateX, translateY, scale;

        public Keyframe(float scale, float rotation, float translateX, float translateY) {
            this.rotation = rotation;
            this.translateX = translateX;
            this.translateY = translateY;
            this.scale = scale;
            computeMatrix();
        }

        public Keyframe(TransformProto proto) {
            rotation = proto.rotation;
            translateX = proto.translateX;
            scale = proto.scale;
            translateY = proto.translateY;
            computeMatrix();
        }

        public TransformProto toProto() {
            TransformProto.TransformBuilder builder = TransformProto.newBuilder();
            builder.setRotation(rotation);
            builder.setScale(scale);
            builder.setTranslateX(translateX);
            builder.setTranslateY(translateY);
            return builder.build();
        }

        public final float lerp(float from, float to, float fraction) {
            // For example, from 0, to 90 and fraction 0.5 give 45; fraction 0 returns from and
            // fraction 1 returns to.
            return to * fraction + from * (1 - fraction);
        }

        /**
         * Returns this keyframe's own resultMatrix, so every call overwrites the previous result.
         * The argument must be a Keyframe or the cast throws.
         */
        public Matrix interpolate(KeyframeBase kSkip, float fraction) {
            Keyframe k = (Keyframe) kSkip;
            float rot = lerp(rotation, k.rotation, fraction);
            float tx = lerp(translateX, k.translateX, fraction);
            float ty = lerp(translateY, k.translateY, fraction);
            float s = lerp(scale, k.scale, fraction);
            // Uses the same scale, rotate (degrees), translate order as computeMatrix, so fraction
            // 0 matches this keyframe's pose and fraction 1 matches k's.
            resultMatrix.setScale(s, s);
            resultMatrix.postRotate(rot);
            resultMatrix.postTranslate(tx, ty);
            return resultMatrix;
        }

        public Matrix matrix;
        /**
         * Scales about the origin, then rotates by rotation degrees, then translates. Also
         * allocates the resultMatrix that interpolate reuses.
         */
        public final void computeMatrix() {
            matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postRotate(rotation);
            matrix.postTranslate(translateX, translateY);
            resultMatrix = new Matrix();
        }

        public Matrix resultMatrix;
    }

    public static final Matrix IDENTITY = new Matrix();
}
