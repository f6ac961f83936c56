/*
 * Click handler for the gallery button. It opens the image picker from the dispatcher's host
 * activity under REQUEST_GALLERY, the code that keys the returned result, and logs an analytics
 * event.
 */
package app.gallery;

import android.view.View;

import app.face.warp.ResultDispatcher;
import app.photo.BitmapHelper;
import ads.banner.Analytics;

// Gallery listeners

public class GalleryClickListener implements View.OnClickListener {

    public final GalleryActivity activity;

    public GalleryClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BitmapHelper.pickImage(activity.pickerController.handler, ResultDispatcher.REQUEST_GALLERY);
        Analytics.sendEvent("warp", "button", "gallery", 1L);
    }
}
