/*
 * Warps a bitmap around a detected or supplied face. initBitmap fixes the source, the displacement
 * map and the face parameters, updateTransform maps those parameters onto the default layout
 * through a shared matrix, and each deform layer draws with that matrix. apply and renderOverlays
 * rebuild the output from the untouched source, pushing it through the displacement map with the
 * native whirl-and-pinch routine when a map exists, and renderOverlays then draws the layers on
 * top. Source, output, size, map and matrix are fields shared by all methods, so face parameters
 * and matrix must be set, as initBitmap does, before any layer is applied.
 */
package app.face.warp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.appspot.swisscodemonkeys.image.effects.ImageEffects;
import com.appspot.swisscodemonkeys.image.effects.WhirlAndPinch;

import app.deform.proto.DeformType;
import app.deform.proto.FaceParams;
import app.image.shader.DeformFrame;
import app.common.AppLogger;
import app.photo.BitmapPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FaceWarpEffect extends ImageEffects.BaseEffect {
    public FaceDetectionProcessor paramsExtractor;

    public final WhirlAndPinch whirlPinch;

    // Falloff weights, going from 1 at index 0 down towards 0 at gridSize.
    public final float[] warpCurve;
    /**
     * Length of warpCurve, fixed at construction.
     */
    public final int gridSize;

    // Original input, will not be modified.
    public Bitmap sourceBitmap;
    // Image with effects applied.
    public Bitmap outputBitmap;

    public int width;
    public int height;

    public int scratchA, scratchB, scratchC;
    /**
     * Pool-owned array returned by release and set to null afterwards so it is not freed twice.
     */
    public int[] pooledBuffer;

    // Deform layers drawn over the displaced image
    public final List<DeformFrame> layers = new ArrayList<>();

    public static final String TAG = FaceWarpEffect.class.getSimpleName();

    /**
     * Filled by updateTransform from the face parameters and passed to every layer.
     */
    public Matrix matrix;
    public DeformOptions faceParams;

    public boolean drawOverlays = true;

    public DeformType deformType = null;

    // Displacement map, two values per pixel
    public int[] displacement;

    public FaceWarpEffect(String deformsPath, Context applicationContext, int gridSize) {
        super(deformsPath);
        whirlPinch = new WhirlAndPinch();

        this.paramsExtractor = new FaceDetectionProcessor(applicationContext);
        this.gridSize = gridSize;

        warpCurve = new float[this.gridSize];
        matrix = new Matrix();

        for (int i = 0; i < this.gridSize; i++) {
            // For gridSize 4 and i = 1, sqrt(1/4) = 0.5 and cos(pi/2) = 0, so the weight is
            // 0.5^0.7, about 0.62; the 0.7 exponent keeps weights above the plain cosine curve.
            warpCurve[i] = (float) Math.pow((1.0 + Math.cos(Math.PI * Math.sqrt((double) i / this.gridSize))) * 0.5, 0.7);
        }
    }

    @Override
    public Bitmap apply(Bitmap inputBitmap) {
        AppLogger.check(inputBitmap != null, "Bitmap must not be null in apply effect");
        this.sourceBitmap = inputBitmap;

        this.width = inputBitmap.getWidth();
        this.height = inputBitmap.getHeight();

        // Without face parameters the first call runs full initialization, including face
        // detection; later calls only take a fresh pooled copy of the input.
        if (this.faceParams == null) {
            initBitmap(inputBitmap, null, null);
        } else {
            this.outputBitmap = BitmapPool.getInstance().copyBitmap(inputBitmap);
        }
        Bitmap outputBitmap = this.outputBitmap;

        int[] displacement = this.displacement;
        // The output is rebuilt from the input on each call, so repeated applies do not stack the
        // warp.
        if (displacement != null) {
            displace(inputBitmap, outputBitmap, 0, 0, inputBitmap.getWidth(), inputBitmap.getHeight(), displacement, 1f);
        } else {
            Canvas canvas = BitmapPool.getInstance().getCanvas(outputBitmap);
            canvas.drawBitmap(inputBitmap, 0, 0, null);
        }

        return outputBitmap;
    }

    public int[] obtainDisplacementMap() {
        int[] displacement = this.displacement;
        // Two ints per pixel, so a 100x50 image needs 10000 entries; a map of any other size is
        // dropped and replaced.
        if (displacement != null && displacement.length == this.width * 2 * this.height) {
            return displacement;
        }
        this.displacement = null;

        int[] byteCount = BitmapPool.getInstance().getIntArray((this.width * 2 * this.height));
        this.displacement = byteCount;
        // The pooled array is cleared so a new map starts at zero.
        Arrays.fill(byteCount, 0);
        return this.displacement;
    }

    public void renderOverlays() {
        Bitmap outputBitmap = this.outputBitmap;
        Bitmap sourceBitmap = this.sourceBitmap;
        Canvas canvas = BitmapPool.getInstance().getCanvas(outputBitmap);

        int[] displacement = this.displacement;
        if (displacement != null) {
            // The output is redrawn from the source first, so layers drawn in the loop don't pile
            // onto earlier frames.
            displace(sourceBitmap, outputBitmap, 0, 0, this.width, this.height, displacement, 1.0f);
        } else {
            canvas.drawBitmap(sourceBitmap, 0, 0, null);
        }

        if (this.drawOverlays) {
            Iterator<DeformFrame> it = this.layers.iterator();
            while (it.hasNext()) {
                DeformFrame layer = it.next();
                layer.interpolate(1.0f, this.matrix);
                Matrix postMatrix = layer.matrix;
                // postConcat applies postMatrix after the transform already in workMatrix, so it
                // must follow interpolate.
                if (postMatrix != null) {
                    layer.workMatrix.postConcat(postMatrix);
                }
                layer.listener.drawFrame(canvas, 1.0f, DeformFrame.IDENTITY, layer.workMatrix,
                        this.sourceBitmap, this.displacement, this.outputBitmap, layer);
            }
        }
    }

    public final void displace(Bitmap inputBitmap, Bitmap outputBitmap, int x, int y, int regionWidth, int regionHeight, int[] map, float amount) {
        WhirlAndPinch whirlAndPinch = this.whirlPinch;
        // The amount becomes a fixed-point fraction of 256: 1.0 gives 256 and 0.5 gives 128.
        whirlAndPinch.displaceNative(inputBitmap, outputBitmap, x, y, regionWidth, regionHeight, map, (int) (amount * 256.0f));
        Canvas canvas = BitmapPool.getInstance().getCanvas(outputBitmap);
        canvas.drawBitmap(outputBitmap, new Rect(0, 0, 1, 1), new Rect(0, 0, 1, 1), null);
    }

    public void initBitmap(Bitmap bitmap, DeformOptions params, int[] displacementMap) {
        int bitmapWidth;
        int bitmapHeight;

        AppLogger.check(bitmap != null, "Bitmap must not be null in initBitmap");
        this.sourceBitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.deformType = null;

        // A supplied map is kept only if it holds exactly two ints per pixel; otherwise a wrong
        // size is logged, and reset(true) drops both the map and all layers.
        if (displacementMap == null || displacementMap.length != this.width * this.height * 2) {
            if (displacementMap != null) {
                AppLogger.error("Illegal size of displacement map: " + displacementMap.length + " instead of " + (this.width * this.height * 2));
            }
            reset(true);
        } else {
            this.displacement = displacementMap;
        }
        // The output is a separate copy, so the source stays as it was.
        this.outputBitmap = BitmapPool.getInstance().copyBitmap(bitmap);

        if (params == null) {
            // Detection writes its result into the state, and DeformOptions is built from whatever
            // it left there.
            FaceDetectionProcessor.DetectionState detectionState = new FaceDetectionProcessor.DetectionState();
            paramsExtractor.detectFaces(detectionState, bitmap);
            FaceParams detected = detectionState.result;
            this.faceParams = new DeformOptions(detected);
        } else {
            bitmapWidth = this.width;
            bitmapHeight = this.height;

            if (params.width != bitmapWidth || params.height != bitmapHeight) {
                AppLogger.check(params.width != 0, "params.width == 0");

                // Parameters made for another size are rescaled by the width ratio on both axes
                // once the aspect ratios agree within 1%; params of 500x400 on a 1000x800 bitmap
                // give fx = fy = 2.
                float fx = (((float) this.width) / ((float) params.width));
                float fy = (((float) this.height) / ((float) params.height));
                float aspectRatio = fx / fy;
                boolean ratioMismatch = aspectRatio < 0.99d || aspectRatio > 1.01d;
                if (ratioMismatch) {
                    AppLogger.error("Bitmap ratio does not match ratio of face parameters");
                }
                params.scale(fx, fx);
            }
            this.faceParams = params;
        }
        // The matrix must be current before applyLayers, since each layer draws with it.
        updateTransform();
        applyLayers();
    }

    public void applyLayer(DeformFrame deformFrame) {
        Bitmap inputBitmap = this.sourceBitmap;
        Bitmap outputBitmap = this.outputBitmap;
        DeformOptions params = this.faceParams;
        Matrix matrix = this.matrix;
        Context context = deformFrame.context;
        // The layer draws from source into output with the face parameters and matrix, and is then
        // interpolated at full amount.
        deformFrame.listener.drawDeform(inputBitmap, outputBitmap, params, matrix, deformFrame, context);
        deformFrame.interpolate(1.0f, matrix);
    }

    public void updateTransform() {
        this.faceParams.transform(matrix, new DeformOptions(DefaultWarpConfig.DEFAULT));
    }

    public void reset(boolean resetAll) {
        if (resetAll) {
            // With resetAll false, the layers are kept and only the displacement map is dropped.
            this.layers.clear();
        }
        this.displacement = null;
    }

    public void release() {
        BitmapPool.getInstance().freeIntArray(this.pooledBuffer);
        this.pooledBuffer = null;
    }

    public void applyLayers() {
        Iterator<DeformFrame> it = this.layers.iterator();

        // Layers run in list order, each on the same output bitmap.
        while (it.hasNext()) {
            applyLayer(it.next());
        }
    }
}
