/*
 * Puts a loaded bitmap into one gallery row's warped-image view through
 * GalleryAdapter.applyBitmapIfCurrent. The bitmap is dropped if the row now shows a different
 * request from the one captured at construction.
 */
package app.face.warp;

import android.graphics.Bitmap;
import android.view.View;

public class WarpedImageCallback implements BitmapRequest.BitmapListener {
  public final GalleryAdapter adapter;
  public final GalleryAdapter.ViewHolder holder;
  public final View view;
  public final BitmapRequest request;

  @Override
  public void onBitmapLoaded(Bitmap bitmap) {
    adapter.applyBitmapIfCurrent(bitmap, holder.warped, view, request);
  }

  public WarpedImageCallback(GalleryAdapter galleryAdapter,
      GalleryAdapter.ViewHolder holder, View view, BitmapRequest request) {
    this.adapter = galleryAdapter;
    this.holder = holder;
    this.view = view;
    this.request = request;
  }
}
