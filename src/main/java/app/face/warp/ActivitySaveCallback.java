package app.face.warp;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import app.deform.proto.EntryProto;
import app.photo.BitmapHelper;
import app.res.drawable.Strings;

/**
 * Shares the saved image once saving has succeeded.
 */
public class ActivitySaveCallback implements ResultCallback {

    public final BooleanCallback edited;
    public final Activity activity;

    @Override
    public void onFailure(Exception exc) {
        // A WarpException shows the permission message; any other exception shows the generic save
        // error.
        Toast.makeText(this.activity, exc instanceof WarpException ? Strings.save_error_permission : Strings.could_not_save_file, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(EntryProto entry) {
        // The edit counts as saved before sharing. entry.warped is the saved result's URI
        // string, and the file is shared as JPEG.
        this.edited.onResult(false);
        Uri uri = Uri.parse(entry.warped);
        ShareUtils.shareImage(this.activity, uri, BitmapHelper.ImageFormat.JPEG.mimeType, true);
    }

    public ActivitySaveCallback(Activity activity, BooleanCallback callback) {
        this.edited = callback;
        this.activity = activity;
    }
}
