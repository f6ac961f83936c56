/*
 * Routes the outcome of the albums Graph request. A null response or one carrying an error goes to
 * onAlbumsError, with the error or null. Otherwise the raw response text goes to onAlbumsLoaded.
 */
package facebook;

import com.appspot.swisscodemonkeys.facebook.FacebookAlbumsActivity;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public class AlbumsRequestCallback implements GraphRequest.Callback {
    public final FacebookAlbumsActivity activity;

    public AlbumsRequestCallback(final FacebookAlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(final GraphResponse response) {
        if (response == null || response.getError() != null) {
            FacebookAlbumsActivity.onAlbumsError(this.activity, response == null ? null : response.getError());
        } else {
            FacebookAlbumsActivity.onAlbumsLoaded(this.activity, response.getRawResponse());
        }
    }
}
