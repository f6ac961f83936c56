/*
 * Abstract screen where the user places face markers (both eyes, the mouth, and either a chin arc
 * or a labelled ellipse) on a bitmap inside a croppable marker view. onCreate gets the presenter
 * from the subclass, then builds the layout and views. onResume casts that presenter to
 * CropPresenter and fills in missing face parameters by detection or from scaled defaults. It then
 * rebuilds the MarkerUpdater's markers, works out a crop rectangle around the face and pushes
 * everything to the crop view. The next button stays disabled until onBitmapReady delivers the
 * bitmap.
 */
package app.gallery;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import ads.banner.Analytics;
import app.ads.AppInitializer;
import app.core.BaseActivity;
import app.deform.proto.FaceParams;
import app.face.warp.DefaultWarpConfig;
import app.face.warp.DeformOptions;
import app.face.warp.EllipseOverlay;
import app.face.warp.FaceDetectionProcessor;
import app.image.request.ImageRequest;
import app.res.drawable.LayoutIds;
import app.res.drawable.StringIds;
import app.res.drawable.ViewIds;
import app.common.AppLogger;

import com.appspot.swisscodemonkeys.warp.helpers.CroppableMoveMarkerView;

import android.graphics.Rect;
import ui.marker.ArcMarker;
import ui.marker.Marker;
import ui.marker.MarkerPresenter;
import ui.marker.OvalMarker;

import java.util.List;

