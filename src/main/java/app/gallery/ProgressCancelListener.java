/*
 * Dismisses the presenter's progress dialog when the example-image dialog is cancelled, because
 * that spinner is set to be not cancelable on its own.
 */
package app.gallery;

import android.content.DialogInterface;

import app.common.AppLogger;

public class ProgressCancelListener implements DialogInterface.OnCancelListener {

    public final ImageEditorPresenter owner;

    public ProgressCancelListener(ImageEditorPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        AppLogger.dismissSafely(owner.progressDialog);
    }
}
