/*
 * Turns one Graph photos response into Photo entries on the page, then decides whether more pages
 * follow. A null response, a response with an error, or missing JSON fields all end in a
 * RuntimeException instead of a partial result.
 */
package facebook;

import com.appspot.swisscodemonkeys.facebook.FacebookPhotosActivity;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import ui.paging.PagedLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotosPageCallback implements GraphRequest.Callback {
    public final PhotosLoader loader;
    public final PagedLoader.Page<FacebookPhotosActivity.Photo> pageCallback;

    public PhotosPageCallback(final PhotosLoader loader, final PagedLoader.Page<FacebookPhotosActivity.Photo> pageCallback) {
        this.loader = loader;
        this.pageCallback = pageCallback;
    }

    @Override
    public void onCompleted(final GraphResponse graphResponse) {
        if (graphResponse == null || graphResponse.getError() != null) {
            final FacebookRequestError error = graphResponse == null ? null : graphResponse.getError();
            // An error message is appended only when one is available.
            throw new RuntimeException("Error while loading." + (error == null ? "" : " " + error.getErrorMessage()));
        }

        try {
            final JSONObject jsonObject = graphResponse.getJSONObject();
            final JSONArray data = jsonObject.getJSONArray("data");
            for (int i = 0; i < data.length(); ++i) {
                final JSONObject photoObject = data.getJSONObject(i);
                final FacebookPhotosActivity.Photo photo = new FacebookPhotosActivity.Photo();
                photo.thumbUrl = photoObject.getString("picture");
                // The full-size URL comes from the first entry of "images"; an empty array throws
                // a JSONException, which is wrapped below.
                final JSONArray images = photoObject.getJSONArray("images");
                final JSONObject fullImage = images.getJSONObject(0);
                photo.fullUrl = fullImage.getString("source");
                this.pageCallback.items.add(photo);
            }

            final JSONObject pagingObject = jsonObject.optJSONObject("paging");
            // The page is the last one when "paging" is absent or has no "next". For example,
            // paging with cursors.after "X" and a next link marks the page as not last and stores
            // "X" as the next "after".
            this.pageCallback.isLast = pagingObject == null || !pagingObject.has("next");
            if (!this.pageCallback.isLast) {
                final JSONObject cursorsObject = pagingObject.getJSONObject("cursors");
                final String cursor = cursorsObject.getString("after");
                PhotosLoader.getParams(this.loader).putString("after", cursor);
            }
        } catch (final JSONException e) {
            throw new RuntimeException("Error while parsing ", e);
        }
    }
}
