/*
 * Drives gallery actions on the app's shared image session: listing items, loading a picture into
 * that session and deleting items. Work runs as tasks posted to one ThreadedLoader's handler, and
 * each task's deliverResult reports through callbacks that refresh the gallery, open the marker
 * screen or show a toast. Async bitmap loads start by showing a progress dialog, which is kept in
 * a field so those callbacks and the dialog listeners can dismiss it. Items with a thumbnail
 * resource id need an extra confirmation before loading and cannot be deleted through
 * confirmDelete.
 */
package app.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import android.app.AlertDialog;

import com.appspot.swisscodemonkeys.image.effects.ImageEffects;

import app.bald.GalleryNavigator;
import app.deform.proto.FaceParams;
import app.image.request.BitmapSaver;
import app.image.request.ImageRequest;
import app.face.warp.BitmapRequest;
import app.face.warp.DeformOptions;
import app.face.warp.LoadTask;
import app.face.warp.ThreadedLoader;
import app.face.warp.WarpConfig;
import app.photo.BitmapHelper;
import app.photo.BitmapPool;
import app.face.editor.res.StringIds;
import app.common.AppLogger;
import app.core.BitmapCallback;

public class ImageEditorPresenter implements GalleryActivity.Presenter {
    public static final String TAG = "H";

    public final WarpConfig imageCache;
    public final ImageRequest imageStore;
    public final ThreadedLoader taskRunner;

    public final BitmapSaver bitmapLoader;
    public final Callbacks.ItemsCallback galleryListener;

    /**
     * openMarker is reached by casting this field to GalleryNavigator, so the host must implement
     * that type too.
     */
    public final ActivityHost changeListener;

    public final Activity activity;

    public ProgressDialog progressDialog;

    public ImageEditorPresenter(Activity activity,
                                Callbacks.ItemsCallback callback,
                                ActivityHost changeListener) {
        // The activity's application must be a WarpApplication, or this cast throws.
        WarpApplication application = (WarpApplication) activity.getApplication();

        this.activity = activity;
        galleryListener = callback;

        imageStore = application.getSession();
        imageCache = WarpApplication.paths;
        this.changeListener = changeListener;

        taskRunner = new ThreadedLoader();
        bitmapLoader = new BitmapSaver(application);

    }

    public void deleteImage(GalleryItem item) {
        try {
            // If this throws, the list reload is skipped and only the toast appears.
            imageStore.callback.onItemReady(item);
            taskRunner.loaderHandler.post(new LoadTask(taskRunner, new LoadListTask(this), null));
        } catch (Exception e) {
            Toast.makeText(activity, StringIds.could_not_delete_image, Toast.LENGTH_LONG).show();
        }
    }

    public void loadItem(BitmapRequest image) {
        showProgress(activity.getString(StringIds.loading));

        // Any other BitmapRequest type throws here, after the progress dialog is already showing.
        GalleryItem item = (GalleryItem) image;
        BitmapCallback<Exception> callback = new EntryLoadedCallback(this, item);
        LoadParams params = newLoadParams();
        populateParams(item, params);

        // loadBitmap decodes from params.uri whenever it is non-null, so resId picks the source
        // only when the data uri is null; here it only decides whether to ask first.
        if (params.resId != null) {

            // show info dialog
            AlertDialog q = new AlertDialog.Builder(activity)
                    .setMessage(StringIds.this_is_just_an_example_image)
                    .setNegativeButton(StringIds.choose_own_image, new LogDismissListener(this))
                    .setPositiveButton(StringIds.use_example_image, new LoadExampleListener(this, params, callback))
                    .setOnCancelListener(new ProgressCancelListener(this))
                    .create();
            AppLogger.showDialog(false, q);
            // The progress dialog stays up behind this one; cancelling this dialog dismisses the
            // spinner through ProgressCancelListener.
            q.show();
        } else {
            loadBitmapAsync(params, callback);
        }
    }

    public void loadList() {
        taskRunner.loaderHandler.post(new LoadTask(taskRunner, new LoadListTask(this), null));
    }

