/*
 * Abstract base for editor screens. onCreate lets the subclass build its EditorController through
 * initPresenter, and closes the screen when no bitmap is available. A back press either finishes
 * at once or, when the session image was modified, shows a three-button dialog asking whether to
 * save it. Permission results are passed on to the controller's task runner.
 */
package app.gallery;

import android.app.AlertDialog;
import android.os.Bundle;

import app.warp.core.R;
import app.image.request.ImageRequest;
import app.core.BaseActivity;

public abstract class BaseGalleryActivity extends BaseActivity implements ResultListener {
    public static final String TAG = BaseGalleryActivity.class.getSimpleName();

    /**
     * Must be assigned by initPresenter before back presses or permission results arrive, because
     * both handlers read it directly.
     */
    public EditorController editorPresenter;

    public abstract EditorController createPresenter() throws ImageRequest.MissingBitmapException;

    public abstract void initPresenter(Bundle savedInstanceState) throws ImageRequest.MissingBitmapException;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            initPresenter(savedInstanceState);
        } catch (ImageRequest.MissingBitmapException e) {
            // A MissingBitmapException means there is no image to edit, so the activity closes
            // rather than showing an empty editor.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        EditorController presenter = this.editorPresenter;
        // Ask whether to save only when the image was modified
        if (presenter.session.modified) {
            AlertDialog.Builder builder = new AlertDialog.Builder(presenter.activity);
            builder.setPositiveButton(R.string.yes, new ConfirmSaveListener(presenter));
            builder.setNeutralButton(R.string.cancel, new DismissListener2(presenter));
            builder.setNegativeButton(R.string.no, new ExitListener(presenter));
            builder.setMessage(R.string.save_image_question);
            builder.show();
        } else {
            presenter.finishActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        editorPresenter.taskRunner.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
