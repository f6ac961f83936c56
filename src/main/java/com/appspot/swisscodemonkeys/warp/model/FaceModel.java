/*
 * Holds the picture being warped together with its config, marker set, helper and parameter
 * listener. The constructor keeps the application context and builds a FaceMarkerSet bound to this
 * model, using the marker config from WarpState. The bitmap is set later, and checkInitialized
 * guards code that needs it.
 */
package com.appspot.swisscodemonkeys.warp.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.appspot.swisscodemonkeys.image.BitmapPool;
import com.appspot.swisscodemonkeys.warp.FaceMarkerSet;
import com.appspot.swisscodemonkeys.warp.WarpConfig;
import com.appspot.swisscodemonkeys.warp.WarpState;
import com.appspot.swisscodemonkeys.warp.helpers.FaceParams;

public class FaceModel {
  protected final Context context;
  protected final WarpConfig config;
  protected final com.zalnonex.image.marker.MarkerSet marker;
  protected com.appspot.swisscodemonkeys.warp.helpers.FaceHelper helper;
  public boolean changed;
  protected Bitmap bitmap;
  protected Uri uri;
  protected FaceParams listener;

  public FaceModel(Context context, WarpConfig config, com.appspot.swisscodemonkeys.warp.helpers.FaceHelper helper) {
    // Keeping the application context instead of the one passed in means the model does not hold
    // on to an activity.
    this.context = context.getApplicationContext();
    this.helper = helper;
    this.config = config;
    this.marker = new FaceMarkerSet(context, this, WarpState.getInstance().getMarkerConfig());
  }

  public final void setBitmap(Bitmap bitmap) {
    // Ensure that the bitmap is ARGB_8888 and mutable.
    if (!bitmap.isMutable() || !bitmap.getConfig().equals(Bitmap.Config.ARGB_8888)) {
      bitmap = BitmapPool.getInstance().getMutableCopy(bitmap);
    }
    this.bitmap = bitmap;
  }

  public final void setUri(Uri uri) {
    this.uri = uri;
  }

  public void setListener(FaceParams listener) {
    this.listener = listener;
  }

  public final WarpConfig getConfig() {
    return config;
  }

  public final com.zalnonex.image.marker.MarkerSet getMarker() {
    return marker;
  }

  public final Bitmap getBitmap() {
    return bitmap;
  }

  public final boolean hasBitmap() {
    return bitmap != null;
  }

  /**
   * This throws until setBitmap has stored a bitmap, so callers must set one before using the
   * model.
   */
  public final void checkInitialized() throws ModelNotInitializedException {
    if (!hasBitmap()) {
      throw new ModelNotInitializedException();
    }
  }

  public final FaceParams getListener() {
    return listener;
  }

  public static class ModelNotInitializedException extends Exception {
  }
}
