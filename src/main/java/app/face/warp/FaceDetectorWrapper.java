/*
 * Finds faces in an RGB_565 bitmap with the platform face detector and turns the most confident
 * one into face parameters. Eyes, mouth and chin are not measured but placed from the face
 * midpoint and the eye distance, so the result is a rough layout. With no face, or a best
 * confidence below 0.3, null is returned.
 */
package app.face.warp;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;

import app.deform.proto.FaceParams;
import app.deform.proto.PointProto;
import app.common.AppLogger;

public class FaceDetectorWrapper {
    /**
     * Reused by every call and sized for up to four faces; each call overwrites the slots the last
     * one wrote, so only the first faceCount entries are read.
     */
    public final FaceDetector.Face[] faces;

    public FaceDetectorWrapper() {
        faces = new FaceDetector.Face[4];
    }

    public FaceParams detectFace(FaceDetectionProcessor.DetectionState cache) {
        FaceParams params = null;
        Bitmap bitmap = cache.bitmap;
        AppLogger.check(bitmap != null, (String) null);
        // The platform detector works only on RGB_565 bitmaps, so any other config is rejected
        // before the detector is built.
        AppLogger.check(bitmap.getConfig() == Bitmap.Config.RGB_565, "Bad bitmap config: " + bitmap.getConfig());

        FaceDetector detector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), this.faces.length);
        int faceCount = detector.findFaces(bitmap, this.faces);
        if (faceCount > 0) {
            // Pick the face with the highest confidence
            FaceDetector.Face face = this.faces[0];
            for (int i = 1; i < faceCount; i++) {
                if (this.faces[i].confidence() > face.confidence()) {
                    face = this.faces[i];
                }
            }

            if (face.confidence() >= 0.3) {
                FaceParams.Builder paramsBuilder = FaceParams.newBuilder();
                PointF midPoint = new PointF();
                face.getMidPoint(midPoint);
                float eyesDist = face.eyesDistance();
                PointProto.Builder landmarkBuilder = PointProto.newBuilder();
                landmarkBuilder.setX(midPoint.x);
                // Worked: midpoint (100, 80) and eye distance 40 give chin (100, 154), eyes (80,
                // 80) and (120, 80), and mouth (100, 124).
                landmarkBuilder.setY(1.85f * eyesDist + midPoint.y);
                paramsBuilder.setChin(landmarkBuilder);
                float halfEyesDist = eyesDist / 2.0f;
                landmarkBuilder = PointProto.newBuilder();
                landmarkBuilder.setX(midPoint.x - halfEyesDist);
                landmarkBuilder.setY(midPoint.y);
                // leftEye is the eye on the image's left.
                paramsBuilder.setLeftEye(landmarkBuilder);
                landmarkBuilder = PointProto.newBuilder();
                landmarkBuilder.setX(midPoint.x + halfEyesDist);
                landmarkBuilder.setY(midPoint.y);
                paramsBuilder.setRightEye(landmarkBuilder);
                landmarkBuilder = PointProto.newBuilder();
                landmarkBuilder.setX(midPoint.x);
                landmarkBuilder.setY(eyesDist * 1.1f + midPoint.y);
                paramsBuilder.setMouth(landmarkBuilder);
                paramsBuilder.setEyesDistance(face.eyesDistance());
                // The center is truncated to whole pixels, so 100.7 becomes 100.
                paramsBuilder.setCenterX((int) midPoint.x);
                paramsBuilder.setCenterY((int) midPoint.y);
                params = paramsBuilder.build();
            }
        }
        return params;
    }
}
