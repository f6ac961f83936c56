package app.face.warp;

import android.app.Activity;
import android.widget.Toast;

import app.deform.proto.EntryProto;
import app.res.drawable.Strings;

/**
 * Finishes the activity after a successful save, if requested.
 */
public class FinishingSaveCallback implements ResultCallback {

    public final BooleanCallback edited;
    public final Activity activity;
    public final boolean finishOnSave;

    @Override
    public void onFailure(Exception exc) {
        // A WarpException shows the permission message; any other exception shows the generic save
        // error.
        Toast.makeText(this.activity, exc instanceof WarpException ? Strings.save_error_permission : Strings.could_not_save_file, Toast.LENGTH_SHORT).show();
    }

    public FinishingSaveCallback(Activity activity, BooleanCallback callback, boolean exitOnSave) {
        this.edited = callback;
        this.activity = activity;
        this.finishOnSave = exitOnSave;
    }

    @Override
    public void onSuccess(EntryProto entry) {
        // The edit counts as saved whether or not the activity finishes.
        this.edited.onResult(false);
        if (this.finishOnSave) {
            this.activity.finish();
        }
    }
}
