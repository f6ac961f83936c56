/*
 * Reacts to the end of a photo download. On TRUE it returns the activity's cache file as a file
 * URI with RESULT_OK and closes the screen. On false or null it refreshes the loading view and
 * shows an error toast.
 */
package facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.facebook.FacebookPhotosActivity;

import app.core.DeferredResult;

import app.R;

public class PhotoDownloadCallback implements DeferredResult.ResultListener<Boolean> {
    public final FacebookPhotosActivity activity;

    public PhotoDownloadCallback(final FacebookPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final Boolean success, final int taskId) {
        if (Boolean.TRUE.equals(success)) {
            final Intent intent = new Intent();
            // The downloaded image is expected in the file that getCacheDir returns, which
            // PhotoDownloadTask writes.
            intent.setData(Uri.fromFile(FacebookPhotosActivity.getCacheDir(this.activity)));
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } else {
            FacebookPhotosActivity.refreshLoadingView(this.activity);
            Toast.makeText(this.activity, R.string.loading_error, Toast.LENGTH_SHORT).show();
        }
    }
}
