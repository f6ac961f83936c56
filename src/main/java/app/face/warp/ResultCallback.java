/*
 * Receives the outcome of a save: the saved entry on success, or the exception on failure.
 */
package app.face.warp;

import app.deform.proto.EntryProto;

public interface ResultCallback {
    void onFailure(Exception exc);

    void onSuccess(EntryProto entry);
}
