package app.bald;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.image.request.ImageRequest;
import app.face.warp.ShareUtils;
import app.face.warp.TransformedAxes;
import app.skin.detect.SkinDetector;
import app.common.AppLogger;

import java.util.Arrays;
import java.util.Random;

/**
 * Samples pixels from a face region of the request's bitmap and measures how many of them count as
 * skin.
 */
public class EllipseSampler
{
    public final static String LOG_TAG= "x";

    /**
     * Samples random points of a face.<br/>
     *
     * The sampler first finds the surrounding rectangle of the face, defined by top, chin and cheeks.
     * Then it builds a coordinate system with the face center as origin and the x axis pointing
     * to the right cheek. Points are tested against the ellipse spanned by the cheek and top distances.
     */
    public static class SamplerState
    {
        public final Random random = new Random();

        /* min, max for x and y respectively */
        public final int[] minCoords = new int[2];
        public final int[] maxCoords = new int[2];

        public final float[] transformedPoint= new float[2];

        public final Matrix matrix;
        public final TransformedAxes skinParams;

        /** true if the transformed landmarks are inconsistent */
        public final boolean invalid;


        public SamplerState(float[] top, float[] chin, float[] leftCheek, float[] rightCheek)
        {
            boolean ok= false;
            // The centre is the midpoint of chin and top.
            float[] center= AppLogger.centroid(new float[][]{chin, top});

            // vectors from the center to top and cheeks
            float[] halfRectLeftUp= AppLogger.difference(center, top);
            float[] halfRectRightDn= AppLogger.difference(center, rightCheek);
            float[] halfRectRightUp= AppLogger.difference(center, leftCheek);

            // top-left corner
            float[] topLeft= AppLogger.add(top, halfRectRightUp);

            // top-right corner
            float[] topRight= AppLogger.add(top, halfRectRightDn);

            // bottom-left corner
            float[] bottomLeft= AppLogger.add(chin, halfRectRightUp);

            // bottom-right corner
            float[] bottomRight= AppLogger.add(chin, halfRectRightDn);

            // bounding rectangle of the four corners
            minCoords[0]=(int) AppLogger.minCoordinate(0, topLeft, topRight, bottomLeft, bottomRight);
            minCoords[1]=(int) AppLogger.minCoordinate(1, topLeft, topRight, bottomLeft, bottomRight);
            maxCoords[0]=(int) AppLogger.maxCoordinate(0, new float[][]{topLeft, topRight, bottomLeft, bottomRight});
            maxCoords[1]=(int) AppLogger.maxCoordinate(1, new float[][]{topLeft, topRight, bottomLeft, bottomRight});

            // construct matrix and transformed cheek, because this saves us from repeated computation
            matrix= new Matrix();

            //translate origin
            matrix.setTranslate(-center[0], -center[1]);

            // rotate coordinate system
            double tanAlpha= halfRectRightDn[1]/halfRectRightDn[0];
            double atan= Math.atan(tanAlpha);
            double degrees= Math.toDegrees(atan);
            float alphaDegrees= (float) degrees;
            // Rotation is applied after the translation, so points are first moved to the centre
            // and then turned so that the right cheek lies on the x axis.
            matrix.postRotate(-alphaDegrees);

            skinParams=new TransformedAxes(AppLogger.length(halfRectRightDn), AppLogger.length(halfRectLeftUp), matrix);

            // make sure transformed coordinates make sense
            matrix.mapPoints(transformedPoint, rightCheek);
            // All checks use a tolerance of 0.1: the right cheek on the x axis, top on the y axis
            // at y <= 0, and the centre at the origin.
            if (Math.abs(transformedPoint[1]) >0.1f)
            {
                // right cheek is not on the x axis
            }
            else if (transformedPoint[0] <0.f)
            {
                // right cheek is not on the positive x axis
            }
            else
            {
                matrix.mapPoints(transformedPoint, top);
                if (Math.abs(transformedPoint[0])>0.1f)
                {
                    // top is not on the y axis
                }
                else if(transformedPoint[1]>0.0f)
                {
                    // top is not above the center
                }
                else
                {
                    matrix.mapPoints(transformedPoint, center);
                    if (Math.abs(transformedPoint[0])>0.1f || Math.abs(transformedPoint[1])>0.1f)
                    {
                        // center is not mapped to the origin
                    }
                    else
                    {
                        ok=true;
                    }
                }
            }

            if (!ok)
            {
                String msg= "top: "+ Arrays.toString(top)+", chin: "+ Arrays.toString(chin)
                            +", left: "+ Arrays.toString(leftCheek)+", right: "+ Arrays.toString(rightCheek);
                AppLogger.debug(msg);
            }
            // The sampler stays usable when invalid; only this flag and the log record the
            // problem.
            invalid=!ok;
            if (this.invalid)
            {
                AppLogger.warn("bad state in EllipseSampler");
            }
        }