    public void setImage(Uri imageUri, Bitmap bitmap) {
        setImage(imageUri, bitmap, (DeformOptions) null);
    }
    public void setImage(Uri imageUri, Bitmap bitmap, DeformOptions target) {
        if (bitmap == null && imageUri == null)
            throw new IllegalArgumentException(
                    "Both, imageUri and bitmap are null. One of them must be non-null");
        // On the uri path loadBitmap later sets the target to null, because newLoadParams leaves
        // faceParams null.
        imageStore.setTarget(target);
        if (bitmap != null) {
            // Example: an immutable bitmap, or a mutable one in RGB_565, is copied through
            // BitmapPool before scaling; a mutable ARGB_8888 bitmap is scaled as given.
            if (!bitmap.isMutable() || !bitmap.getConfig().equals(Bitmap.Config.ARGB_8888)) {
                bitmap = BitmapPool.getInstance().copyBitmap(bitmap);
            }
            // This path runs synchronously: no progress dialog is shown, and the marker screen
            // opens at once.
            imageStore.setBitmap(ImageEffects.scaleBitmap(bitmap, 640));
            ((GalleryNavigator) changeListener).openMarker();
        } else {
            showProgress(activity.getString(StringIds.loading));

            BitmapCallback<Exception> callback = new BitmapLoadCallback(this);

            LoadParams params = newLoadParams();
            params.uri = imageUri;

            loadBitmapAsync(params, callback);
        }
    }

    public void populateParams(GalleryItem item, LoadParams params) {
        params.uri = item.getDataUri();
        params.resId = item.getThumbnailId();
        // bit 0x10 marks an entry that carries face params
        boolean v = (item.item.bitField & 0x10) == 16;
        params.faceParams = v ? item.item.getFaceParams() : null;
    }

    public void loadBitmapAsync(LoadParams params, BitmapCallback<Exception> callback) {
        taskRunner.loaderHandler.post(new LoadTask(taskRunner, new LoadBitmapTask(this, params, callback), new Void[0]));
    }

    /**
     * Synchronized on the presenter, so two posted loads cannot interleave their writes to
     * imageStore. One of uri or resId must be non-null, and uri wins when both are set.
     */
    public synchronized void loadBitmap(LoadParams params) throws Exception {
        BitmapSaver loader = bitmapLoader;
        Bitmap bitmap;
        Uri uri = params.uri;
        Integer resId = params.resId;
        if (uri != null)
            bitmap = BitmapHelper.loadScaledBitmap(loader.appContext, uri, 640);
        else
            bitmap = BitmapHelper.decodeSampledBitmapResource(loader.appContext.getResources(), 640, resId.intValue());
        // Throwing before any store write leaves the previous bitmap, uri and target in place;
        // LoadBitmapTask passes the exception on to its callback.
        if (bitmap == null)
            throw new Exception("Error loading bitmap");

        imageStore.setBitmap(bitmap);
        imageStore.setUri(params.uri);
        // The target is rewritten on every successful load, so a target from an earlier image
        // never survives a new bitmap.
        if (params.faceParams != null) {
            DeformOptions target = new DeformOptions(params.faceParams);
            imageStore.setTarget(target);
        } else {
            imageStore.setTarget((DeformOptions) null);
        }
    }

    public void confirmDelete(BitmapRequest image) {
        GalleryItem item = (GalleryItem) image;
        // For items with a thumbnail resource id the call does nothing.
        if (item.getThumbnailId() == null) {

            AlertDialog q = new AlertDialog.Builder(activity)
                    .setMessage(StringIds.really_delete_this_image)
                    .setPositiveButton(StringIds.yes, new DeleteConfirmListener(this, item))
                    .setNegativeButton(StringIds.no, new DismissListener(this))
                    .create();
            q.show();
        }
    }

    public static ImageRequest getImageStore(ImageEditorPresenter presenter) {
        return presenter.imageStore;
    }

    public static String getTag() {
        return TAG;
    }

    public static Activity getActivity(ImageEditorPresenter presenter) {
        return presenter.activity;
    }

    public static ActivityHost getChangeListener(ImageEditorPresenter presenter) {
        return presenter.changeListener;
    }

    public static Callbacks.ItemsCallback getGalleryListener(ImageEditorPresenter presenter) {
        return presenter.galleryListener;
    }

    public LoadParams newLoadParams() {
        return new LoadParams();
    }

    /**
     * Mutable holder filled by populateParams or setImage; loadBitmap reads its fields when it
     * runs, not when the task is posted.
     */
    public static class LoadParams {

        public Uri uri;
        public Integer resId;
        public FaceParams faceParams;

        @Override
        public String toString() {
            return new StringBuilder("LoadParams{uri=").append(uri)
                    .append(", resId=").append(resId)
                    .append(", faceParams=").append(faceParams)
                    .append('}')
                    .toString();
        }
    }

    public final void showProgress(String message) {
        // Each call replaces the field, so dismissals made through the field reach only the latest
        // dialog.
        progressDialog = new ProgressDialog(activity);
        // The user cannot cancel it; it closes through dismissSafely calls such as those in
        // BitmapLoadCallback and ProgressCancelListener.
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        progressDialog.show();
    }
}
