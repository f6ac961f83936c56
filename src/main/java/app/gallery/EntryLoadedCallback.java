/*
 * Handles the end of a gallery entry load. It always dismisses the owner's progress dialog first.
 * On an error, or when the image store still has no bitmap, it shows a "Could not load entry"
 * toast and stops. Otherwise it passes the entry to the presenter's change listener, cast to
 * GalleryNavigator.
 */
package app.gallery;

import android.widget.Toast;

import app.bald.GalleryNavigator;
import app.core.BitmapCallback;
import app.common.AppLogger;

public class EntryLoadedCallback implements BitmapCallback {

    public final ImageEditorPresenter owner;
    public final GalleryItem entry;

    /*
    * Called when we finished loading the gallery entry.
    * Now we can start the editor for this entry.
    * */
    @Override
    public void accept(Object o) {
        // The delivered object is the load's exception, null when loading reported no error.
        Exception e = (Exception) o;
        AppLogger.dismissSafely(owner.progressDialog);
        // The bitmap test also catches a load that reported no error but produced no image; both
        // cases end after the toast.
        if (e != null || ImageEditorPresenter.getImageStore(owner).bitmap == null) {
            Toast.makeText(ImageEditorPresenter.getActivity(owner), "Could not load entry", Toast.LENGTH_LONG).show();
            if (e != null) {
                ImageEditorPresenter.getTag();
                return;
            }
            return;
        }
        ((GalleryNavigator) ImageEditorPresenter.getChangeListener(owner)).onEntryLoaded(entry, e);
    }


    public EntryLoadedCallback(ImageEditorPresenter imageEditorPresenter, GalleryItem entry) {
        owner = imageEditorPresenter;
        this.entry = entry;
    }
}
