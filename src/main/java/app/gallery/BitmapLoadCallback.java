/*
 * Finishes the load that setImage starts for a uri. When no error came back and the store holds a
 * bitmap, it opens the marker screen; otherwise it shows a toast. In both cases it then dismisses
 * the progress dialog.
 */
package app.gallery;

import android.app.Activity;
import android.widget.Toast;

import app.bald.GalleryNavigator;
import app.common.AppLogger;
import app.core.BitmapCallback;

public class BitmapLoadCallback implements BitmapCallback<Exception> {

    public final ImageEditorPresenter owner;

    public BitmapLoadCallback(ImageEditorPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Exception e) {
        if (e == null && ImageEditorPresenter.getImageStore(owner).bitmap != null) {
            // The host returned here must also be a GalleryNavigator, or the cast on the next line
            // throws.
            ActivityHost listener = ImageEditorPresenter.getChangeListener(owner);
            ((GalleryNavigator) listener).openMarker();
        } else {
            Activity activity = ImageEditorPresenter.getActivity(owner);
            Toast.makeText(activity, "Could not load image", Toast.LENGTH_LONG).show();
            if (e != null) {
                ImageEditorPresenter.getTag();
            }
        }
        AppLogger.dismissSafely(owner.progressDialog);
    }

}
