/*
 * Builds one immutable FaceParams when the class loads, with fixed landmark points for a 320 by
 * 440 frame. Every x coordinate lies inside the 320 width and every y inside the 440 height.
 */
package app.face.warp;

import app.deform.proto.FaceParams;
import app.deform.proto.PointProto;

public class DefaultWarpConfig {
  public static final FaceParams DEFAULT;

  static {
    FaceParams.Builder editor = FaceParams.newBuilder();
    editor.setLeftEye(PointProto.newBuilder().setX(112).setY(184));
    editor.setRightEye(PointProto.newBuilder().setX(203).setY(184));
    // Mouth and chin share x 160, half the 320 width, so both sit on the vertical centerline.
    editor.setMouth(PointProto.newBuilder().setX(160).setY(283));
    editor.setChin(PointProto.newBuilder().setX(160).setY(352));
    // Derived from the eyes already set, so it must follow them: 203 - 112 = 91.
    editor.setEyesDistance(editor.getRightEye().x - editor.getLeftEye().x);
    editor.setCenterX(160);
    editor.setCenterY(184);
    PointProto.Builder centerEditor = PointProto.newBuilder();
    centerEditor.setX(160);
    centerEditor.setY(32);
    editor.setPointA(centerEditor.build());
    PointProto.Builder sizeEditor = PointProto.newBuilder();
    sizeEditor.setX(258);
    sizeEditor.setY(192);
    editor.setHandle(sizeEditor);
    editor.setWidth(320);
    editor.setHeight(440);
    DEFAULT = editor.build();
  }
}
