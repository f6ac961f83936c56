package app.face.warp;

import android.graphics.Bitmap;

/**
 * Type for thumbnail requests; BitmapListener receives the loaded bitmap.
 */
public interface BitmapRequest {
  interface BitmapListener {
    void onBitmapLoaded(Bitmap bitmap);
  }
}
