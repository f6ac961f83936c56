/*
 * Holds the marker objects for one face-marking session and turns their positions back into face
 * parameters. MarkerActivity.onResume creates the markers and assigns the fields.
 * updateEnabledState and commitParams read those markers, so both need that setup first.
 * commitParams builds a FaceParams record from the markers and stores it on the shared session as
 * a DeformOptions target.
 */
package app.gallery;

import android.content.Context;

import app.deform.proto.FaceParams;
import app.deform.proto.PointProto;
import app.face.warp.DeformOptions;
import app.face.warp.EllipseOverlay;
import app.image.request.ImageRequest;
import app.common.AppLogger;

import ui.marker.ArcMarker;
import ui.marker.Marker;
import ui.marker.MarkerPresenter;
import ui.marker.OvalMarker;

import java.util.ArrayList;
import java.util.List;

public class MarkerUpdater implements MarkerPresenter.MarkerCallbackTag {
    /**
     * The eye and mouth markers are always set; only one of labelMarker or chinMarker is assigned,
     * chosen by useLabels.
     */
    public OvalMarker leftEyeMarker;
    public OvalMarker rightEyeMarker;
    public OvalMarker mouthMarker;
    public EllipseOverlay labelMarker;
    public ArcMarker chinMarker;
    public final List<Marker> markers = new ArrayList<>();
    public final Context context;
    public final ImageRequest session;
    public final boolean useLabels;

    public void commitParams() {
        FaceParams.Builder newBuilder = FaceParams.newBuilder();
        float[] leftEye = leftEyeMarker.points;
        // Eye, mouth and chin coordinates are rounded to whole pixels before they go into the
        // record.
        newBuilder.setLeftEye(PointProto.newBuilder()
                .setX(Math.round(leftEye[0])).setY(Math.round(leftEye[1])));
        float[] rightEye = rightEyeMarker.points;
        newBuilder.setRightEye(PointProto.newBuilder()
                .setX(Math.round(rightEye[0])).setY(Math.round(rightEye[1])));
        float[] mouth = mouthMarker.points;
        newBuilder.setMouth(PointProto.newBuilder()
                .setX(Math.round(mouth[0])).setY(Math.round(mouth[1])));
        if (useLabels) {
            PointProto.Builder pointBBuilder = PointProto.newBuilder();
            pointBBuilder.setX(labelMarker.getPointB()[0]);
            pointBBuilder.setY(labelMarker.getPointB()[1]);
            newBuilder.setPointB(pointBBuilder);
            EllipseOverlay overlay = labelMarker;
            // The handle is recomputed from the ellipse before it is read, so the stored handle
            // matches the current points.
            overlay.updateHandle();
            float[] handle = overlay.handle;
            PointProto.Builder handleBuilder = PointProto.newBuilder();
            handleBuilder.setX(handle[0]);
            handleBuilder.setY(handle[1]);
            newBuilder.setHandle(handleBuilder);
            PointProto.Builder pointABuilder = PointProto.newBuilder();
            pointABuilder.setX(labelMarker.getPointA()[0]);
            pointABuilder.setY(labelMarker.getPointA()[1]);
            newBuilder.setPointA(pointABuilder);
        } else {
            float[] chin = chinMarker.points;
            newBuilder.setChin(PointProto.newBuilder()
                    .setX(Math.round(chin[0])).setY(Math.round(chin[1])));
        }
        // The centre is the eye midpoint, rounded; for example, eyes at (100,200) and (161,210)
        // give (131,205), since Math.round(130.5f) is 131.
        newBuilder.setCenterX(Math.round((leftEye[0] + rightEye[0]) / 2.0f));
        newBuilder.setCenterY(Math.round((leftEye[1] + rightEye[1]) / 2.0f));
        newBuilder.setRotation(AppLogger.eyeAngle(leftEye, rightEye));
        // The record keeps the session bitmap's size, the coordinate space the markers live in.
        newBuilder.setHeight(session.bitmap.getHeight());
        newBuilder.setWidth(session.bitmap.getWidth());
        // Replacing the session target means a later MarkerActivity.onResume uses these values
        // instead of detecting again.
        session.setTarget(new DeformOptions(newBuilder.build()));
    }

    public void updateEnabledState() {
        // y grows downward, so "above" means a smaller y. An eye is valid when the left eye lies
        // left of the right one and that eye lies above the mouth. For example, leftEye (100,200),
        // rightEye (90,200) and mouth (150,300) make both eyes invalid and the mouth valid.
        boolean leftEyeValid = leftEyeMarker.points[0] < rightEyeMarker.points[0] && leftEyeMarker.points[1] < mouthMarker.points[1];
        boolean rightEyeValid = leftEyeMarker.points[0] < rightEyeMarker.points[0] && rightEyeMarker.points[1] < mouthMarker.points[1];
        boolean mouthValid = leftEyeMarker.points[1] < mouthMarker.points[1] && rightEyeMarker.points[1] < mouthMarker.points[1];
        // In label mode each point must also lie inside the ellipse overlay.
        if (useLabels) {
            leftEyeValid &= labelMarker.containsPoint(leftEyeMarker.points);
            rightEyeValid &= labelMarker.containsPoint(rightEyeMarker.points);
            mouthValid &= labelMarker.containsPoint(mouthMarker.points);
        }
        leftEyeMarker.setHighlight(leftEyeValid);
        mouthMarker.setHighlight(mouthValid);
        rightEyeMarker.setHighlight(rightEyeValid);
    }

    public MarkerUpdater(Context context, ImageRequest request, boolean useLabels) {
        this.context = context;
        session = request;
        this.useLabels = useLabels;
    }

    /**
     * Always true; MarkerActivity.onResume calls it before enabling cropping.
     */
    public boolean supportsCrop() {
        return true;
    }
}
