/*
 * Describes an image to load by a thumbnail id and two URIs, with a listener type that receives
 * the loaded bitmap.
 */
package app.face.warp;

import android.graphics.Bitmap;
import android.net.Uri;

public interface BitmapRequest {
  interface BitmapListener {
    void onBitmapLoaded(Bitmap bitmap);
  }

  Integer getThumbnailId();

  Uri getDataUri();

  Uri getThumbnailUri();
}