        /**
         * Returns a point inside the ellipse whose transformed y lies in a band above the centre.
         * With semiMinor 100, that means -y between 27 and 54. There is no retry limit.
         */
        public float[] nextPointInside()
        {
            final float[] result= new float[2];
            boolean ok= false;
            while (!ok)
            {
                randomPoint(result);
                if (isInside(result))
                {
                    // map point into 'uvcoords'
                    matrix.mapPoints(transformedPoint, result);
                    ok= (-transformedPoint[1]>(0.27f*skinParams.semiMinor))
                            && (-transformedPoint[1]<(0.54f*skinParams.semiMinor));
                }
            }
            return result;
        }

        public boolean isDegenerate()
        {
            // ratio of the shorter to the longer axis
            float min= Math.min(skinParams.semiMajor, skinParams.semiMinor);
            // Degenerate when the shorter axis is below 20% of the longer one. For example, axes
            // of 100 and 15 give 0.15.
            return min/Math.max(skinParams.semiMajor, skinParams.semiMinor)<0.2f;
        }

        public final boolean isInside(float[] point)
        {
            // The cheap bounding-box test runs first, so only points inside the box go through the
            // matrix mapping.
            boolean result= point[0] >= minCoords[0]
                    && point[0] <= maxCoords[0]
                    && point[1] >= minCoords[1]
                    && point[1] <= maxCoords[1];

            if (result)
            {
                skinParams.matrix.mapPoints(skinParams.vector, point);
                // An ellipse value of exactly 1.0 is on the boundary and counts as inside.
                result= !(AppLogger.ellipseValue(skinParams.vector, skinParams.semiMajor, skinParams.semiMinor)>1.0);
            }

            return result;
        }

        public final void randomPoint(float[] result)
        {
            // Random.nextInt requires range > 0, so equal min and max coordinates throw
            // IllegalArgumentException. The max coordinate itself is never drawn.
            int range=maxCoords[0]-minCoords[0];
            result[0]=random.nextInt(range)+this.minCoords[0];
            range=maxCoords[1]-minCoords[1];
            result[1]=random.nextInt(range)+this.minCoords[1];
        }

        /**
         * Returns any point inside the ellipse, with no band limit and no retry limit.
         */
        public float[] nextPoint()
        {
            final float[] result= new float[2];
            boolean ok= false;
            while (!ok)
            {
                randomPoint(result);
                if (isInside(result))
                {
                    ok= true;
                }
            }
            return result;
        }
    }

    /**
     * Fraction of skin pixels found for a skin threshold.
     */
    public static class SkinThreshold
    {
        public final int threshold;
        public final float fractionSkin;

        public SkinThreshold(int threshold, float fractionSkin)
        {
            this.threshold = threshold;
            this.fractionSkin = fractionSkin;
        }

        @Override
        public String toString()
        {
            return "FractionSkin{" +
                    "thresh=" + threshold +
                    ", fractionSkin=" + fractionSkin +
                    '}';
        }
    }

    public final ImageRequest bitmapMatrix;

    public EllipseSampler(ImageRequest bitmapMatrix)
    {
        this.bitmapMatrix = bitmapMatrix;
    }

    /**
     * Returns the share of samples that count as skin at this threshold. For example, 30 of 120
     * gives 0.25. An empty array gives NaN.
     */
    public final float skinFraction(int[] samples, int threshold)
    {
        int numSkin=0;
        for (int pixel : samples)
        {
            if (SkinDetector.isSkinColor(pixel, threshold))
            {
                numSkin++;
            }
        }

        return (float)numSkin/(float)samples.length;
    }

    /**
     * Fills every slot of pixels. Points outside the bitmap are redrawn rather than skipped, and
     * inSkinrect selects the band above the centre.
     */
    public final void samplePixels(SamplerState samplerState, int[] pixels, boolean inSkinrect)
    {
        Bitmap bitmap= bitmapMatrix.bitmap;

        int i=0;
        while (i<pixels.length)
        {
            float[] point;
            if (inSkinrect)
            {
                point = samplerState.nextPointInside();
            }
            else
            {
                point = samplerState.nextPoint();
            }
            // Points are rounded to the nearest pixel before the bounds check.
            int x= Math.round(point[0]);
            int y= Math.round(point[1]);

            if (!ShareUtils.isInsideBitmap(x, y, bitmap))
            {
                // out of bounds: draw another point for this slot
                continue;
            }

            pixels[i]= bitmap.getPixel(x,y);
            i++;
        }
    }
}
