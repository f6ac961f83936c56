/*
 * Renders a skin-toned shadow over a deformed face. drawDeform fits an affine transform from the
 * default face layout onto the target face and samples photo colors along two curves through that
 * transform. It then bakes a texture into a pooled buffer: the shadow resource's alpha shape,
 * filled with a horizontal gradient of the samples, a vertical percentile gradient, a radial
 * highlight on the brighter side and noise scaled to the measured texture of the photo. drawFrame
 * draws that buffer each frame through the frame matrix and the stored inverse matrix. drawDeform
 * must run first, because it sets buffer, width, height and inverse.
 */
package app.image.shader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import app.common.AppLogger;
import app.photo.BitmapPool;
import app.face.warp.DefaultWarpConfig;
import app.face.warp.DeformOptions;
import app.face.warp.ShareUtils;
import app.deform.proto.FaceParams;
import app.warp.geometry.QuadCorners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ShadowPainter implements DeformFrame.DeformRenderer {
    public static final String TAG;
    public static final ShadowPosition[] POSITIONS;
    public final int resId;
    public int[] colors;
    public float[] offsets;
    /**
     * Holds the 33 sample points as x, y pairs; it is filled only when sampleEdges is asked to
     * store points.
     */
    public float[] samplePoints;
    /**
     * Holds the smoothed per-position colors used as the horizontal gradient stops; they stay in
     * sample order, not brightness order.
     */
    public int[] sortedColors;
    public Paint paint;
    public int width;
    public int height;
    public Shader bitmapShader;
    public Shader horizontalShader;
    public Shader verticalShader;
    public Shader radialShader;
    public final Random random;
    public RectF rect;
    /**
     * Scratch output for Color.colorToHSV, overwritten by every brightness call.
     */
    public float[] hsv;
    /**
     * After drawDeform, holds the inverse of matrix followed by transform; drawFrame reads it.
     */
    public final Matrix inverse;
    public final Matrix localMatrix;
    /**
     * Set to the shadow image bounds by the first drawDeform unless corners were already set.
     */
    public QuadCorners corners;
    public Bitmap buffer;
    /**
     * Affine map from the default face layout onto the target face, set by drawDeform.
     */
    public final Matrix transform;

    public ShadowPainter(final int resId) {
        super();
        this.rect = new RectF();
        this.hsv = new float[3];
        this.samplePoints = new float[66];
        this.resId = resId;
        initPaint();
        this.random = new Random();
        this.inverse = new Matrix();
        this.localMatrix = new Matrix();
        this.transform = new Matrix();
    }

    private void initPaint() {
        (this.paint = new Paint()).setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        // The base color is black; the shaders set later decide what is actually painted.
        this.paint.setColor(-16777216);
        this.paint.setStyle(Paint.Style.FILL);
    }

    // Samples 33 averaged colors along a curve below the face center, shaped by the given position.
    public final void sampleEdges(
        final Bitmap bmp,
        final Matrix transform,
        final ShadowPosition relativeShadowPosition,
        final boolean storePoints) {
        final DeformOptions deformOptions =
            new DeformOptions(
                DefaultWarpConfig.DEFAULT);
        final float[] array = new float[10];
        final float[] floats = new float[2];
        final float centerX = deformOptions.center[0];
        // this.width is an int, so halving it truncates: a width of 201 gives 100. With centerX
        // 300 and width 200, the five x values are 200, 250, 300, 350 and 400, spaced 50 apart,
        // since the span is divided by array.length / 2 - 1 = 4.
        final float halfWidth = this.width / 2;
        final float startingX = centerX - halfWidth;
        final float endingX = centerX + halfWidth;
        final float widthPerSection =
            (endingX - startingX) / (array.length / 2 - 1);
        final float centerY = deformOptions.center[1];
        final float anchorY = deformOptions.anchor[1];
        for (int i = 0; i < 5; i += 1) {
            array[i * 2] = widthPerSection * i + startingX;
            // Each y is centerY plus the center-to-anchor distance times the position's value,
            // rounded: centerY 400, anchorY 300 and value -0.3 give 370.
            array[i * 2 + 1] = Math.round(centerY + (centerY - anchorY) * relativeShadowPosition.valueAt(i));
        }
        // New arrays are made on each call, so arrays taken from an earlier call are not
        // overwritten.
        this.colors = new int[33];
        this.offsets = new float[33];
        for (int p = 0; p < 4; p += 1) {
            final float x1 = array[p * 2];
            final float y1 = array[p * 2 + 1];
            final float x2 = array[(p + 1) * 2];
            final float y2 = array[(p + 1) * 2 + 1];
            // Four segments of eight steps give indices 0 to 31. The last segment takes a ninth
            // step at fraction 1.0 to reach its end point, so index 32 exists and offsets run from
            // 0 to 1 in steps of 1/32.
            final int steps = (p == 3) ? 9 : 8;
            for (int q = 0; q < steps; q += 1) {
                final float fraction = q / 8.0f;
                floats[0] = x1 + (x2 - x1) * fraction;
                floats[1] = y1 + (y2 - y1) * fraction;
                final int index = p * 8 + q;
                this.offsets[index] = index / 32.0f;
                // floats is mapped in place from default-layout to photo coordinates; it is
                // refilled from the segment ends on each step, so no mapped value carries over.
                transform.mapPoints(floats);
                final int px = Math.round(floats[0]);
                final int py = Math.round(floats[1]);
                int count = 0;
                int red = 0;
                int green = 0;
                int blue = 0;
                // The loops cover columns px-1 and px and rows py-1 and py, so up to four pixels
                // are averaged; points outside the bitmap are skipped.
                for (int sx = px - 1; sx < px + 1; ++sx) {
                    for (int sy = py - 1; sy < py + 1; ++sy) {
                        if (ShareUtils.isInsideBitmap(sx, sy, bmp)) {
                            final int pixel = bmp.getPixel(sx, sy);
                            red += ((pixel >> 16) & 0xFF);
                            green += ((pixel >> 8) & 0xFF);
                            blue += ((pixel >> 0) & 0xFF);
                            ++count;
                        }
                    }
                }
                // When no pixel lies inside the bitmap the sample is 0, which has HSV value 0 and
                // so loses to any brighter color in later comparisons.
                final int color = (count == 0) ? 0 : Color.rgb(red / count,
                                                               green / count,
                                                               blue / count
                                                              );
                this.colors[index] = color;
                if (storePoints) {
                    final float[] samplePoints = this.samplePoints;
                    final int pointIndex = index * 2;
                    samplePoints[pointIndex] = floats[0];
                    samplePoints[pointIndex + 1] = floats[1];
                }
            }
        }
    }

    @Override
    public void drawDeform(
        final Bitmap b,
        final Bitmap mask,
        final DeformOptions deformOptions,
        final Matrix matrix,
        final DeformFrame deformFrame,
        final Context context) {
        // Decoded with default options, so density scaling may apply; width and height come from
        // this decoded size.
        final Bitmap shadowBitmap =
            BitmapFactory.decodeResource(
                context.getResources(),
                this.resId);
        final float[] anchor = deformOptions.anchor;
        final float[] origin = deformOptions.origin;
        final float[] left = deformOptions.left;
        final float[] right = deformOptions.right;
        final float[] center = deformOptions.center;
        AppLogger.centroid(new float[][]{left, right});
        final float[] subtract = AppLogger.difference(left, right);
        // Second point on the line through the center, perpendicular to left-right
        final float[] perpendicularPoint = {center[0] + subtract[1], center[1] + -subtract[0]};
        // The following steps apply the two-line intersection formula to the line through left and
        // right and the line through center and perpendicularPoint. The denominator is zero only
        // when those lines are parallel, for example when left equals right.
        final float dxLeftRight = left[0] - right[0];
        final float crossTerm = (center[1] - perpendicularPoint[1]) * dxLeftRight;
        final float dyLeftRight = left[1] - right[1];
        final float denominator = crossTerm - (center[0] - perpendicularPoint[0]) * dyLeftRight;
        if (denominator == 0.0f) {
            throw new IllegalArgumentException("Cannot find intersection of parallel lines: " + Arrays.toString(left) + ", " + Arrays.toString(right) + ", " + Arrays.toString(center) + ", " + Arrays.toString(perpendicularPoint));
        }
        final float leftRightCross = left[0] * right[1] - left[1] * right[0];
        final float centerX = center[0];
        final float perpendicularX = perpendicularPoint[0];
        // intersectionX, and the y value computed the same way below, are the coordinates of that
        // intersection; both use the cross product of left and right.
        final float intersectionX = (leftRightCross * (centerX - perpendicularX) - (centerX * perpendicularPoint[1] - center[1] * perpendicularX) * (left[0] - right[0])) / denominator;
        final float leftRightCrossForY = left[0] * right[1] - left[1] * right[0];
        final float centerY = center[1];
        final float perpendicularY = perpendicularPoint[1];
        // offset comes from AppLogger.difference of the intersection and center, and AppLogger.add
        // combines it with left and right to give the points that the transform maps onto.
        final float[] offset = AppLogger.difference(new float[]{intersectionX, (leftRightCrossForY * (centerY - perpendicularY) - (center[0] * perpendicularY - center[1] * perpendicularPoint[0]) * (left[1] - right[1])) / denominator}, center);
        final float[] leftPoint = AppLogger.add(left, offset);
        final float[] rightPoint = AppLogger.add(right, offset);
        final float[] targetAnchor = deformOptions.anchor;
        final float[] midpoint = AppLogger.centroid(new float[][]{leftPoint, rightPoint});
        AppLogger.add(midpoint, AppLogger.difference(targetAnchor, midpoint));
        final DeformOptions defaultOptions = new DeformOptions(DefaultWarpConfig.DEFAULT);
        final float[] defaultAnchor = defaultOptions.anchor;
        final float[] defaultLeft = defaultOptions.left;
        final float[] defaultRight = defaultOptions.right;
        int noiseAlpha = 4;
        // With three point pairs, setPolyToPoly builds an affine map: the default anchor, left and
        // right land on the target anchor, leftPoint and rightPoint.
        this.transform.setPolyToPoly(new float[]{defaultAnchor[0], defaultAnchor[1], defaultLeft[0], defaultLeft[1], defaultRight[0], defaultRight[1]},
                                     0,
                                     new float[]{targetAnchor[0], targetAnchor[1], leftPoint[0], leftPoint[1], rightPoint[0], rightPoint[1]},
                                     0,
                                     3);
        // width and height must be set before sampleEdges runs, because it centers its curve on
        // this.width.
        this.width = shadowBitmap.getWidth();
        this.height = shadowBitmap.getHeight();
        if (this.corners == null) {
            this.corners = new QuadCorners(new RectF(0.0f, 0.0f, (float)this.width, (float)this.height));
        }
        this.bitmapShader = new BitmapShader(shadowBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Sampling POSITIONS[1] first and copying the result lets the POSITIONS[0] pass replace
        // colors; the loop then keeps the brighter of the two samples at each index.
        this.sampleEdges(b, this.transform, POSITIONS[1], false);
        final int[] sortedColors = this.colors;
        final int[] copy = Arrays.copyOf(sortedColors, sortedColors.length);
        this.sampleEdges(b, this.transform, POSITIONS[0], false);
        for (int k = 0; k < this.colors.length; ++k) {
            if (this.brightness(copy[k]) > this.brightness(this.colors[k])) {
                this.colors[k] = copy[k];
            }
        }
        // Replace each inner color by its brightest neighbour
        for (int i = 1; i < this.colors.length - 1; ++i) {
            // Entries 0 and 32 of copy are never rewritten, so they keep the POSITIONS[1] samples.
            // Only a strictly brighter neighbour replaces the current color, so on a tie the
            // current color or its left neighbour wins.
            int brightest = i;
            for (int j = i - 1; j <= i + 1; ++j) {
                if (j != i && this.brightness(this.colors[j]) > this.brightness(this.colors[brightest])) {
                    brightest = j;
                }
            }
            copy[i] = this.colors[brightest];
        }
        // colors keeps the merged samples without smoothing, and these feed the percentiles and
        // the side averages; sortedColors holds the smoothed copy.
        this.sortedColors = copy;

        // Measure horizontal brightness changes in a small area above the eyes
        final Matrix transform = this.transform;
        final FaceParams faceParams = DefaultWarpConfig.DEFAULT;
        final float[] mappedPoint = new float[2];
        final RectF rectF = new RectF();
        rectF.left = faceParams.getCenterX() - 10;
        rectF.right = faceParams.getCenterX() + 10;
        // With centerY 400 and chin y 600, the area centers at 400 - 200 * 0.45 = 310. That gives
        // rows 305 to 314 and 20 columns, so 200 points in default-layout coordinates.
        final float areaCenterY = faceParams.getCenterY()
                - (faceParams.getChin().y - faceParams.getCenterY()) * 0.45f;
        rectF.top = areaCenterY - 5.0f;
        rectF.bottom = areaCenterY + 5.0f;
        float accum = 0.0f;

        for (float x = rectF.left; x < rectF.right; ++x) {
            for (float y = rectF.top; y < rectF.bottom; ++y) {
                try {
                    mappedPoint[0] = x;
                    mappedPoint[1] = y;
                    transform.mapPoints(mappedPoint);
                    // Each term is the HSV value difference, between 0 and 1, of a mapped pixel
                    // and the pixel one to its left. getPixel throws for coordinates outside the
                    // bitmap, and the catch drops such points.
                    accum += Math.abs(this.brightness(b.getPixel(Math.round(mappedPoint[0]), Math.round(mappedPoint[1]))) - this.brightness(b.getPixel(Math.round(mappedPoint[0] - 1.0f), Math.round(mappedPoint[1]))));
                } catch (Exception ex) {
                }
            }
        }
        // The gradient spans the buffer width, with one stop per sample at index/32.
        this.horizontalShader = new LinearGradient(0.0f, 0.0f, (float)this.width, 0.0f, this.sortedColors, this.offsets, Shader.TileMode.CLAMP);
        // percentileColor picks the color at index floor(p * 33) in brightness order: 0.5 gives
        // index 16, 0.6 gives 19 and 0.95 gives 31.
        final int percentileColor = this.percentileColor(this.colors, 0.6f);
        // The vertical gradient runs from the median color at the top to the 60th-percentile
        // color, holds that color from 0.3 to 0.35, then fades to the same color with its alpha
        // cleared at 0.8.
        final int[] verticalColors = {this.percentileColor(this.colors, 0.5f), percentileColor, percentileColor, percentileColor & 0xFFFFFF};
        final float[] verticalPositions = {0.0f, 0.3f, 0.35f, 0.8f};
        this.verticalShader = new LinearGradient(0.0f, 0.0f, 0.0f, (float)this.height, verticalColors, verticalPositions, Shader.TileMode.CLAMP);
        float leftSum = 0.0f;
        int leftCount = 0;
        // With 33 samples, the left half is indices 0 to 15 and the right half is 16 to 32.
        for (int index = 0; index < this.colors.length / 2; ++index) {
            leftSum += this.brightness(this.colors[index]);
            ++leftCount;
        }
        final float leftAverage = leftSum / leftCount;
        float rightSum = 0.0f;
        int rightCount = 0;
        for (int index = this.colors.length / 2; index < this.colors.length; ++index) {
            rightSum += this.brightness(this.colors[index]);
            ++rightCount;
        }
        // Highlight goes to the brighter side
        final float radialX = leftAverage < rightSum / rightCount ? this.width - 55.0f : 55.0f;
        float flipThreshold = 0.95f;
        final int radialEdgeColor = this.percentileColor(this.colors, 0.95f);
        // The highlight sits 55 px in from the brighter edge, at y 30, with radius 100; equal
        // averages put it on the left. Its outer color is the 95th-percentile sample with its
        // alpha byte cleared.
        this.radialShader = new RadialGradient(radialX, 30.0f, 100.0f, -1426063361, radialEdgeColor & 0xFFFFFF, Shader.TileMode.CLAMP);
        // buffer matches the shadow image size, and drawFrame samples it later.
        this.buffer = BitmapPool.getInstance().getBitmap(this.width, this.height);

        final Canvas canvas = BitmapPool.getInstance().getCanvas(this.buffer);
        this.paint.setAlpha(255);
        this.rect.left = 0.0f;
        this.rect.top = 0.0f;
        this.rect.right = this.width;
        this.rect.bottom = this.height;
        // DST_ATOP keeps the shadow image's alpha and fills it with the horizontal gradient
        // colors. Each SRC_ATOP then paints the vertical and radial gradients only where that
        // alpha is, without changing it.
        final ComposeShader shader = new ComposeShader(this.horizontalShader, this.bitmapShader, PorterDuff.Mode.DST_ATOP);
        final ComposeShader shader1 = new ComposeShader(shader, this.verticalShader, PorterDuff.Mode.SRC_ATOP);
        final ComposeShader shader2 = new ComposeShader(shader1, this.radialShader, PorterDuff.Mode.SRC_ATOP);
        this.paint.setShader(shader2);
        canvas.drawRect(this.rect, this.paint);
        // A texture measure below 1 keeps noise alpha 4 and threshold 0.95, below 2 gives 6 and
        // 0.9, and anything higher gives 10 and 0.8, so a higher measure gets stronger noise with
        // shorter runs.
        if (!(accum < 1.0f)) {
            if (accum < 2.0f) {
                noiseAlpha = 6;
            } else {
                noiseAlpha = 10;
            }
        }
        if (!(accum < 1.0f)) {
            flipThreshold = accum < 2.0f ? 0.9f : 0.8f;
        }
        final Paint paint = new Paint();
        paint.setStrokeWidth(1.0f);
        paint.setAntiAlias(true);
        paint.setARGB(noiseAlpha, 255, 255, 255);
        // Add black/white noise, keeping the original alpha of each pixel
        for (int i = 0; i < 1; ++i) {
            boolean nextBoolean = this.random.nextBoolean();
            for (int j = 0; j < this.buffer.getHeight(); ++j) {
                for (int k = 0; k < this.buffer.getWidth(); ++k) {
                    // Each pixel flips the black/white state with probability 1 - flipThreshold,
                    // so the noise comes in runs along each row, and a run carries on into the
                    // next row.
                    if (this.random.nextFloat() > flipThreshold) {
                        nextBoolean = !nextBoolean;
                    }
                    final int alphaBits = this.buffer.getPixel(k, j) & -16777216;
                    // Noise alpha scales with the pixel's alpha: alpha 200 with noiseAlpha 10
                    // gives round(7.84) = 8, and a fully transparent pixel gets none.
                    final int pointAlpha = Math.round(Color.alpha(alphaBits) * noiseAlpha / 255.0f);
                    final int shade = nextBoolean ? 255 : 0;
                    paint.setARGB(pointAlpha, shade, shade, shade);
                    canvas.drawPoint(k, j, paint);
                    final int rgb = this.buffer.getPixel(k, j) & 0xFFFFFF;
                    this.buffer.setPixel(k, j, alphaBits | rgb);
                }
            }
        }
        // inverse becomes the inverse of matrix followed by transform, and drawFrame appends it to
        // each frame matrix.
        matrix.invert(this.inverse);
        this.inverse.postConcat(this.transform);
    }

    @Override
    public void drawFrame(
        final Canvas canvas,
        final float f,
        final Matrix matrix,
        final Matrix frameMatrix,
        final Bitmap b,
        final int[] array,
        final Bitmap mask,
        final DeformFrame deformFrame) {
        this.localMatrix.set(frameMatrix);
        // Buffer points are mapped by frameMatrix first, then by the inverse of the deform matrix,
        // then by transform.
        this.localMatrix.postConcat(this.inverse);
        // A new shader is built each frame; it replaces the composed gradient shader that
        // drawDeform left on the paint.
        final BitmapShader bitmapShader =
            new BitmapShader(this.buffer,
                             Shader.TileMode.CLAMP,
                             Shader.TileMode.CLAMP);
        bitmapShader.setLocalMatrix(this.localMatrix);
        this.paint.setShader(bitmapShader);
        this.paint.setAlpha(deformFrame.interpolateValue(f));

        this.rect.set(0.0f, 0.0f, (float)this.width, (float)this.height);
        // The buffer's bounds, mapped through the same matrix, give the area to fill, so only the
        // texture's footprint is drawn.
        this.localMatrix.mapRect(this.rect);
        canvas.drawRect(this.rect, this.paint);
    }

    /**
     * Static form of brightness, used by ShadeComparator; it writes the given painter's hsv array.
     */
    public static float brightnessOf(final ShadowPainter shadowPainter, final int color) {
        Color.colorToHSV(color, shadowPainter.hsv);
        return shadowPainter.hsv[2];
    }

    static {
        TAG = ShadowPainter.class.getSimpleName();
        // Every value in POSITIONS[1] is further from zero than the matching value in
        // POSITIONS[0], so its curve lies farther from centerY.
        POSITIONS =
            new ShadowPosition[]{new ShadowPosition(-0.3f, -0.37f, -0.52f),
                                 new ShadowPosition(-0.34f, -0.44f, -0.54f)
                                };
    }

    private static class ShadowPosition {
        public final float side;
        public final float halfway;
        public final float center;

        /**
         * Parameters come in the order center, halfway, side: POSITIONS[0] has center -0.3 and
         * side -0.52.
         */
        public ShadowPosition(final float center, final float halfway, final float side) {
            this.side = side;
            this.halfway = halfway;
            this.center = center;
        }

        /**
         * Indices 0 and 4 give side, 1 and 3 give halfway and 2 gives center, so every curve is
         * symmetric; any other index throws IndexOutOfBoundsException.
         */
        public float valueAt(final int i) {
            if (i != 0) {
                if (i == 1) {
                    return halfway;
                }
                if (i == 2) {
                    return center;
                }
                if (i == 3) {
                    return halfway;
                }
                if (i != 4) {
                    throw new IndexOutOfBoundsException("bad idx: " + i);
                }
            }
            return side;
        }

        @Override
        public String toString() {
            return "RelativeVerticalPosition{center=" + this.center
                + ", halfway=" + this.halfway
                + ", side=" + this.side
                + '}';
        }
    }

    /**
     * Returns the HSV value from 0 to 1, which is the largest RGB channel over 255; alpha is
     * ignored.
     */
    public final float brightness(int color) {
        Color.colorToHSV(color, this.hsv);
        return this.hsv[2];
    }

    public final int percentileColor(int[] colors, float percentile) {
        // Sorting works on a boxed copy, so the colors argument keeps its order.
        List sortedColors = new ArrayList<>();
        for (int color : colors) {
            sortedColors.add(Integer.valueOf(color));
        }
        Collections.sort(sortedColors, new ShadeComparator(this));
        // percentile must be below 1, since 1.0 would index colors.length and throw; an empty
        // array throws as well.
        return (Integer) sortedColors.get((int) Math.floor(percentile * colors.length));
    }
}
