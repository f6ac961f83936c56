package app.bald;

import android.graphics.Bitmap;
import android.widget.Toast;

import app.avatar.hair.BeardPicker;
import app.ui.image.layers.BitmapSource;
import app.ui.image.layers.ImageDrawable;
import app.ui.image.layers.ImageSource;
import app.core.BackgroundTask;
import app.core.CrashSettings;

/**
 * Builds the warped bitmap off the UI thread, then wires the result into the view.
 */
public class RenderTask extends BackgroundTask<Void, Void, Bitmap> {
  public RenderTask(BaldEffectPresenter presenter2) {
    this.presenter = presenter2;
  }
  public final BaldEffectPresenter presenter;

  public Exception error;

  @Override
  public Bitmap doInBackground(Void... params) {
    // Any exception is stored rather than thrown, so onPostExecute can show a toast; the result is
    // then null.
    try {
      return presenter.buildWarpBitmap();
    } catch (Exception e) {
      this.error = e;
      return null;
    }
  }

  @Override
  public void onPostExecute(Bitmap result) {
    // Runs before the error check, so the presenter re-renders even on failure.
    BaldEffectPresenter.refresh(presenter);
    if (error != null) {
      Toast.makeText(BaldEffectPresenter.activityOf(presenter), "An error occurred", Toast.LENGTH_LONG).show();
      CrashSettings.logException(error, "(shows error toast)");
      return;
    }
    BaldEffectPresenter bald = presenter;
    bald.setPainting(false);
    BeardPicker beardPicker = bald.model;
    Bitmap paintInfo = beardPicker.beardBitmap;
    // The beard bitmap is handed on once and cleared, so a later render cannot reuse it.
    beardPicker.beardBitmap = null;

    Bitmap overlayedBitmap = bald.beardEffect.outputBitmap;
    Bitmap bald2 = bald.renderer.outputBitmap;
    ImageDrawable target2 = new ImageDrawable(overlayedBitmap.getWidth(), overlayedBitmap.getHeight());
    target2.entries.add(new BitmapSource(overlayedBitmap, "hair"));
    target2.entries.add(new ImageSource(bald2, "bald"));
    bald.view.setOverlays(target2, paintInfo, bald.particleBitmap, presenter.model.aspectRatio);
    // Hair stays hidden from the call above unless paint info existed.
    if (paintInfo != null) {
      bald.setPainting(true);
    }
    TutorialController tutorialController = bald.tutorial;
    // A full tutorial moves to REVIEW; otherwise a still-running one moves to MINI_TUTORIAL.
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
