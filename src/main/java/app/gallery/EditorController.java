/*
 * Editor-side coordinator that ties the application's session, paths and activity to a cache
 * writer and a storage-permission helper. A save starts in saveEntry, which shows a progress
 * dialog and runs SaveTask. That task calls buildSaveParams and entryLoader on a worker thread,
 * then calls hideProgress when done. The constructor reads the application's session and its
 * bitmap check before storing anything else, so a controller exists only for a session that passes
 * requireBitmap.
 */
package app.gallery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.HandlerThread;

import app.core.StoragePermissionHelper;
import app.face.warp.BooleanCallback;
import app.face.warp.ResultCallback;
import app.face.warp.WarpCacheWriter;
import app.face.warp.WarpConfig;
import app.image.request.ImageRequest;
import app.res.drawable.StringIds;
import app.common.AppLogger;

public class EditorController implements BooleanCallback {
    public ProgressDialog progressDialog;
    public final WarpConfig paths;
    public final ImageRequest session;
    public final Activity activity;
    public final ResultListener callbacks;
    public final WarpCacheWriter entryLoader;
    public final StoragePermissionHelper taskRunner;

    static {
        EditorController.class.getSimpleName();
    }

    public EditorController(Activity activity, ResultListener callbacks) throws ImageRequest.MissingBitmapException {
        WarpApplication warpApplication = (WarpApplication) activity.getApplication();
        // Static field set in WarpApplication.onCreate, so the application must have been created
        // before any controller.
        paths = WarpApplication.paths;
        session = warpApplication.getSession();
        // The constructor declares ImageRequest.MissingBitmapException for this call; if it
        // throws, no controller is returned.
        session.requireBitmap();
        this.activity = activity;
        this.callbacks = callbacks;
        entryLoader = createEntryLoader(activity);
        taskRunner = new StoragePermissionHelper(activity);
        Handler handler = new Handler();
        HandlerThread handlerThread = new HandlerThread("loader");
        handlerThread.start();
        new Handler(handlerThread.getLooper());
        handlerThread.quit();
    }

    /**
     * Static entry point used by SaveCallback after permission is granted; the dialog shown here
     * is dismissed by SaveTask.onPostExecute through hideProgress.
     */
    public static void saveEntry(EditorController controller, ResultCallback resultCallback) {
        controller.showProgress(controller.activity.getString(StringIds.saving));
        new SaveTask(controller, resultCallback).execute(new Void[0]);
    }

    public WarpCacheWriter.WarpRequest buildSaveParams() {
        WarpCacheWriter.WarpRequest warpRequest = new WarpCacheWriter.WarpRequest();
        // Original and warped both point at the same session bitmap, and the session's target is
        // passed as the warp options.
        warpRequest.warped = warpRequest.original = session.bitmap;
        warpRequest.warpOptions = session.target;
        warpRequest.prefix = paths.rootDir;
        warpRequest.originalSuffix = paths.defaultSubDir;
        warpRequest.warpedSuffix = paths.originalName;
        return warpRequest;
    }

    /**
     * BooleanCallback result is stored straight into the session's loaded flag.
     */
    @Override
    public void onResult(boolean loaded) {
        session.loaded = loaded;
    }

    public static Activity getActivity(EditorController controller) {
        return controller.activity;
    }

    public WarpCacheWriter createEntryLoader(Activity activity) {
        return new WarpCacheWriter(activity.getApplicationContext(), paths);
    }

    /**
     * Synchronized with hideProgress so showing and clearing the shared progressDialog reference
     * cannot interleave; a second call replaces the reference without dismissing the first dialog.
     */
    public synchronized void showProgress(String str) {
        progressDialog = ProgressDialog.show(activity, "", str, true, false);
    }

    /**
     * Dismisses through AppLogger.dismissSafely and then drops the reference, so a later call
     * passes null to dismissSafely.
     */
    public synchronized void hideProgress() {
        AppLogger.dismissSafely(progressDialog);
        progressDialog = null;
    }

    public void finishActivity() {
        activity.finish();
    }
}
