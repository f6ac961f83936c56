/*
 * Saves the editor's image in the background. doInBackground builds the request from the
 * controller, writes the entry through the cache writer and records the warped URI on the session.
 * Any exception is kept in error instead of being thrown. onPostExecute then reports either
 * success or failure to the result callback.
 */
package app.gallery;

import android.net.Uri;

import app.core.BackgroundTask;
import app.deform.proto.EntryProto;
import app.face.warp.ResultCallback;
import app.face.warp.WarpCacheWriter;

public class SaveTask extends BackgroundTask<Void, Void, EntryProto> {
    public Exception error;
    public final EditorController controller;
    public final ResultCallback callback;

    public SaveTask(EditorController controller, ResultCallback resultCallback) {
        this.controller = controller;
        callback = resultCallback;
    }

    @Override
    public EntryProto doInBackground(Void... params) {
        EntryProto warpEntry;
        try {
            EditorController controller = this.controller;
            WarpCacheWriter.WarpRequest buildSaveParams = controller.buildSaveParams();
            warpEntry = controller.entryLoader.createWarpEntry(buildSaveParams);
            // This line is reached only after createWarpEntry succeeds, so the session URI changes
            // only for a written entry.
            controller.session.setUri(Uri.parse(warpEntry.warped));
        } catch (Exception e) {
            error = e;
            warpEntry = null;
        }
        return warpEntry;
    }

    @Override
    public void onPostExecute(EntryProto entryProto) {
        Exception failure;
        // The progress dialog is hidden whatever the outcome. Success needs no error, a non-null
        // entry and a warped URI.
        controller.hideProgress();
        // A stored exception takes precedence; otherwise, a null entry or one without a warped
        // value fails with a NullPointerException carrying a message.
        if (error == null) {
            if (entryProto != null) {
                if (entryProto.hasWarped()) {
                    callback.onSuccess(entryProto);
                    return;
                }
            }
            failure = new NullPointerException("Gallery entry or warpedUri == null");
        } else {
            failure = this.error;
        }
        callback.onFailure(failure);
    }
}
