/*
 * Routes a picked or captured image to the gallery presenters. onActivityResult resolves a URI for
 * the three request codes. notifyListeners then hands that URI, or a bitmap supplied elsewhere, to
 * each registered listener's presenter.
 */
package app.face.warp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.core.DeviceUtil;
import app.core.BaseActivity;
import app.gallery.GalleryActivity;
import app.gallery.ImageEditorPresenter;
import app.gallery.PickerListener;
import app.photo.CameraHelper;

import java.util.ArrayList;
import java.util.List;

public class ResultDispatcher {

    public static final int REQUEST_CAPTURE = DeviceUtil.nextRequestCode();
    public static final int REQUEST_GALLERY = DeviceUtil.nextRequestCode();
    public static final int REQUEST_FILE = DeviceUtil.nextRequestCode();
    public final List<Listener> listeners = new ArrayList<>();
    public final BaseActivity handler;

    public interface Listener {
    }

    public void notifyListeners(Uri uri, Bitmap bitmap) {
        // Every listener must be a PickerListener; its activity's presenter gets the image, with
        // uri or bitmap null depending on the source.
        for (Listener listener : this.listeners) {
            ((ImageEditorPresenter) GalleryActivity.presenterOf(((PickerListener) listener).activity)).setImage(uri, bitmap);
        }
    }

    public ResultDispatcher(BaseActivity resultHandler) {
        this.handler = resultHandler;
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Result code 0 is a cancelled result and ends processing.
        if (resultCode == 0) {
            return;
        }
        Uri dataUri = null;
        // A capture result reads the photo URI from CameraHelper rather than from data. Gallery
        // and file results read it from data, which a Facebook logout (RESULT_FIRST_USER) leaves null.
        if (requestCode == REQUEST_CAPTURE) {
            dataUri = CameraHelper.getExistingPhotoUri(context);
        } else if (requestCode == REQUEST_GALLERY || requestCode == REQUEST_FILE) {
            dataUri = data == null ? null : data.getData();
        }
        // Unknown request codes and results without a URI notify nobody.
        if (dataUri != null) {
            notifyListeners(dataUri, null);
        }
    }
}
