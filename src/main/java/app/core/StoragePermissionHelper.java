/*
 * Gets read and write external storage permission before calling back. Android 10 and later skip
 * the check.
 */
package app.core;

import android.app.Activity;

public class StoragePermissionHelper {

    public final Activity activity;
    public PermissionCallback callback;

    public interface PermissionCallback {
        void onGranted();
        void onDenied();
    }

    public StoragePermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestStoragePermission(PermissionCallback callback) {
        // From Android 10 the images go through MediaStore, which needs neither permission (and
        // from 13 on they are never granted).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) { callback.onGranted(); return; }
        if (isGranted(new int[]{
                this.activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE"),
                this.activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
        })) {
            callback.onGranted();
        } else {
            this.callback = callback;
            this.activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_CODE);
        }
    }

    public static boolean isGranted(int[] array) {
        // Grants count only when there are exactly two results and both equal 0
        // (PERMISSION_GRANTED). Example: {0, -1} and an empty array are both refused.
        if (array.length != 2 || array[0] != 0 || array[1] != 0) {
            return false;
        }
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code, or with no pending callback, are ignored. The
        // callback is cleared before it runs, so a repeated result cannot fire it twice.
        if (requestCode == REQUEST_CODE && this.callback != null) {
            PermissionCallback pending = this.callback;
            this.callback = null;
            if (isGranted(grantResults)) {
                pending.onGranted();
                return;
            }
            pending.onDenied();
        }
    }

    /**
     * Assigned once when the class loads, from DeviceUtil's shared counter.
     */
    public static final int REQUEST_CODE = DeviceUtil.nextRequestCode();

}
