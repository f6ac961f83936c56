/*
 * Starts the download of the tapped photo's full-size image. The task is stored in the shared
 * DeferredResult owned by FacebookPhotosActivity, and the loading view is refreshed afterwards.
 */
package facebook;

import android.view.View;
import android.widget.AdapterView;

import com.appspot.swisscodemonkeys.facebook.FacebookPhotosActivity;

import app.core.CallableLoadTask;
import app.core.DeferredResult;

import ui.paging.PagedLoader;

public class PhotoClickListener implements AdapterView.OnItemClickListener {
    public final FacebookPhotosActivity activity;
    public final PhotosLoader loader;

    public PhotoClickListener(final FacebookPhotosActivity activity, final PhotosLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
        final PagedLoader pagedLoader = this.loader;
        // Positions within the loaded items give the photo at that index.
        final Object item = i < pagedLoader.items.size() ? pagedLoader.items.get(i)
                : pagedLoader.state == 3 ? "loading in progress" : "retry";
        final FacebookPhotosActivity.Photo photo = (FacebookPhotosActivity.Photo) item;

        final PhotoDownloadTask task = new PhotoDownloadTask(this, photo.fullUrl);

        // Only one download runs at a time.
        final DeferredResult result = FacebookPhotosActivity.sharedState;
        if (result.task == null) {
            // The task is registered with id 0 before execute, so a tap while it runs leaves the
            // existing task in place.
            result.task = new CallableLoadTask(result, 0, task);
            result.task.execute(new Void[0]);
        }
        FacebookPhotosActivity.refreshLoadingView(this.activity);
    }
}
