/*
 * Starts the bald app's screens from a host activity, implementing ActivityHost so gallery code
 * can move between screens without knowing the concrete activity classes. Each method builds an
 * explicit Intent against the held activity and starts it. The AndFinish variants also close the
 * host afterwards, so pressing back does not return to it. onEntryLoaded runs after a gallery
 * entry loads: a failure shows a long toast, and success opens the effect screen.
 */
package app.bald;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.libbald.BadResultActivity;
import com.appspot.swisscodemonkeys.libbald.BaldEffectActivity;
import com.appspot.swisscodemonkeys.libbald.BaldGalleryActivity;
import com.appspot.swisscodemonkeys.libbald.BaldMarkerActivity;

import app.face.warp.ShareUtils;
import app.gallery.ActivityHost;
import app.gallery.GalleryItem;

public class GalleryNavigator implements ActivityHost {

	public final Activity activity;

	static {
		GalleryNavigator.class.getSimpleName();
	}

	public GalleryNavigator(Activity activity) {
		this.activity = activity;
	}

	public Class<? extends BaldEffectActivity> getEffectActivityClass() {
		return BaldEffectActivity.class;
	}

	public void openBadResult() {
		Intent intent = new Intent(activity, BadResultActivity.class);
		activity.startActivity(intent);
	}

	public void openMarker() {
		Intent intent = new Intent(activity, BaldMarkerActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * On success the held activity must be a BaldGalleryActivity, because it is cast for the
	 * face-share check; the tutorial extra is added only for face shares.
	 */
	public void onEntryLoaded(GalleryItem item, Exception exception) {
		if (exception != null) {
			Toast.makeText(activity, "Could not load entry", Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(activity, getEffectActivityClass());
			if (ShareUtils.isFaceShare((BaldGalleryActivity)activity)) {
				intent.putExtra("extra_show_tutorial", true);
			}
			activity.startActivity(intent);
		}
	}

	public void openMarkerAndFinish() {
		Intent intent = new Intent(activity, BaldMarkerActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	public void openEffectAndFinish() {
		Intent intent = new Intent(activity, BaldEffectActivity.class);
		// Reuse a running instance and close the activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		intent.putExtra("extra_show_tutorial", true);
		activity.startActivity(intent);
		activity.finish();
	}
}
