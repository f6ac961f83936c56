/*
 * Button listener that only dismisses its dialog; it does not keep the presenter passed to it.
 */
package app.gallery;

import android.content.DialogInterface;

import app.common.AppLogger;

public class DismissListener implements DialogInterface.OnClickListener {

    public DismissListener(ImageEditorPresenter owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppLogger.dismissSafely(dialog);
    }
}
