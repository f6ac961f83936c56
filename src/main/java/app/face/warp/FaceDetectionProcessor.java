/*
 * Runs face detection on a copy of a template photo and stores the outcome in a DetectionState.
 * The photo is drawn into the state's RGB_565 bitmap. FaceLandmarker is tried first, and
 * FaceDetectorWrapper runs only when FaceLandmarker throws or finds nothing. An analytics event
 * goes out for each attempt and for the combined outcome. The stored result carries the bitmap's
 * width and height, and pending is cleared only when a detector found a face.
 */
package app.face.warp;

import ads.banner.Analytics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import app.deform.proto.FaceParams;
import app.photo.BitmapPool;

public class FaceDetectionProcessor {
  public static final String TAG = FaceDetectionProcessor.class.getSimpleName();
  public final Paint paint = new Paint();
  public final FaceDetectorWrapper legacyDetector = new FaceDetectorWrapper();
  public final FaceLandmarker newDetector;

  public FaceDetectionProcessor(Context context) {
    this.newDetector = new FaceLandmarker(context);
    paint.setColor(0xFFFFFFFF);
    paint.setTextSize(9.0f);
    paint.setStrokeWidth(4.0f);
  }

  /**
   * Sends one faceDetection event naming the detector with success or failed.
   */
  public final void logResult(String detector, boolean result) {
    String resultStr = result ? "success" : "failed";
    Analytics.sendEvent("faceDetection", detector, resultStr, 1L);
  }

  public void detectFaces(final DetectionState state, Bitmap templatePhoto) {
    Bitmap bitmap = state.bitmap;
    // The bitmap is reallocated only when it is missing or a different size, so later calls with
    // same-size photos reuse it.
    if (bitmap == null ||
        bitmap.getWidth() != templatePhoto.getWidth() ||
        state.bitmap.getHeight() != templatePhoto.getHeight()) {
      try {
        state.bitmap = Bitmap.createBitmap(
            templatePhoto.getWidth(),
            templatePhoto.getHeight(), Bitmap.Config.RGB_565);
      } catch (OutOfMemoryError ex) {
        int[] tmp = new int[templatePhoto.getWidth() * templatePhoto.getHeight()];
        state.bitmap = Bitmap.createBitmap(
            templatePhoto.getWidth(),
            templatePhoto.getHeight(), Bitmap.Config.RGB_565);
      }
    }

    BitmapPool.getInstance().getCanvas(state.bitmap)
        .drawBitmap(templatePhoto, 0.0f, 0.0f, paint);

    FaceParams params = null;
    try {
      params = newDetector.detectFace(state);
      logResult("newFaceDetector", params != null);
    } catch (RuntimeException t) {
      // Fall back to the legacy detector below.
    }
    if (params == null) {
      params = legacyDetector.detectFace(state);
      logResult("oldFaceDetector", params != null);
    }
    logResult("combined", params != null);

    // When no face is found the default instance is used and pending stays true.
    if (params == null) {
      params = FaceParams.DEFAULT_INSTANCE;
    } else {
      state.pending = false;
    }
    FaceParams.Builder editor = params.toBuilder();
    editor.setWidth(state.bitmap.getWidth());
    editor.setHeight(state.bitmap.getHeight());
    state.result = editor.build();
  }

  // Holds the loaded image and face detection result.
  public static class DetectionState {
    // Result of the face-detection.
    public FaceParams result = FaceParams.DEFAULT_INSTANCE;
    public Bitmap bitmap;
    /**
     * Stays true until a detector returns a face.
     */
    public boolean pending = true;
  }
}
