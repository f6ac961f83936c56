/*
 * Permission outcome handler. A grant starts EditorController.saveEntry with the stored result
 * callback. A denial reports a WarpException straight to that callback, and no progress dialog is
 * shown.
 */
package app.gallery;

import app.core.StoragePermissionHelper;
import app.face.warp.ResultCallback;
import app.face.warp.WarpException;

public class SaveCallback implements StoragePermissionHelper.PermissionCallback {
    public final EditorController controller;
    public final ResultCallback resultCallback;

    public SaveCallback(EditorController controller, ResultCallback resultCallback) {
        this.controller = controller;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onGranted() {
        EditorController.saveEntry(controller, this.resultCallback);
    }

    @Override
    public void onDenied() {
        resultCallback.onFailure(new WarpException());
    }
}
