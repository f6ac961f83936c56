/*
 * Opens the photo list for the tapped album, passing its path as "id" and its title as "title". It
 * starts that screen for a result using FacebookAlbumsActivity.requestCode, so the albums screen
 * receives whatever the photo screen returns.
 */
package facebook;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.appspot.swisscodemonkeys.facebook.FacebookAlbumsActivity;
import com.appspot.swisscodemonkeys.facebook.FacebookPhotosActivity;

public class AlbumClickListener implements AdapterView.OnItemClickListener {
    public final FacebookAlbumsActivity activity;
    public final ArrayAdapter adapter;

    public AlbumClickListener(final FacebookAlbumsActivity activity, final ArrayAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
        // Assumes every adapter item is an Album; the position is used directly as the adapter
        // index.
        final FacebookAlbumsActivity.Album album = (FacebookAlbumsActivity.Album) this.adapter.getItem(i);
        final Intent intent = new Intent(this.activity, FacebookPhotosActivity.class);
        intent.putExtra("id", album.path);
        intent.putExtra("title", album.title);
        this.activity.startActivityForResult(intent, FacebookAlbumsActivity.requestCode);
    }
}
