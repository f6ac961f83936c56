/*
 * Dialog button handler that dismisses the dialog and then finishes the controller's activity,
 * without saving anything.
 */
package app.gallery;

import android.content.DialogInterface;

import app.common.AppLogger;

public class ExitListener implements DialogInterface.OnClickListener {
    public final EditorController controller;

    public ExitListener(EditorController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppLogger.dismissSafely(dialogInterface);
        controller.activity.finish();
    }
}
