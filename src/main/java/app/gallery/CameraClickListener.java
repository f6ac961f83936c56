/*
 * Click handler for the camera button. It starts a capture from the result dispatcher's host
 * activity under REQUEST_CAPTURE, so the result comes back under that code, and then logs an
 * analytics event.
 */
package app.gallery;

import android.view.View;

import app.face.warp.ResultDispatcher;
import app.photo.CameraHelper;
import ads.banner.Analytics;

public class CameraClickListener implements View.OnClickListener {

    public final GalleryActivity activity;

    public CameraClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CameraHelper.startCameraCapture(activity.pickerController.handler, ResultDispatcher.REQUEST_CAPTURE);
        Analytics.sendEvent("warp", "button", "camera", 1L);
    }
}
