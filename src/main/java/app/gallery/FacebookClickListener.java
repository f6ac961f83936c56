/*
 * Click handler that opens FacebookAlbumsActivity from the dispatcher's host activity with
 * REQUEST_FILE as the request code. GalleryActivity.onActivityResult then forwards the result to
 * the dispatcher under that code. An analytics event is logged as well.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.face.warp.ResultDispatcher;
import ads.banner.Analytics;

import com.appspot.swisscodemonkeys.facebook.FacebookAlbumsActivity;

public class FacebookClickListener implements View.OnClickListener {

    public final GalleryActivity activity;

    public FacebookClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity host = activity.pickerController.handler;
        host.startActivityForResult(new Intent(host, FacebookAlbumsActivity.class),
                ResultDispatcher.REQUEST_FILE);
        Analytics.sendEvent("warp", "button", "facebook", 1L);
    }
}
