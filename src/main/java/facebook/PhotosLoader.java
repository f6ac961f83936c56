/*
 * Loads a Facebook user's photos for a Graph path one page at a time and shows each as a grid
 * cell. A single params bundle is kept across pages: the constructor sets the page size and, for
 * /me/photos, the tagged type. fetchPage adds the requested fields before each request.
 * PhotosPageCallback writes the next "after" cursor into the same bundle, so each fetch continues
 * where the last one ended.
 */
package facebook;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.appspot.swisscodemonkeys.facebook.FacebookPhotosActivity;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import app.R;
import app.core.ImageDownloader;

import ui.paging.ItemList;
import ui.paging.PagedLoader;

public class PhotosLoader extends PagedLoader<FacebookPhotosActivity.Photo> {
    public static final String TAG = PhotosLoader.class.getSimpleName();
    public final String graphPath;
    public final Bundle params;

    public PhotosLoader(final Activity activity, final String graphPath) {
        super(activity, new ItemList<FacebookPhotosActivity.Photo>());
        this.graphPath = graphPath;
        this.params = new Bundle();
        // Asks for 27 photos per page.
        this.params.putString("limit", Integer.toString(27));
        if (graphPath.equals("/me/photos")) {
            this.params.putString("type", "tagged");
        }
        this.loadingLayoutId = R.layout.scm_fb_loading;
    }

    @Override
    public PagedLoader.Page<FacebookPhotosActivity.Photo> fetchPage(final String state) {
        final PagedLoader.Page<FacebookPhotosActivity.Photo> pageCallback = new PagedLoader.Page<>();
        final GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), this.graphPath, new PhotosPageCallback(this, pageCallback));
        this.params.putString("fields", "id,picture,images");
        request.setParameters(this.params);
        request.setVersion("v2.4");
        request.executeAndWait();
        return pageCallback;
    }

    // Each cell shows the photo's thumbnail, square, filling its grid column.
    @Override
    public View getItemView(final int position, final View convertView, final ViewGroup parent) {
        final ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(this.activity);
        // The cell height is 120 density-independent pixels, e.g. 240 px at density 2.0.
        final int size = (int) (120 * this.activity.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Clears the recycled cell first, so an old thumbnail doesn't show while the new one
        // loads.
        view.setImageDrawable(null);
        ImageDownloader.getInstance().load(view, this.items.get(position).thumbUrl);
        return view;
    }

    @Override
    public View.OnClickListener createRetryListener() {
        return new RetryClickListener(this);
    }

    /**
     * Lets PhotosPageCallback store the next cursor in this loader's bundle.
     */
    public static Bundle getParams(final PhotosLoader loader) {
        return loader.params;
    }
}
