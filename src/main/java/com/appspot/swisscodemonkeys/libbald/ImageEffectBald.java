/*
 * Bald effect built on the fat-face warp engine with an 80-entry falloff table, which also caps
 * the brush radius at 80 pixels; it replaces how the face transform is fitted.
 */
package com.appspot.swisscodemonkeys.libbald;

import android.content.Context;

import com.appspot.swisscodemonkeys.warp.helpers.FaceParams;
import com.appspot.swisscodemonkeys.warp.helpers.FaceTemplate;
import com.appspot.swisscodemonkeys.warp.helpers.ImageEffectFat;
import com.appspot.swisscodemonkeys.warp.helpers.WarpApplier;

public class ImageEffectBald extends ImageEffectFat {
  public ImageEffectBald(String name, Context context) {
    super(name, context, 80);
  }

  @Override
  public final void updateMatrix() {
    final WarpApplier warpApplier = new WarpApplier(faceParams);
    final FaceParams template = new FaceParams(FaceTemplate.DEFAULT);
    warpApplier.apply(transform, template);
  }
}
