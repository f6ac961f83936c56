/*
 * Dialog button handler that dismisses the presenter's progress dialog, read at click time, rather
 * than the dialog that was clicked.
 */
package app.gallery;

import android.content.DialogInterface;

import app.common.AppLogger;

public class LogDismissListener implements DialogInterface.OnClickListener {
    public final ImageEditorPresenter owner;

    public LogDismissListener(ImageEditorPresenter imageEditorPresenter) {
        owner = imageEditorPresenter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppLogger.dismissSafely(owner.progressDialog);
    }
}
