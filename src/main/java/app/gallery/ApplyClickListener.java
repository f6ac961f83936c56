/*
 * Click handler that fetches the presenter of the held MarkerActivity through
 * MarkerActivity.getPresenter and calls its onReset; for a CropPresenter, onReset runs tryCrop.
 */
package app.gallery;

import android.view.View;

/**
 * Click listener that applies the marker presenter's changes.
 */
public class ApplyClickListener implements View.OnClickListener {
public final MarkerActivity galleryItemHolder;

public ApplyClickListener(MarkerActivity markerActivity) {
    this.galleryItemHolder = markerActivity;
}

@Override
public void onClick(View v) {
    MarkerActivity.Presenter presenter = MarkerActivity.getPresenter(galleryItemHolder);
    presenter.onReset();
}
}
