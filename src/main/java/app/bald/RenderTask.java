/*
 * Runs buildWarpBitmap on a background thread. Back on the UI thread it hides the progress and
 * then either shows an error or installs the bald and beard overlays in the view and moves the
 * tutorial forward. A failure is kept in error rather than thrown, so onPostExecute decides what
 * the user sees.
 */
package app.bald;

import android.graphics.Bitmap;
import android.widget.Toast;

import app.avatar.hair.BeardPicker;
import app.ui.image.layers.BitmapSource;
import app.ui.image.layers.ImageDrawable;
import app.ui.image.layers.ImageSource;
import app.core.BackgroundTask;
import app.core.CrashSettings;

public class RenderTask extends BackgroundTask<Void, Void, Bitmap> {
  public RenderTask(BaldEffectPresenter presenter) {
    this.presenter = presenter;
  }
  public final BaldEffectPresenter presenter;

  public Exception error;

  @Override
  public Bitmap doInBackground(Void... params) {
    try {
      return presenter.buildWarpBitmap();
    } catch (Exception e) {
      this.error = e;
      return null;
    }
  }

  @Override
  public void onPostExecute(Bitmap result) {
    // Progress is hidden first, so it disappears on both the error and the success path.
    BaldEffectPresenter.refresh(presenter);
    if (error != null) {
      Toast.makeText(BaldEffectPresenter.activityOf(presenter), "An error occurred", Toast.LENGTH_LONG).show();
      CrashSettings.logException(error, "(shows error toast)");
      return;
    }
    BaldEffectPresenter bald = presenter;
    bald.setPainting(false);
    BeardPicker beardPicker = bald.model;
    // The beard bitmap is taken once and cleared from the model, so a later run does not reuse it.
    Bitmap paintInfo = beardPicker.beardBitmap;
    beardPicker.beardBitmap = null;

    Bitmap overlayedBitmap = bald.beardEffect.outputBitmap;
    Bitmap baldBitmap = bald.renderer.outputBitmap;
    // The drawable is sized from the beard output, and the hair layer is added before the bald
    // layer.
    ImageDrawable sprites = new ImageDrawable(overlayedBitmap.getWidth(), overlayedBitmap.getHeight());
    sprites.entries.add(new BitmapSource(overlayedBitmap, "hair"));
    sprites.entries.add(new ImageSource(baldBitmap, "bald"));
    bald.view.setOverlays(sprites, paintInfo, bald.particleBitmap, presenter.model.aspectRatio);
    // Hair starts hidden and is shown only when a beard bitmap was passed on.
    if (paintInfo != null) {
      bald.setPainting(true);
    }
    TutorialController tutorialController = bald.tutorial;
    // An active tutorial goes to REVIEW; one that is running but not marked active goes to
    // MINI_TUTORIAL.
    if (tutorialController.tutorialActive) {
      tutorialController.setState(TutorialController.TutorialState.REVIEW);
    } else if (tutorialController.isRunning()) {
      tutorialController.setState(TutorialController.TutorialState.MINI_TUTORIAL);
    }
    if (bald.tutorial.isTutorialActive()) {
      bald.resetOverlay();
    }
  }
}
