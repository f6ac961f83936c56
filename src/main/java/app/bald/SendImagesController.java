/*
 * Handles the storage-permission result for sending images: a denial shows a short error toast,
 * while a grant starts a SendImagesTask.
 */
package app.bald;

import android.widget.Toast;

import app.core.StoragePermissionHelper;

import com.appspot.swisscodemonkeys.libbald.BadResultActivity;

import java.util.ArrayList;

public class SendImagesController implements StoragePermissionHelper.PermissionCallback {

	public final BadResultActivity activity;

	public SendImagesController(BadResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGranted() {
		// The list starts empty; the task fills it in the background and later attaches it to the
		// mail intent.
		final ArrayList images = new ArrayList<>();

		new SendImagesTask(this, images).execute(new Void[0]);
	}

	@Override
	public void onDenied() {
		Toast.makeText(activity, StringIds.error_while_sending_images, Toast.LENGTH_SHORT).show();
	}

}