public abstract class MarkerActivity extends BaseActivity
        implements MarkerPresenter.MarkerCallback {
    /**
     * Found in initialize; zoom-to-crop is switched on and the crop is held to at least 50.
     */
    public CroppableMoveMarkerView markerView;
    public TextView nextButton;
    public Presenter presenter;

    static {
        MarkerActivity.class.getSimpleName();
    }

    /**
     * Copies the four rectangle edges into the view's crop bounds; onBitmapReady uses it for a
     * non-null crop.
     */
    public void applyCrop(Rect cropRect) {
        markerView.setCropLeft(cropRect.left);
        markerView.setCropTop(cropRect.top);
        markerView.setCropRight(cropRect.right);
        markerView.setCropBottom(cropRect.bottom);
    }

    /**
     * Reads the view's float crop edges and rounds each one to the nearest int, for example 12.5
     * to 13 and 12.4 to 12.
     */
    @Override
    public Rect getMarker() {
        Rect rect = new Rect();
        rect.left = Math.round(markerView.getCropLeft());
        rect.top = Math.round(markerView.getCropTop());
        rect.right = Math.round(markerView.getCropRight());
        rect.bottom = Math.round(markerView.getCropBottom());
        return rect;
    }

    @Override
    public void onResume() {
        super.onResume();
        // createPresenter must return a CropPresenter, and its state's loader must be a
        // MarkerUpdater, or the casts below throw ClassCastException.
        CropPresenter cropPresenter = (CropPresenter) presenter;
        // Without a bitmap the screen closes and nothing below runs.
        if (cropPresenter.state.bitmap == null) {
            cropPresenter.activity.finish();
            return;
        }
        ImageRequest session = cropPresenter.state;
        Bitmap bitmap = session.bitmap;
        if (session.target == null) {
            // No face params yet: detect them, or scale the defaults to the bitmap
            Bitmap sourceBitmap = ((MarkerUpdater) session.loader).session.bitmap;
            // Detection fills this state object; a RuntimeException is logged and swallowed, and
            // the state is then read as it stands.
            FaceDetectionProcessor.DetectionState result = new FaceDetectionProcessor.DetectionState();
            try {
                cropPresenter.helper.detectFaces(result, sourceBitmap);
            } catch (RuntimeException e) {
                AppLogger.logException(e);
            }
            DeformOptions faceParams;
            // If detection is still pending, the default parameters are stretched to the bitmap.
            // For example, a 1000-pixel-wide bitmap and a default width of 500 give scaleX 2.0.
            // The int width is cast to float first, so the division keeps its fraction.
            if (result.pending) {
                float scaleX = (float) sourceBitmap.getWidth() / DefaultWarpConfig.DEFAULT.width;
                float bitmapHeight = sourceBitmap.getHeight();
                FaceParams defaultParams = DefaultWarpConfig.DEFAULT;
                float scaleY = bitmapHeight / defaultParams.height;
                faceParams = new DeformOptions(defaultParams);
                faceParams.scale(scaleX, scaleY);
            } else {
                faceParams = new DeformOptions(result.result);
            }
            // The new target is stored before the presenter is notified, so onParamsDetected
            // already sees it. On later resumes the target is set and detection is skipped.
            cropPresenter.state.setTarget(faceParams);
            cropPresenter.onParamsDetected();
        }
        MarkerUpdater model = (MarkerUpdater) cropPresenter.state.loader;
        // Clearing first means each resume rebuilds the marker list instead of appending
        // duplicates.
        model.markers.clear();
        Resources resources = model.context.getResources();
        // Screen density is passed to every marker together with its fixed size values.
        float density = resources.getDisplayMetrics().density;
        DeformOptions target = model.session.target;
        model.leftEyeMarker = new OvalMarker(target.leftEye[0], target.leftEye[1],
                resources.getString(StringIds.marker_left_eye), 35.0F, 22.0F, density);
        model.markers.add(model.leftEyeMarker);
        model.rightEyeMarker = new OvalMarker(target.rightEye[0], target.rightEye[1],
                resources.getString(StringIds.marker_right_eye), 35.0F, 22.0F, density);
        model.markers.add(model.rightEyeMarker);
        model.mouthMarker = new OvalMarker(target.mouth[0], target.mouth[1],
                resources.getString(StringIds.marker_mouth), 60.0F, 22.0F, density);
        model.markers.add(model.mouthMarker);
        // useLabels chooses between the label ellipse and the chin arc. Only the chosen field is
        // assigned here, and MarkerUpdater reads the same one.
        if (model.useLabels) {
            model.labelMarker = new EllipseOverlay(target, resources.getString(StringIds.top_label),
                    resources.getString(StringIds.bottom_label), density);
            model.markers.add(model.labelMarker);
        } else {
            model.chinMarker = new ArcMarker(target.chin[0], target.chin[1],
                    resources.getString(StringIds.marker_chin), 40.0F, 17.0F, density);
            model.markers.add(model.chinMarker);
        }
        List<Marker> markers = model.markers;

        // Crop around the face, at least 0.66 as wide as high; whole image if the markers are out of order
        DeformOptions options = cropPresenter.state.target;
        float[] eyeCenter = options.eyeCenter;
        float[] mouth = options.mouth;
        float left = 0.0F;
        float top;
        float bottom;
        float right;
        // In image coordinates y grows downward, so the face crop is used only when the eye centre
        // is no lower than the mouth and both are no lower than the chin. Otherwise left stays 0
        // and the crop is the whole image.
        if (!(eyeCenter[1] > mouth[1])) {
            float[] chin = options.chin;
            if (!(eyeCenter[1] > chin[1]) && !(mouth[1] > chin[1])) {
                // Worked case: eyeCenter (200,150), mouth y 200 and left eye x 170 give halfHeight
                // 150 and halfWidth 150. The ratio of 1 is kept, so the crop is left 50, top 0,
                // right 350 and bottom 300, each clamped to the image.
                float halfHeight = (mouth[1] - eyeCenter[1]) * 3.0F;
                float halfWidth = (eyeCenter[0] - options.leftEye[0]) * 5.0F;
                // A narrow face widens to 0.66 of the half-height; for example, halfWidth 60 with
                // halfHeight 150 becomes 99.
                if (halfWidth / halfHeight < 0.66F) {
                    halfWidth = halfHeight * 0.66F;
                }
                top = Math.max(0.0F, options.eyeCenter[1] - halfHeight);
                bottom = Math.min(options.height, options.eyeCenter[1] + halfHeight);
                left = Math.max(0.0F, options.eyeCenter[0] - halfWidth);
                right = Math.min(options.width, options.eyeCenter[0] + halfWidth);
            } else {
                right = options.width;
                bottom = options.height;
                top = 0.0F;
            }
        } else {
            right = options.width;
            bottom = options.height;
            top = 0.0F;
        }
        Rect crop = new Rect(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
        MarkerPresenter.MarkerCallback callback = cropPresenter.cropView;
        ((MarkerUpdater) cropPresenter.state.loader).supportsCrop();
        // Crop editing is enabled before the bitmap, markers and crop arrive, and highlights are
        // recomputed once the markers are placed.
        callback.onResult(true);
        cropPresenter.cropView.onBitmapReady(bitmap, markers, crop);
        ((MarkerUpdater) cropPresenter.state.loader).updateEnabledState();
    }

    /**
     * Static accessor for the presenter field.
     */
    public static MarkerActivity.Presenter getPresenter(MarkerActivity markerActivity) {
        return markerActivity.presenter;
    }

    /**
     * Replaces the view's bitmap and markers, applies the crop only when one is given, and only
     * then enables the next button and connects the presenter to the view.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap, List<Marker> markers, Rect crop) {
        markerView.setBitmap(bitmap);
        markerView.clearMarkers();
        for (Marker marker : markers) {
            markerView.addMarker(marker);
        }
        if (crop != null) {
            applyCrop(crop);
        }
        nextButton.setEnabled(true);
        markerView.setMarkerPresenter(presenter);
    }

    /**
     * Turns crop editing on the marker view on or off.
     */
    @Override
    public void onResult(boolean result) {
        markerView.setCropEnabled(result);
    }

    public interface Presenter extends MarkerPresenter {
    }

    /**
     * Called in onCreate before the layout exists; onResume expects the result to be a
     * CropPresenter.
     */
    public abstract Presenter createPresenter();

    /**
     * Hook for subclasses, run at the end of setupViews after the next button is wired.
     */
    public void onLayoutReady() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.initialize(this);
        Analytics.trackActivityScreen(this, savedInstanceState);
        // The presenter is created before initialize, so it exists when the next-button listener
        // is built.
        presenter = createPresenter();
        initialize();
    }

    /**
     * The layout must be set before any findViewById lookup, and setupViews runs before the marker
     * view lookup.
     */
    public void initialize() {
        setLayout();
        setupViews();
        markerView = (CroppableMoveMarkerView) findViewById(ViewIds.marker_view);
        markerView.setZoomToCrop(true);
        markerView.setMinCropSize(50);
    }

    public void setLayout() {
        setContentView(LayoutIds.marker_activity);
    }

    /**
     * The next button starts disabled and is enabled only by onBitmapReady.
     */
    public void setupViews() {
        nextButton = (TextView) findViewById(ViewIds.next_button);
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new ApplyClickListener(this));
        onLayoutReady();
    }
}
