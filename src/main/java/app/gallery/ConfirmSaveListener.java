/*
 * Dialog button handler that dismisses the dialog, then asks for storage permission and, once
 * granted, saves the editor's entry through a finishing callback built for the controller's
 * activity.
 */
package app.gallery;

import android.content.DialogInterface;

import app.face.warp.FinishingSaveCallback;
import app.common.AppLogger;

public class ConfirmSaveListener implements DialogInterface.OnClickListener {
    public final EditorController controller;

    public ConfirmSaveListener(EditorController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppLogger.dismissSafely(dialogInterface);
        EditorController controller = this.controller;
        // SaveCallback calls saveEntry only when permission is granted; on denial the finishing
        // callback receives the failure instead.
        controller.taskRunner.requestStoragePermission(new SaveCallback(controller, new FinishingSaveCallback(EditorController.getActivity(controller), this.controller, true)));
    }
}
