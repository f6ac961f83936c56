/*
 * Fills each album row with the title, photo count and cover image from the album at that
 * position, reusing a recycled row view when the list passes one in.
 */
package facebook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.facebook.FacebookAlbumsActivity;

import app.core.ImageDownloader;

import app.R;

import java.util.Locale;

public class AlbumAdapter extends ArrayAdapter<FacebookAlbumsActivity.Album> {
    public final FacebookAlbumsActivity activity;

    public AlbumAdapter(final FacebookAlbumsActivity activity, final Context context, final int itemLayout) {
        super(context, itemLayout);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View result = convertView;

        if (result == null) {
            result = this.activity.getLayoutInflater().inflate(R.layout.scm_album_item, parent, false);
        }

        final TextView name = (TextView) result.findViewById(R.id.album_name);
        final TextView count = (TextView) result.findViewById(R.id.count);
        final ImageView icon = (ImageView) result.findViewById(R.id.albumIcon);
        final FacebookAlbumsActivity.Album album = this.getItem(position);

        // A null album clears every field, and the image loader then receives a null URL.
        name.setText(album == null ? null : album.title);
        // A count of 0 shows no text; otherwise it is formatted for the default locale, e.g. 12
        // gives "12".
        count.setText(album == null || album.count == 0 ? null : String.format(Locale.getDefault(), "%d", album.count));
        // Clears the previous cover first, so a recycled row doesn't show another album's image
        // while the new one loads.
        icon.setImageDrawable(null);
        ImageDownloader.getInstance().load(icon, album == null ? null : album.coverUrl);

        return result;
    }
}
