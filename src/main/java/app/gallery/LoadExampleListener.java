/*
 * Positive button of the example-image dialog built in loadItem: it posts the already populated
 * load params with the entry callback. The progress dialog shown by loadItem stays in place
 * meanwhile.
 */
package app.gallery;

import android.content.DialogInterface;

import app.core.BitmapCallback;

public class LoadExampleListener implements DialogInterface.OnClickListener {

    public final ImageEditorPresenter owner;
    public final ImageEditorPresenter.LoadParams params;
    public final BitmapCallback<Exception> callback;

    public LoadExampleListener(ImageEditorPresenter owner, ImageEditorPresenter.LoadParams params, BitmapCallback<Exception> callback) {
        this.owner = owner;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.loadBitmapAsync(params, callback);
    }
}
