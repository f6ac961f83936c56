/*
 * Collects the activity's share images off the main thread, then offers them in a chooser as a
 * mail with several attachments. doInBackground returns the caught exception, or null, instead of
 * throwing. onPostExecute casts that value back to Exception and uses it to choose between an
 * error toast and the send intent.
 */
package app.bald;

import android.content.Intent;
import android.widget.Toast;

import app.ads.PrefsStore;
import app.core.BackgroundTask;

import com.appspot.swisscodemonkeys.libbald.BadResultActivity;

import java.util.ArrayList;

public class SendImagesTask extends BackgroundTask {

	public final SendImagesController owner;
	public final ArrayList images;

	public SendImagesTask(SendImagesController controller, ArrayList images) {
		this.owner = controller;
		this.images = images;
	}

	@Override
	public Object doInBackground(Object[] params) {
		Exception exception;
		try {
			// Any exception from shareImages is caught and returned, so a failure reaches the
			// toast branch rather than escaping the task.
			images.addAll(owner.activity.shareImages());
			exception = null;
		} catch (Exception e) {
			exception = e;
		}
		return exception;
	}

	@Override
	public void onPostExecute(Object _ex) {
		Exception exception = (Exception) _ex;
		if (exception != null) {
			Toast.makeText(owner.activity, StringIds.error_while_sending_images, Toast.LENGTH_LONG)
						 .show();
		} else {
			Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			intent.setType("text/plain");

			// The recipient comes from the remote string setting, with a fixed fallback address.
			intent.putExtra(Intent.EXTRA_EMAIL,
					new String[]{PrefsStore.Holder.instance.getString("badresult_email",
							"feedback@mail.example")
					});

			// The subject is the current preview path from the activity's controller.
			intent.putExtra(Intent.EXTRA_SUBJECT,
					BadResultActivity.getController(owner.activity).getPreviewPath());
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);

			owner.activity.startActivity(
					Intent.createChooser(intent, owner.activity.getString(StringIds.send_mail_to_developer)));
		}
	}
}
