/*
 * Shared base for renderers that draw one resource image. It keeps the resource id, the decoded
 * bitmap, optional corners, a paint with bitmap filtering and a DrawState holder, while subclasses
 * decode the bitmap and do the deform and frame drawing.
 */
package app.image.shader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.warp.geometry.QuadCorners;

public abstract class ShapeBase implements DeformFrame.DeformRenderer {
   public static final String TAG;
   public Bitmap bitmap;
   public DrawState drawState = new DrawState();
   public final int resId;
   public QuadCorners corners;
   public final Paint paint;

   static {
      TAG = ShapeBase.class.getSimpleName();
   }

   public ShapeBase(int resId) {
      this.resId = resId;
      // Starting at null lets BitmapShadowPainter fall back to the bitmap's full bounds.
      this.corners = null;
      this.paint = new Paint();
      this.paint.setFilterBitmap(true);
   }

   /**
    * Bundles the paint, matrix and canvas for one draw; BitmapShadowPainter fills it in before
    * each drawBitmap.
    */
   protected static class DrawState {
       public Paint paint;
       public Matrix matrix;
       public Canvas canvas;

       public DrawState() {
       }
   }
}
