/*
 * Configures the bald template: its save sub-directory, a fixed face-landmark set for the built-in
 * bald model image, and the overlay layers a user can pick. populateEffects and populateTemplates
 * fill maps supplied by the caller, keyed by effect or layer name. Repeat calls therefore replace
 * entries with the same keys rather than adding copies. paintInfoPath is derived from baseDir.
 */
package app.bald;

import java.util.Map;

import app.face.warp.LayerKey;
import app.face.warp.WarpConfig;
import app.image.shader.BitmapShadowPainter;
import app.image.shader.ShadowPainter;
import app.deform.proto.FaceParams;
import app.deform.proto.PointProto;
import common.AppInfo;

public class BaldTemplate extends WarpConfig{

  public final String position = "top";

  public BaldTemplate(String baseDir, String rootDir, String subDir, String originalName, String warpedName) {
    super(baseDir, rootDir, subDir, originalName, warpedName);
    // Overrides whatever default sub-directory the superclass constructor set, so this template's
    // save paths use "make-me-bald".
    defaultSubDir = "make-me-bald";
  }

  @Override
  public String getPreviewPath() {
    // Built from the running app's version name, so the string changes with each release.
    return "[Make-me-bald]: Bad result v" + AppInfo.getInstance().versionName;
  }


  @Override
  public boolean isWarpEnabled() {
    return true;
  }


  @Override
  public void populateEffects(Map<String, WarpEffect> lookup) {
    // The landmarks are pixel positions in the 507×640 reference image of the bald_guy drawable,
    // and must be changed together with that image.
    FaceParams.Builder w = FaceParams.newBuilder();
    w.setLeftEye(PointProto.newBuilder().setX(205).setY(337));
    w.setRightEye(PointProto.newBuilder().setX(336).setY(336));

    w.setMouth(PointProto.newBuilder().setX(270).setY(500));
    w.setChin(PointProto.newBuilder().setX(265).setY(592));
    w.setPointA(PointProto.newBuilder().setX(266).setY(100));
    w.setHandle(PointProto.newBuilder().setX(415).setY(346));
    w.setWidth(507).setHeight(640);


    WarpEffect e = new WarpEffect(DrawableIds.bald_guy, "BALD_GUY", w.build());
    // Keyed by the effect's own name, so lookups by effectName find it.
    lookup.put(e.effectName, e);
  }

  @Override
  public void populateTemplates(Map<String, LayerKey> templates) {
  //Bald

    templates.put("BALD",  new LayerKey("BALD", new ShadowPainter(DrawableIds.bald)));

    //Beards
    float hairDefaultX = 54, hairDefaultY = 38;
    // Each beard is placed at an offset from the shared base (54, 38). For example, BEARD4 sits at
    // (28, 36) and BEARD13 at (79, 41). Each key equals the name passed to its LayerKey.
    templates.put("BEARD1", new LayerKey("BEARD1", new BitmapShadowPainter(DrawableIds.beard_1,hairDefaultX - 4, hairDefaultY)));
    templates.put("BEARD2", new LayerKey("BEARD2", new BitmapShadowPainter(DrawableIds.beard_2, hairDefaultX, hairDefaultY + 1)));
    templates.put("BEARD3", new LayerKey("BEARD3", new BitmapShadowPainter(DrawableIds.beard_3, hairDefaultX, hairDefaultY + 5)));
    templates.put("BEARD4", new LayerKey("BEARD4", new BitmapShadowPainter(DrawableIds.beard_4, hairDefaultX - 26, hairDefaultY - 2)));
    templates.put("BEARD5", new LayerKey("BEARD5", new BitmapShadowPainter(DrawableIds.beard_5, hairDefaultX - 2, hairDefaultY - 6)));
    templates.put("BEARD6", new LayerKey("BEARD6", new BitmapShadowPainter(DrawableIds.beard_6, hairDefaultX - 3, hairDefaultY - 8)));
    templates.put("BEARD7", new LayerKey("BEARD7", new BitmapShadowPainter(DrawableIds.beard_7, hairDefaultX - 39, hairDefaultY - 4)));
    templates.put("BEARD8", new LayerKey("BEARD8", new BitmapShadowPainter(DrawableIds.beard_8, hairDefaultX - 4, hairDefaultY - 13)));
    templates.put("BEARD9", new LayerKey("BEARD9", new BitmapShadowPainter(DrawableIds.beard_9, hairDefaultX - 4, hairDefaultY)));
    templates.put("BEARD10", new LayerKey("BEARD10", new BitmapShadowPainter(DrawableIds.beard_10, hairDefaultX - 2, hairDefaultY - 8)));
    templates.put("BEARD11", new LayerKey("BEARD11", new BitmapShadowPainter(DrawableIds.beard_11, hairDefaultX + 18, hairDefaultY + 6)));
    templates.put("BEARD12", new LayerKey("BEARD12", new BitmapShadowPainter(DrawableIds.beard_12, hairDefaultX + 2, hairDefaultY + 0)));
    templates.put("BEARD13", new LayerKey("BEARD13", new BitmapShadowPainter(DrawableIds.beard_13, hairDefaultX + 25, hairDefaultY + 3)));
    templates.put("BEARD14", new LayerKey("BEARD14", new BitmapShadowPainter(DrawableIds.beard_14, hairDefaultX - 6, hairDefaultY - 3)));
    templates.put("BEARD15", new LayerKey("BEARD15", new BitmapShadowPainter(DrawableIds.beard_15, hairDefaultX - 8, hairDefaultY - 2)));
 }

  public String getPaintInfoPath() {
    return paintInfoPath;
  }

  /**
   * Field initialisers run after the superclass constructor returns, so baseDir is already set
   * here. For example, "/a" gives "/a/.paintInfo".
   */
  public final String paintInfoPath = baseDir + "/.paintInfo";

}
