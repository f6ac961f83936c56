package app.face.warp;

import app.deform.proto.FaceParams;
import app.deform.proto.PointProto;

/**
 * Fallback face parameters for the template image, built once when the class loads.
 */
public class DefaultWarpConfig {
  public static final FaceParams DEFAULT;

  static {
    FaceParams.WarpParamsBuilderEditor editor = FaceParams.newBuilder();
    editor.setTop(112);
    editor.setBottom(184);
    editor.setRight(203);
    editor.setLeft(184);
    editor.setEyeY(160);
    editor.setChinX(283);
    editor.setEyeX(160);
    editor.setMouthY(352);
    // Derived from the edges already set, so it must follow setRight and setLeft: 203 - 184 = 19.
    editor.setWidth(editor.getRight() - editor.getLeft());
    editor.setNoseX(160);
    editor.setNoseY(184);
    PointProto.PointBuilderEditor centerEditor = PointProto.newBuilder();
    centerEditor.setX(160);
    centerEditor.setY(32);
    editor.setCenter(centerEditor.build());
    PointProto.PointBuilderEditor sizeEditor = PointProto.newBuilder();
    sizeEditor.setX(258);
    sizeEditor.setY(192);
    editor.setSize(sizeEditor);
    editor.setImageWidth(320);
    editor.setImageHeight(440);
    DEFAULT = editor.build();
  }
}
