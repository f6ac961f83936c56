/*
 * Click handler that cycles the beard overlay. It removes the current beard layer, moves to the
 * next entry in BeardPicker.BEARD_NAMES and stores it as the new cached layer. It then re-renders
 * beardEffect and pushes the bitmap and warp matrix to the view.
 */
package app.bald;

import android.view.View;

import app.avatar.hair.BeardPicker;
import app.face.warp.LayerKey;
import app.image.shader.DeformFrame;

import com.appspot.swisscodemonkeys.libbald.BaldEffectActivity;

import java.util.List;

public class NextHairListener implements android.view.View.OnClickListener {
  public NextHairListener(BaldEffectActivity activity) {
    this.activity = activity;
  }
  public final BaldEffectActivity activity;

  @Override
  public void onClick(View v) {
    BaldEffectPresenter presenter = activity.presenter;
    List<DeformFrame> layers = presenter.beardEffect.layers;
    // The old layer must leave the list before the cache is cleared; otherwise it would be
    // rendered along with the new one.
    if (presenter.model.cachedLayer != null) {
      layers.remove(presenter.model.cachedLayer);
      presenter.model.clearLayer();
    }
    // Advance to the next beard, wrapping around at the end of the list
    BeardPicker model = presenter.model;
    // With n names, index n-1 wraps to 0, so the beards repeat in a cycle.
    model.beardIndex = (model.beardIndex + 1) % BeardPicker.BEARD_NAMES.size();
    LayerKey beard;
    if (model.beardIndex >= BeardPicker.BEARD_NAMES.size()) {
      beard = null;
    } else {
      beard = BeardPicker.BEARD_NAMES.get(model.beardIndex);
    }
    DeformFrame newLayer = null;
    if (beard != null) {
      DeformFrame.Keyframe transform = new DeformFrame.Keyframe(1.0F, 0.0F, 0.0F, 0.0F);
      model.cachedLayer = new DeformFrame(beard, transform, transform, 0, 255, model.appContext);
      newLayer = model.cachedLayer;
    }
    if (newLayer != null) {
      layers.add(newLayer);
      presenter.beardEffect.applyLayer(newLayer);
    }
    // Rendering runs even when no layer was added, so the view always gets a fresh bitmap.
    presenter.beardEffect.renderOverlays();
    BaldEffectPresenter.BaldView view = presenter.view;
    view.setBitmap(presenter.beardEffect.outputBitmap);
    view.setDisplaceMatrix(presenter.renderer.matrix);
  }
}
