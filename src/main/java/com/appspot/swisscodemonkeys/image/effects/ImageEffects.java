/*
 * Static support for bitmap effects. init must run once with a context: it stores the application
 * context and sets up a ReflectingResolver, and each BaseEffect constructor logs a warning if that
 * has not happened. Effects subclass BaseEffect and implement apply. SerializableMatrix lets a
 * Matrix be serialized through its nine values. scaleBitmap shrinks a bitmap to fit a square box
 * and turns an immutable result into a mutable copy.
 */
package com.appspot.swisscodemonkeys.image.effects;

import app.common.AppLogger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.photo.BitmapPool;
import app.resolver.ReflectingResolver;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageEffects {
    /**
     * Null until init runs. It holds the application context rather than the one passed in, so no
     * activity is kept alive through it.
     */
    public static Context appContext;

    private static final Paint paint = new Paint();
    private static final PorterDuffXfermode multiplyMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
    private static final PorterDuffXfermode screenMode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);
    private static final PorterDuffXfermode srcATopMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    private static final ColorMatrixColorFilter grayscaleFilter;
    private static final HashMap<String, Map<String, String>> effectInfosByName = new HashMap<String, Map<String, String>>();

    static {
        ColorMatrix grayScaleMatrix = new ColorMatrix();
        // A saturation of 0 maps every color to its gray value.
        grayScaleMatrix.setSaturation(0);
        grayscaleFilter = new ColorMatrixColorFilter(grayScaleMatrix);
    }

    /**
     * Matrix itself is not Serializable, so writeObject and readObject carry its state as the nine
     * floats of its 3x3 form.
     */
    public static class SerializableMatrix extends Matrix implements Serializable {
        private void writeObject(java.io.ObjectOutputStream out) throws IOException {
            float[] matrixValues = new float[9];
            getValues(matrixValues);
            out.writeObject(matrixValues);
        }

        private void readObject(java.io.ObjectInputStream in) throws IOException,
                ClassNotFoundException {
            float[] matrixValues = (float[]) in.readObject();
            // On deserialization the non-serializable Matrix base is built by its no-arg
            // constructor, and setValues then restores the saved values.
            setValues(matrixValues);
        }
    }

    public interface SerializableEffect extends Serializable {}

    public abstract static class BaseEffect implements SerializableEffect {
        public final List<Object> entries = new ArrayList<Object>();

        public BaseEffect(String id) {
            final SerializableMatrix temporaryMatrix = new SerializableMatrix();
            // This is only a warning; the effect is still constructed when init has not run.
            if (appContext == null) {
                AppLogger.logWarning("Call ImageEffects.init() in Application.onCreate()");
            }
        }

        /** Applies the effect to the bitmap and returns the result. */
        public abstract Bitmap apply(Bitmap bitmap);
    }

    public static void init(Context _applicationContext) {
        // Only the first call takes effect; later calls, even with another context, are ignored.
        if (appContext == null) {
            appContext = _applicationContext.getApplicationContext();
            float density = _applicationContext.getResources().getDisplayMetrics().density;
            new ReflectingResolver().init(_applicationContext, "zalnonex_effects", null, null);
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int boundingBoxSize) {
        if (bitmap.isRecycled()) {
            throw new IllegalArgumentException("Bitmap must not be recycled");
        }
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();

        // The smaller of the two ratios fits both sides in the box, capped at 1. A 2000x1000
        // bitmap in a box of 500 gives 0.25 and becomes 500x250, while a 300x200 bitmap gives 1
        // and is copied unchanged.
        float scaleFactor = boundingBoxSize / (float) originalWidth;
        float scaleFactorY = boundingBoxSize / (float) originalHeight;
        scaleFactor = Math.min(scaleFactor, scaleFactorY);
        scaleFactor = Math.min(scaleFactor, 1f); // Never enlarge the bitmap
        final Bitmap scaledBitmapTemp;
        if ((scaleFactor >= 1f)
                && (originalWidth % 1 == 0)
                && (originalHeight % 1 == 0)) {
            // Easy out if there's no scaling or cropping to be done
            scaledBitmapTemp = BitmapPool.getInstance().copyBitmap(bitmap);
        } else {
            int destWidth = (int) (originalWidth * scaleFactor) / 1 * 1;
            int destHeight = (int) (originalHeight * scaleFactor) / 1 * 1;
            // Both scaled sides must come out at least 1, since createScaledBitmap rejects a zero
            // width or height.
            scaledBitmapTemp = Bitmap.createScaledBitmap(bitmap, destWidth, destHeight, true);
            // When scaling changed the pixel config, the result is copied through the pool and the
            // temporary bitmap is recycled.
            if (scaledBitmapTemp.getConfig() != bitmap.getConfig()) {
                Bitmap scaledBitmap = BitmapPool.getInstance().copyBitmap(scaledBitmapTemp);
                scaledBitmapTemp.recycle();
                return !scaledBitmap.isMutable() ? scaledBitmap.copy(scaledBitmap.getConfig(), true) : scaledBitmap;
            }
        }

        // An immutable result is replaced by a mutable copy with the same config, so callers can
        // draw into what they get.
        return !scaledBitmapTemp.isMutable() ? scaledBitmapTemp.copy(scaledBitmapTemp.getConfig(), true) : scaledBitmapTemp;
    }

}
