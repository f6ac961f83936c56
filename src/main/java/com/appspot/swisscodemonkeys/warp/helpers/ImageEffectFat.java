/*
 * Warps a face image through a per-pixel displacement map and a list of deformation steps.
 * initBitmap binds the source bitmap, face parameters and map, and updateMatrix fits the transform
 * to the face before the stored steps are replayed with it. applyDeformation edits the map around
 * a point like a brush, and applyEffect or drawResult render the source through the map into
 * resultBitmap. The map stores an interleaved dx, dy pair per pixel in 16.16 fixed point, sized
 * width*height*2, so width and height must match the current source before the map is used.
 */
package com.appspot.swisscodemonkeys.warp.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

import cmn.Assertions;

import com.appspot.swisscodemonkeys.image.BitmapPool;
import com.appspot.swisscodemonkeys.image.effects.ImageEffects$AbstractImageEffect;
import com.appspot.swisscodemonkeys.image.effects.WhirlAndPinch;
import com.appspot.swisscodemonkeys.warp.deform.DeformationStep;
import com.appspot.swisscodemonkeys.warp.proto.Warp$DeformType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageEffectFat extends ImageEffects$AbstractImageEffect {

    private static final String TAG = ImageEffectFat.class.getSimpleName();
    /**
     * Length of the falloff table; also the largest brush radius applyDeformation accepts, and it
     * sets the size of the pooled scratch arrays to (2k+1)² pairs.
     */
    private final int kernelSize;
    private FaceParamsLoader paramsLoader;
    private Bitmap sourceBitmap;
    private int width;
    private int height;
    public Bitmap resultBitmap;
    protected FaceParams faceParams;
    /**
     * falloffTable[i] gives brush strength where the squared distance is i/kernelSize of radius²,
     * running from 1 at the center toward 0 at the edge.
     */
    private final float[] falloffTable;
    private final WhirlAndPinch whirl = new WhirlAndPinch();
    /**
     * Deform type that warpOffsets was built for; null forces a rebuild on the next brush stroke.
     */
    private Warp$DeformType deformType = null;
    /**
     * Per-offset displacement table for the current brush, laid out row by row over a square
     * 2*radius+1 wide, and reused while type, size and radius stay the same.
     */
    public int[] warpOffsets;
    /**
     * cachedWidth, cachedHeight and cachedRadius, together with deformType, form the key of the
     * warpOffsets cache.
     */
    private int cachedWidth;
    private int cachedHeight;
    private int cachedRadius;
    private float scale;

    public final List deformations = new ArrayList();
    private boolean drawDeformations = true;
    /**
     * Per-pixel 16.16 dx, dy pairs; null means no warp, and a plain copy of the source is drawn
     * instead.
     */
    private int[] displacementMap;
    /**
     * Maps template face coordinates onto this image's face; set by updateMatrix and handed to
     * every deformation step.
     */
    protected Matrix transform;

    /**
     * falloffSize becomes kernelSize, and the table is filled at once so it is ready before any
     * applyDeformation call.
     */
    public ImageEffectFat(String name, Context context, int falloffSize) {
        super(name);
        paramsLoader = new FaceParamsLoader(context);
        this.kernelSize = falloffSize;
        falloffTable = new float[kernelSize];
        transform = new Matrix();
        initFalloff();
    }

    private void displaceBitmap(Bitmap src, Bitmap dest, int w, int h, int[] displacement) {
        whirl.displaceNative(src, dest, 0, 0, w, h, displacement, 256);
        // Redraw the top-left pixel of the result onto itself.
        Canvas canvas = BitmapPool.getInstance().canvasFor(dest);
        canvas.drawBitmap(dest, new Rect(0, 0, 1, 1), new Rect(0, 0, 1, 1), null);
    }

    private void initFalloff() {
        for(int i = 0; i < kernelSize; i++) {
            // applyDeformation indexes the table by i = d²·k/r², so sqrt(i/k) is d/r and this is a
            // raised cosine of distance: 1 at the center, 0.5 at half the radius, near 0 at the
            // edge.
            double t = Math.cos(Math.sqrt(i / (double)kernelSize) * Math.PI) * 0.5 + 0.5;
            // The 0.7 power lifts middle values, for example 0.5 becomes about 0.62, which widens
            // the strong core of the brush.
            t = Math.pow(t, 0.7);
            falloffTable[i] = (float)t;
        }
    }

    /**
     * Replays each stored step in list order against the current source, result and transform.
     */
    private void applyDeformations() {
        for(Object obj: deformations) {
            DeformationStep s = (DeformationStep)obj;
            applyDeformationStep(s);
        }
    }

    /**
     * Applies one brush stroke of the given type centered at (x, y), allocating the map if needed;
     * d scales the non-move types and xs, ys scale moves. The radius is capped at kernelSize, and
     * a non-positive radius or a square lying fully off the image changes nothing.
     */
    public final void applyDeformation(int x, int y, int xs, int ys, int d, int radius, Warp$DeformType deformType) {
        int[] displacement = ensureDisplacementMap();
        int w = width;
        int h = height;

        if(radius > 0) {
            BitmapPool pool = BitmapPool.getInstance();
            radius = Math.min(kernelSize, radius);
            int x1 = x - radius;
            int x2 = x + radius;
            int y1 = y - radius;
            int y2 = y + radius;

            // Work only when the brush square overlaps the image; the square is then clipped to
            // the image and its bounds are expressed as offsets from the center.
            if(x1 < w && x2 >=0 && y1 < h && y2 >= 0) {
                x1 = Math.max(0, x1);
                x2 = Math.min(w - 1, x2);
                y1 = Math.max(0, y1);
                y2 = Math.min(h - 1, y2);

                int dx1 = x1 - x;
                int dx2 = x2 - x;
                int dy1 = y1 - y;
                int dy2 = y2 - y;

                // Scratch rows for the new values; the map cannot be written in place because each
                // pixel reads its neighbors' old displacement during interpolation.
                int[] oldDisplacements = pool.obtainIntArray((kernelSize * 2 + 1) * (kernelSize * 2 + 1) * 2);

                // Allocated once; clearing deformType forces the fresh array to be filled below.
                if(warpOffsets == null) {
                    warpOffsets = pool.obtainIntArray((kernelSize * 2 + 1) * (kernelSize * 2 + 1) * 2);
                    this.deformType = null;
                }

                float[] falloff = falloffTable;

                int[] deformDisplacements = warpOffsets;

                int diam = radius * 2 + 1;

                int rr = radius * radius;

                if(this.deformType == deformType && cachedWidth == w && cachedHeight == h && cachedRadius == radius) {
                    // We can reuse the cached deformation data!
                } else {
                    // Rebuild the table for every offset in the square, storing per-unit 16.16
                    // offsets.
                    this.deformType = deformType;
                    cachedWidth = w;
                    cachedHeight = h;
                    cachedRadius = radius;
                    radius = Math.min(radius, kernelSize);
                    for(int y0 = -radius; y0 <= radius; ++y0) {
                        for(int x0 = -radius; x0 <= radius; ++x0) {
                            int index = (y0 + radius) * diam + x0 + radius;
                            // Squared distance scaled to the table: with kernelSize 80 and radius
                            // 10, offset (5, 0) gives 25*80/100 = 20; points at or beyond the
                            // radius reach 80 and get zero displacement.
                            int deformArg = (x0 * x0 + y0 * y0) * kernelSize / rr;

                            if(deformArg >= kernelSize) {
                                deformDisplacements[index * 2] = 0;
                                deformDisplacements[index * 2 + 1] = 0;
                            } else {
                                // Strength in 16.16 units, times 0.1 per pixel of offset; for
                                // example falloff 1 at offset (1, 0) gives 6553, about 0.1 pixel.
                                float t = falloff[deformArg] * 65536.0f;
                                float s = t * 0.1f;
                                int result = 0;
                                int result2 = 0;
                                switch(this.deformType) {
                                    // Grow points the offset back toward the center so the pixel
                                    // samples from nearer it, shrink points it outward, and the
                                    // two swirls turn the offset 90 degrees either way.
                                    case DEFORM_GROW:
                                        result = (int)(-s * x0);
                                        result2 = (int)(-s * y0);
                                        break;
                                    case DEFORM_SHRINK:
                                        result = (int)(s * x0);
                                        result2 = (int)(s * y0);
                                        break;
                                    case DEFORM_SWIRL_CW:
                                        result = (int)(s * y0);
                                        result2 = (int)(-s * x0);
                                        break;
                                    case DEFORM_SWIRL_CCW:
                                        result = (int)(-s * y0);
                                        result2 = (int)(s * x0);
                                        break;
                                    // Move stores the same magnitude in both slots; the sign and
                                    // scale come from xs and ys later.
                                    case DEFORM_MOVE:
                                        result = (int)s;
                                        result2 = (int)s;
                                        break;
                                    // Undo stores a blend weight instead: 0.5*65536 at the center,
                                    // capped at 65536, which is one in 16.16.
                                    case DEFORM_UNDO:
                                        float alpha = 0.5f * 65536.0f * falloff[deformArg];
                                        result = (int)alpha;
                                        result2 = (int)alpha;
                                        result = Math.min(65536, result);
                                        result2 = Math.min(65536, result2);
                                        break;
                                }
                                deformDisplacements[index * 2] = result;
                                deformDisplacements[index * 2 + 1] = result2;
                            }
                        }
                    }
                }

                for(int y0 = dy1; y0 <= dy2; ++y0) {
                    for(int x0 = dx1; x0 <= dx2; ++x0) {
                        // displacement map coordinates
                        int xt = x + x0;
                        int yt = y + y0;
                        int imgIndex = xt + yt * w;
                        // displacement perturbation index
                        int index = (y0 + radius) * diam + x0 + radius;
                        // check whether the displacement is outside of the
                        // whirl radius
                        int ddx = deformDisplacements[index * 2];
                        int ddy = deformDisplacements[index * 2 + 1];
                        if((ddx == 0) && (ddy == 0)) {
                            // ...if so, just copy the old displacement into the temp map
                            oldDisplacements[index * 2] = displacement[imgIndex * 2];
                            oldDisplacements[index * 2 + 1] = displacement[imgIndex * 2 + 1];
                            continue;
                        }
                        // calculate the new displacement
                        if(deformType == Warp$DeformType.DEFORM_MOVE) {
                            ddy *= ys;
                            ddx *= xs;
                        } else {
                            if(deformType != Warp$DeformType.DEFORM_UNDO) {
                                ddy *= d;
                                ddx *= d;
                            }
                        }
                        float fdx = ddx;
                        int ddx2 = 0;
                        int ddy2 = 0;
                        int oldDx = 0;
                        int oldDy = 0;
                        // Undo shrinks the old displacement by 1 minus the weight: at the center a
                        // weight of 32768 gives fk 0.5, halving it, while near the edge fk
                        // approaches 1.
                        if(deformType == Warp$DeformType.DEFORM_UNDO) {
                            oldDx = displacement[imgIndex * 2];
                            oldDy = displacement[imgIndex * 2 + 1];
                            float fk = 1.0f - fdx / 65536.0f;
                            ddx2 = (int)(oldDx * fk);
                            ddy2 = (int)(oldDy * fk);
                            ddx = ddx2;
                            ddy = ddy2;
                        } else {
                            // calculate linear interpolation of old deformation offset from imgMap
                            // pre-multiply coordinates with 65536 for fixed-point computation
                            // the deformation fades out towards the image border
                            float r = 0.2f * radius;
                            float fade = 1.0f;
                            if(x + x0 < r) {
                                fade = (x + x0) / r;
                            }
                            if(y + y0 < r && (y + y0) / r < fade) {
                                fade = (y + y0) / r;
                            }
                            if(w - x0 - x - 1 < r && (w - x0 - x - 1) / r < fade) {
                                fade = (w - x0 - x - 1) / r;
                            }
                            if(h - y0 - y - 1 < r &&
                                    (h - y0 - y - 1) / r < fade) {
                                fade = (h - y0 - y - 1) / r;
                            }
                            ddx2 = (int)(ddx * fade);
                            ddy2 = (int)(ddy * fade);
                            int dx1Part = ddx2;
                            int dy1Part = ddy2;
                            // The position the new offset points to, in 16.16; the old
                            // displacement is sampled there so successive edits compose.
                            int srcX = (x + x0) << 16;
                            int targetX = srcX + dx1Part;
                            int srcY = ((y + y0)) << 16;
                            int targetY = srcY + dy1Part;
                            oldDx = 0;
                            oldDy = 0;

                            // check if we're in range for the interpolation
                            if(targetX >= 0 && targetX < (w - 1 << 16) && targetY >= 0 && targetY < (h - 1 << 16)) {
                                // calculate interpolation weights
                                float t = (dx1Part & 65536 - 1) / 65536.0f;
                                // Masking with 65535 (the & binds after the subtraction) keeps the
                                // fraction, and this also holds for negative offsets because >> 16
                                // floors; the range check keeps index1+1 and index1+w+1 inside the
                                // map.
                                float s = (dy1Part & 65536 - 1) / 65536.0f;

                                // get displacements
                                int index1 = (targetY >> 16) * w + (targetX >> 16);
                                // index2 is the pixel one row below index1; the +2 and +3 slots
                                // read the right-hand neighbor's dx and dy.
                                int index2 = index1 + w;
                                // linear interpolation
                                int ddx0 = displacement[index1 * 2];
                                int ddx1 = displacement[index2 * 2];
                                float ddx01 = ddx0 + (displacement[index1 * 2 + 2] - ddx0) * t;
                                float ddx11 = ddx1 + (displacement[index2 * 2 + 2] - ddx1) * t;
                                int ddy0 = displacement[index1 * 2 + 1];
                                int ddy1 = displacement[index2 * 2 + 1];
                                float ddy01 = ddy0 + (displacement[(index1 * 2) + 3] - ddy0) * t;
                                float ddy11 = ddy1 + (displacement[(index2 * 2) + 3] - ddy1) * t;
                                // Bilinear blend of the four neighbors; when the target is out of
                                // range the old displacement counts as zero.
                                oldDx = (int)(ddx01 + (ddx11 - ddx01) * s);
                                oldDy = (int)(ddy01 + (ddy11 - ddy01) * s);
                            }
                            // The new displacement is the sampled old one plus the faded new
                            // offset.
                            ddx = oldDx + ddx2;
                            ddy = oldDy + ddy2;
                        }

                        // Clamp so the sampled column x + (ddx >> 16) stays within 0..w-1; for
                        // example at column 2 with ddx worth -5 pixels, ddx becomes -2 pixels.
                        if(((ddx >> 16) + x + x0) < 0) {
                            ddx = (-x - x0) << 16;
                        } else {
                            if(((ddx >> 16) + x + x0) >= w) {
                                ddx = ((w - 1) - x - x0) << 16;
                            }
                        }

                        // The same clamp applied vertically against 0..h-1.
                        if(((ddy >> 16) + y + y0) < 0) {
                            ddy = (-y - y0) << 16;
                        } else {
                            if(((ddy >> 16) + y + y0) >= h) {
                                ddy = ((h - 1) - y - y0) << 16;
                            }
                        }

                        // store the result in the temp map
                        oldDisplacements[index * 2] = ddx;
                        oldDisplacements[index * 2 + 1] = ddy;
                    }
                }

                // Copy each clipped scratch row back into the map only after all reads are done;
                // rows are contiguous in both layouts, so one arraycopy per row is enough.
                for(int y0 = dy1; y0 <= dy2; ++y0) {
                    int z = ((int)(y0 + radius));
                    int index = z * diam + dx1 + radius;
                    int diff = (int)(((y0 + ((int)y)) * w + dx1 + ((int)x)) * 2);
                    int len = (int)((dx2 - dx1 + 1) * 2);
                    System.arraycopy(oldDisplacements, index * 2, displacement, diff, len);
                }

                // Only the scratch array goes back to the pool; warpOffsets stays as the cache.
                pool.recycleIntArray(oldDisplacements);
            }
        }
    }

    /**
     * Binds a source bitmap and face parameters, then fits the transform and replays the stored
     * steps; the order matters because updateMatrix reads faceParams and every step uses
     * transform. A null map, or one of the wrong size, drops both the map and the steps, while a
     * map of the right size is kept as the same array, so later edits change the caller's array.
     */
    public final void initBitmap(Bitmap sourceBitmap, FaceParams params, int[] displacement) {
        Assertions.check(sourceBitmap != null, "Bitmap must not be null in initBitmap");
        this.sourceBitmap = sourceBitmap;
        width = sourceBitmap.getWidth();
        height = sourceBitmap.getHeight();
        // Clears the cache key so the next brush stroke rebuilds warpOffsets.
        deformType = null;

        if(displacement == null) {
            resetDisplacement(true);
        } else if(displacement.length != width * height * 2) {
            Assertions.fail("Illegal size of displacement map: " + displacement.length + " instead of " + width * height * 2);
            resetDisplacement(true);
        } else {
            displacementMap = displacement;
        }

        resultBitmap = BitmapPool.getInstance().copyBitmap(sourceBitmap);

        // With no params given, the face parameters are loaded from the bitmap itself.
        if(params == null) {
            FaceParamsSource faceParamsSource = new FaceParamsSource();
            paramsLoader.load(faceParamsSource, sourceBitmap);
            this.faceParams = new FaceParams(faceParamsSource.data);
        } else {
            int w = width;
            int h = height;
            // Params measured at another size are rescaled by the x factor after checking that the
            // aspect ratios agree within 1%; for example params of 1000x800 for a 500x400 bitmap
            // give 0.5 on both axes.
            if((params.width != w || params.height != h)) {
                Assertions.check(params.width != 0, "params.width == 0");
                float xScale = w / ((float)params.width);
                float yScale = h / ((float)params.height);
                if(xScale / yScale < 0.99 || xScale / yScale > 1.01) {
                    Assertions.fail("Bitmap ratio does not match ratio of face parameters");
                }
                params.scale(xScale);
            }
            this.faceParams = params;
        }
        updateMatrix();
        applyDeformations();
    }

    /**
     * Runs the step's applier on the source and result with the current transform, then lets the
     * step apply that transform to its own matrix.
     */
    public final void applyDeformationStep(DeformationStep step) {
        Bitmap src = sourceBitmap;
        Bitmap dst = resultBitmap;
        FaceParams faceParams = this.faceParams;
        Matrix objectTransform = transform;
        step.applier.apply(src, dst, faceParams, objectTransform, step, step.weight);
        step.applyMatrix(objectTransform);
    }

    /**
     * Copies the given list rather than keeping it, and null leaves it empty; the new steps are
     * replayed immediately.
     */
    public final void setDeformations(List deformations) {
        this.deformations.clear();
        if(deformations != null) {
            this.deformations.addAll(deformations);
        }
        applyDeformations();
    }

    /**
     * Dropping the map means applyEffect and drawResult copy the source unwarped until
     * ensureDisplacementMap allocates a new zeroed one.
     */
    public final void resetDisplacement(boolean deformations) {
        if(deformations) {
            this.deformations.clear();
        }
        displacementMap = null;
    }

    @Override
    public final Bitmap applyEffect(Bitmap sourceBitmap) {
        Assertions.check(sourceBitmap != null, "Bitmap must not be null in apply effect");
        Bitmap resultBitmap = BitmapPool.getInstance().copyBitmap(sourceBitmap);
        this.resultBitmap = resultBitmap;
        this.sourceBitmap = sourceBitmap;
        width = sourceBitmap.getWidth();
        height = sourceBitmap.getHeight();
        if(this.faceParams == null) {
            initBitmap(sourceBitmap, null, null);
            // initBitmap made its own copy, so the field is pointed back at the bitmap this method
            // returns.
            this.resultBitmap = resultBitmap;
        }
        if(this.displacementMap != null && this.displacementMap.length == width * height * 2) {
            displaceBitmap(sourceBitmap, resultBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight(), displacementMap);
        } else {
            Canvas offCanvas = BitmapPool.getInstance().canvasFor(resultBitmap);
            offCanvas.drawBitmap(sourceBitmap, 0, 0, null);
        }
        return resultBitmap;
    }

    /**
     * Fits an affine transform that takes the default template's anchors to this face's anchors;
     * with a point count of 3 only anchors 0 to 2 are used and the anchor3 values are ignored.
     * faceParams must be set first, and subclasses may override this method.
     */
    public void updateMatrix() {
        FaceParams src = this.faceParams;
        Matrix m = transform;
        FaceParams dst = new FaceParams(FaceTemplate.DEFAULT);
        m.setPolyToPoly(
                new float[]{
                        dst.anchor0[0],
                        dst.anchor0[1],
                        dst.anchor1[0],
                        dst.anchor1[1],
                        dst.anchor2[0],
                        dst.anchor2[1],
                        dst.anchor3[0],
                        dst.anchor3[1],
                },
                0,
                new float[]{
                        src.anchor0[0],
                        src.anchor0[1],
                        src.anchor1[0],
                        src.anchor1[1],
                        src.anchor2[0],
                        src.anchor2[1],
                        src.anchor3[0],
                        src.anchor3[1],
                },
                0,
                3
        );
    }

    /**
     * Redraws resultBitmap from the source, through the map when one exists, then draws each step
     * over it when drawDeformations is set.
     */
    public final void drawResult()
    {
        scale = 1f;
        Canvas offCanvas = BitmapPool.getInstance().canvasFor(resultBitmap);
        if(displacementMap != null) {
            displaceBitmap(sourceBitmap, resultBitmap, width, height, displacementMap);
        } else {
            offCanvas.drawBitmap(sourceBitmap, 0, 0, null);
        }
        if(drawDeformations)
        {
            for(Object obj: deformations) {
                DeformationStep s = (DeformationStep)obj;
                Matrix objectTransform = transform;
                Bitmap src = sourceBitmap;
                int[] displacement = displacementMap;
                Bitmap dst = resultBitmap;
                // Each step's matrix receives the face transform first and then has its
                // extraMatrix post-concatenated, so the extra matrix is applied after the face
                // mapping.
                s.applyMatrix(objectTransform);
                if (s.extraMatrix != null) {
                    s.matrix.postConcat(s.extraMatrix);
                }
                s.applier.draw(offCanvas, 1.0f, DeformationStep.DEFAULT_PAINT, s.matrix, src, displacement, dst, s);
            }
        }
    }

    /**
     * Returns the map, allocating a zero-filled one when it is missing or sized for other
     * dimensions; the fill makes every pixel start with no displacement, whatever the pool
     * returns.
     */
    public final int[] ensureDisplacementMap() {
        if(displacementMap == null || displacementMap.length != width * 2 * height) {
            displacementMap = null;
            displacementMap = BitmapPool.getInstance().obtainIntArray(width * 2 * height);
            Arrays.fill(displacementMap, 0);
        }
        return displacementMap;
    }

    public final Matrix getTransform() {
        return transform;
    }
}
