/*
 * Turns the first face found by the Play Services vision detector into face parameters for the
 * warp. Landmarks are indexed by type, both eyes are required, and the eye of type 10 must lie on
 * the image's left. The two eyes then give the distance and center, and through offsetPoint and
 * average they also place the chin and, when mouth landmarks are missing, the mouth. Ears, yaw and
 * roll are copied when present, and a missing eye or reversed eye order yields null.
 */
package app.face.warp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.face.Landmark;
import com.google.android.gms.vision.face.internal.client.NativeFaceDetector;
import com.google.android.gms.vision.face.internal.client.zze;

import app.deform.proto.FaceParams;
import app.deform.proto.PointProto;
import app.common.AppLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceLandmarker {
    public static final String TAG;
    /**
     * Labels for the landmark type numbers that detectFace matches by value; wrapped unmodifiable
     * so the shared static map cannot be changed.
     */
    public static final Map<Integer, String> LANDMARK_NAMES;

    static {
        TAG = FaceLandmarker.class.getSimpleName();
        Map<Integer, String> map = new HashMap<>();
        map.put(4, "Left eye");
        map.put(10, "Right eye");
        map.put(1, "Left cheek");
        map.put(7, "Right cheek");
        map.put(3, "Left ear");
        map.put(9, "Right ear");
        map.put(2, "Left ear tip");
        map.put(8, "Right ear tip");
        map.put(5, "Left mouth");
        map.put(11, "Right mouth");
        map.put(0, "Bottom mouth");
        map.put(6, "Nose base");
        LANDMARK_NAMES = Collections.unmodifiableMap(map);
    }

    public final FaceDetector detector;

    public FaceLandmarker(Context context) {
        // The application context keeps the detector from referencing a short-lived caller
        // context.
        Context applicationContext = context.getApplicationContext();

        // The options are filled field by field; the check below rejects b set to 2 unless a is
        // also 2, and b at 2 together with c at 1, and these values pass it.
        zze faceDetectorOptions = new zze();
        faceDetectorOptions.a = 1;
        faceDetectorOptions.b = 1;
        faceDetectorOptions.c = 0;
        faceDetectorOptions.d = true;
        faceDetectorOptions.e = false;
        faceDetectorOptions.f = -1.0f;
        boolean validOptions = faceDetectorOptions.a == 2 || faceDetectorOptions.b != 2;
        if (faceDetectorOptions.b == 2 && faceDetectorOptions.c == 1) {
            validOptions = false;
        }
        if (!validOptions) {
            throw new IllegalArgumentException("Invalid build options");
        }
        NativeFaceDetector detectorOptions = new NativeFaceDetector(applicationContext, faceDetectorOptions);
        detector = new FaceDetector(detectorOptions, null);
    }

    /**
     * Arithmetic mean of the points: (80, 100) and (120, 100) give (100, 100). The check guards
     * the division, since zero points would give 0/0.
     */
    public final PointF average(PointF... points) {
        AppLogger.check(points.length > 0, (String) null);
        float sumX = 0.0f;
        float sumY = 0.0f;
        for (PointF point : points) {
            sumX += point.x;
            sumY += point.y;
        }
        return new PointF(sumX / points.length, sumY / points.length);
    }

    public FaceParams detectFace(FaceDetectionProcessor.DetectionState cache) {
        FaceParams fp = null;
        // The frame is built by writing its bitmap and metadata fields directly, with the metadata
        // size copied from the bitmap.
        Frame frame = new Frame(null);
        Bitmap bitmap = cache.bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        frame.bitmap = bitmap;
        Frame.Metadata metadata = frame.metadata;
        metadata.width = width;
        metadata.height = height;
        // frame.bitmap was set from a bitmap just dereferenced above, so this never throws here.
        if (frame.imageData == null && frame.bitmap == null) {
            throw new IllegalStateException("Missing image data.  Call either setBitmap or setImageData to specify the image");
        }
        SparseArray<Face> sparseArray = detector.detect(frame);
        // No face gives null before any landmark work.
        if (sparseArray.size() == 0) {
            return null;
        }
        boolean singleFace = sparseArray.size() == 1;
        StringBuilder sb = new StringBuilder();
        sb.append("faces.size is ");
        sb.append(sparseArray.size());
        String sizeMessage = sb.toString();
        if (!singleFace) {
            AppLogger.warn(sizeMessage);
        }
        // With several faces only the first entry of the sparse array is used, after a warning;
        // which face that is depends on the detector's ordering.
        Face face = sparseArray.valueAt(0);
        List<Landmark> landmarks = face.getLandmarks();
        Map<Integer, Landmark> landmarksByType = new HashMap<>();
        for (Landmark landmark : landmarks) {
            // If a landmark type appears twice, the later one replaces the earlier in the map.
            landmarksByType.put(landmark.getType(), landmark);
        }
        // Both eye landmarks, types 10 and 4, are required, because every other point here is
        // scaled or placed from them.
        if (!landmarksByType.containsKey(10) || !landmarksByType.containsKey(4)) {
            fp = null;
        } else {
            FaceParams.Builder warpParamsBuilder = FaceParams.newBuilder();
            PointF rightEye = landmarksByType.get(10).getPosition();
            PointF leftEye = landmarksByType.get(4).getPosition();
            PointF rightEar = landmarksByType.containsKey(9) ? landmarksByType.get(9).getPosition() : null;
            PointF leftEar = landmarksByType.containsKey(3) ? landmarksByType.get(3).getPosition() : null;
            // Type 10 must lie strictly left of type 4 in the image; equal x or the reverse order
            // returns null below.
            boolean eyesOrdered = rightEye.x < leftEye.x;
            if (!eyesOrdered) {
                AppLogger.error(null);
            }
            if (eyesOrdered) {
                PointProto landmark = toLandmark(rightEye);
                // Type 10 lies on the image's left, so it is stored as leftEye (and type 9 as
                // leftEar).
                warpParamsBuilder.setLeftEye(landmark);
                PointProto leftEyeLandmark = toLandmark(leftEye);
                warpParamsBuilder.setRightEye(leftEyeLandmark);
                double dxSquared = Math.pow(rightEye.x - leftEye.x, 2.0);
                // Euclidean eye distance: eyes at (80, 100) and (120, 130) give sqrt(40² + 30²) =
                // 50.
                float eyesDistance = (float) Math.sqrt(Math.pow(rightEye.y - leftEye.y, 2.0) + dxSquared);
                warpParamsBuilder.setEyesDistance(eyesDistance);
                PointF average = average(rightEye, leftEye);
                warpParamsBuilder.setCenterX((int) average.x);
                warpParamsBuilder.setCenterY((int) average.y);
                // With eyes at (80, 100) and (120, 100) and no mouth landmarks, offsetPoint at
                // factor 1.1 puts the mouth at (100, 144).
                boolean containsKey = landmarksByType.containsKey(5);
                boolean hasRightMouth = landmarksByType.containsKey(11);
                boolean hasBottomMouth = landmarksByType.containsKey(0);
                boolean hasNoseBase = landmarksByType.containsKey(6);
                // Mouth from the mouth corners, else from bottom mouth and nose base, else estimated from the eyes
                PointF pointF = (!containsKey || !hasRightMouth)
                        ? (!hasBottomMouth || !hasNoseBase)
                                ? offsetPoint(rightEye, leftEye, 1.1f)
                                : average(landmarksByType.get(0).getPosition(), landmarksByType.get(6).getPosition())
                        : average(landmarksByType.get(5).getPosition(), landmarksByType.get(11).getPosition());
                PointProto mouthLandmark = toLandmark(pointF);
                warpParamsBuilder.setMouth(mouthLandmark);
                if (rightEar != null) {
                    PointProto rightEarLandmark = toLandmark(rightEar);
                    warpParamsBuilder.setLeftEar(rightEarLandmark);
                }
                if (leftEar != null) {
                    PointProto leftEarLandmark = toLandmark(leftEar);
                    warpParamsBuilder.setRightEar(leftEarLandmark);
                }
                // With the same eyes, factor 1.85 puts the chin at (100, 174), below the eye
                // midpoint since image y grows downward.
                PointProto chinLandmark = toLandmark(offsetPoint(rightEye, leftEye, 1.85f));
                warpParamsBuilder.setChin(chinLandmark);
                // A yaw of exactly 0 only logs a warning; the value is still stored.
                if (face.getEulerY() == 0.0f) {
                    AppLogger.warn("face.getEulerY() is exactly 0. Was it really calculated?");
                }
                float eulerY = face.getEulerY();
                warpParamsBuilder.setYawAngle(eulerY);
                float eulerZ = face.getEulerZ();
                warpParamsBuilder.setRollAngle(eulerZ);
                fp = warpParamsBuilder.build();
            } else {
                fp = null;
            }
        }
        return fp;
    }

    /**
     * Moves from the midpoint of the two points along a perpendicular to the line between them, by
     * offsetFactor times its length. The vector (dx, dy) is rotated to (-dy, dx): from (80, 100)
     * to (120, 100) that is (0, 40), so factor 1.85 adds 74 to y.
     */
    public final PointF offsetPoint(PointF perpendicularPoint, PointF center, float offsetFactor) {
        PointF localSub = new PointF(center.x - perpendicularPoint.x, center.y - perpendicularPoint.y);
        PointF localOffset = new PointF((-localSub.y) * offsetFactor, localSub.x * offsetFactor);
        PointF localAverage = average(perpendicularPoint, center);
        return new PointF(localAverage.x + localOffset.x, localAverage.y + localOffset.y);
    }

    /**
     * Copies a point's x and y into a proto point without rounding.
     */
    public final PointProto toLandmark(PointF start) {
        PointProto.Builder landmarkBuilder = PointProto.newBuilder();
        landmarkBuilder.setX(start.x);
        landmarkBuilder.setY(start.y);
        return landmarkBuilder.build();
    }
}
