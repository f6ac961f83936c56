/*
 * Crop presenter for the marker screen. onReset commits the marker parameters and then crops the
 * session bitmap to the marked rectangle. The rectangle must be at least 50 pixels in each
 * direction, both before and after it is clamped to the bitmap, and a smaller region is reported
 * as a long toast. When the clamped rectangle differs from the full bitmap, the session bitmap is
 * replaced and the deform points and size are moved into the cropped frame.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import android.graphics.Rect;
import ui.marker.MarkerPresenter;
import app.warp.core.R;
import app.face.warp.DeformOptions;
import app.face.warp.FaceDetectionProcessor;
import app.face.warp.WarpConfig;
import app.image.request.ImageRequest;

public class CropPresenter implements MarkerActivity.Presenter {
    public static final String TAG = "L";

    public final ImageRequest state;
    public final MarkerPresenter.MarkerCallback cropView;
    public final FaceDetectionProcessor helper;

    public final Activity activity;
    public final ActivityHost listener;

    public CropPresenter(Activity activity, MarkerPresenter.MarkerCallback cropView, ActivityHost listener) {
        WarpApplication app = (WarpApplication) activity.getApplication();
        this.activity = activity;
        this.cropView = cropView;
        // The session comes from the application object, so the crop writes into that shared
        // session and not into a private copy.
        this.state = app.getSession();
        WarpConfig config = WarpApplication.paths;
        this.listener = listener;
        this.helper = new FaceDetectionProcessor(activity);
    }

    @Override
    public void onChanged() {
        ((MarkerUpdater) state.loader).updateEnabledState();
    }

    public void applyCrop() throws MarkerPresenter.MarkerException {
        Rect md = cropView.getMarker();
        if (md.width() < 50 || md.height() < 50) {
            throw new MarkerPresenter.MarkerException(activity.getString(R.string.crop_larger_region));
        }

        // Clamp to the bitmap bounds
        Bitmap b = state.bitmap;
        // Example: on a 400x300 bitmap, a marker from (-20,10) to (450,200) becomes (0,10) to
        // (400,200). That is 400x190, which passes the second check.
        md.left = Math.max(0, Math.min(Math.round(md.left), b.getWidth()));
        md.top = Math.max(0, Math.min(Math.round(md.top), b.getHeight()));
        md.right = Math.max(0, Math.min(Math.round(md.right), b.getWidth()));
        md.bottom = Math.max(0, Math.min(Math.round(md.bottom), b.getHeight()));

        // Checked again because clamping can shrink a marker that lay partly outside the bitmap
        // below the 50 pixel minimum.
        if (md.width() < 50 || md.height() < 50) {
            throw new MarkerPresenter.MarkerException(activity.getString(R.string.crop_larger_region));
        }

        if (md.left != 0 || md.right != b.getWidth() || md.top != 0 || md.bottom != b.getHeight()) {
            // Crop the bitmap and move the points and size to the new origin
            Bitmap cropped = Bitmap.createBitmap(b, md.left, md.top, md.width(), md.height());
            state.setBitmap(cropped);

            DeformOptions c = state.target;
            for (float[] p : c.points) {
                // Points are shifted by the crop origin so they stay on the same image features. A
                // point at (120,80) with a crop starting at (100,50) becomes (20,30).
                p[0] -= (float) md.left;
                p[1] -= (float) md.top;
            }
            c.width = md.right - md.left;
            c.height = md.bottom - md.top;
        }
    }

    public void tryCrop() {
        ((MarkerUpdater) state.loader).commitParams();
        try {
            applyCrop();
        } catch (MarkerPresenter.MarkerException e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onReset() {
        tryCrop();
    }

    public void onParamsDetected() {
    }
}
