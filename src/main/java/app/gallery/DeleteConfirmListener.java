/*
 * Handles the confirm button of the dialog built in confirmDelete: it asks the presenter to delete
 * the item, which also reloads the list, then dismisses the dialog.
 */
package app.gallery;

import android.content.DialogInterface;

import app.common.AppLogger;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final ImageEditorPresenter owner;
    public final GalleryItem item;

    public DeleteConfirmListener(ImageEditorPresenter owner, GalleryItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.deleteImage(item);
        AppLogger.dismissSafely(dialog);
    }
}
