/*
 * Lists the user's Facebook photo albums so that one can be picked. requestLogin shows a loading
 * layout and sends an asynchronous Graph request for /me/albums. The static onAlbumsLoaded and
 * onAlbumsError entry points pass the reply on. A successful reply goes to showAlbums, which swaps
 * the content for a ListView; an error goes to handleError, which shows a toast and closes the
 * activity. onActivityResult passes a successful result from the activity started with requestCode
 * back to this activity's caller.
 */
package com.appspot.swisscodemonkeys.facebook;

import app.common.AppLogger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;

import app.core.DeviceUtil;

import facebook.AlbumAdapter;
import facebook.AlbumClickListener;
import facebook.AlbumsRequestCallback;
import facebook.FacebookBaseActivity;

import fbphotos.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAlbumsActivity extends FacebookBaseActivity
{
    public static final String TAG = FacebookAlbumsActivity.class.getSimpleName();

    /**
     * Obtained once when the class loads and compared against in onActivityResult.
     */
    public static final int requestCode = DeviceUtil.nextRequestCode();

    /**
     * One list row: path is the Graph path of the album's photos, count is 0 when the reply omits
     * it, and coverUrl stays null without a cover picture.
     */
    public static class Album
    {
        public String title;
        public String path;
        public int count;
        public String coverUrl;
    }

    @Override
    public void requestLogin() {
        setContentView(R.layout.scm_fb_loading);
        Bundle bundle = new Bundle();
        // Limits the reply to these fields, with id, link and picture nested under cover_photo.
        bundle.putString("fields", "id,name,count,cover_photo{id,link,picture},type");
        GraphRequest request = GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "/me/albums", new AlbumsRequestCallback(this));
        request.setParameters(bundle);
        request.setVersion("v2.4");
        request.executeAsync();
    }

    public final void showAlbums(String response)
    {
        ArrayAdapter<Album> adapter = new AlbumAdapter(this, this, 0);
        // This fixed entry is always first and bypasses the count filter below, so it is listed
        // even though its count is 0.
        Album photosOfYouAlbum = new Album();
        photosOfYouAlbum.title = "Photos of You";
        photosOfYouAlbum.path = "/me/photos";
        adapter.add(photosOfYouAlbum);
        try
        {
            JSONObject json = new JSONObject(response);
            JSONArray albums = json.getJSONArray("data");
            for (int i = 0; i < albums.length(); i++)
            {
                // A per-album try, so one malformed entry is logged and skipped while the rest are
                // still read.
                try
                {
                    JSONObject albumObj = albums.getJSONObject(i);
                    Album album = new Album();
                    album.title = albumObj.getString("name");
                    // An album with id 123 yields the path /123/photos.
                    album.path = "/" + albumObj.getString("id") + "/photos";
                    album.count = albumObj.has("count") ? albumObj.getInt("count") : 0;
                    if (albumObj.has("cover_photo"))
                    {
                        JSONObject cover = albumObj.getJSONObject("cover_photo");
                        if (cover.has("picture"))
                            album.coverUrl = cover.getString("picture");
                    }
                    // Albums with a missing or zero count are left out.
                    if (album.count > 0)
                        adapter.add(album);
                }
                catch (JSONException x)
                {
                    AppLogger.logException(x);
                }
            }
        }
        catch (JSONException x)
        {
            // If the reply is not a JSON object with a data array, the list is still shown,
            // holding only the fixed entry.
            AppLogger.logException(x);
        }
        ListView listView = new ListView(this);
        listView.setDivider(null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AlbumClickListener(this, adapter));
        setContentView(listView);
    }

    public final void handleError(FacebookRequestError error)
    {
        String errorMessage = "There was an error loading your photos.";
        // Appends the SDK's message only when both the error and its message are non-null;
        // otherwise the generic text is shown alone.
        if (error != null && error.getErrorMessage() != null)
            errorMessage += " " + error.getErrorMessage();
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.facebook_albums);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the static field, so this.requestCode is needed to compare against
        // the class's own code.
        if (requestCode == this.requestCode) {
            // RESULT_OK forwards the data and finishes. Result code 1 finishes without setting a
            // result. Any other code, such as RESULT_CANCELED, returns and leaves the album list
            // open.
            if (resultCode == Activity.RESULT_OK)
                setResult(Activity.RESULT_OK, data); // forward to caller
            else if (resultCode != 1) {
                return;
            }
            finish();
        }
    }

    public static void onAlbumsError(FacebookAlbumsActivity facebookAlbumsActivity, FacebookRequestError error) {
        facebookAlbumsActivity.handleError(error);
    }

    public static void onAlbumsLoaded(FacebookAlbumsActivity facebookAlbumsActivity, String responseText) {
        facebookAlbumsActivity.showAlbums(responseText);
    }
}
