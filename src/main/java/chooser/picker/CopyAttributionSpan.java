/*
 * A clickable text span that copies its stored text to the clipboard under the label "attribution"
 * and confirms with a short toast.
 */
package chooser.picker;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import app.core.PlatformCompat;
import chooser.ShareActivity;

public class CopyAttributionSpan extends ClickableSpan {

	public final String text;

	public final ShareActivity activity;

	public CopyAttributionSpan(ShareActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		// The application context is used for both the copy and the toast, not the activity
		// itself.
		PlatformCompat.getInstance().copyToClipboard(activity.getApplicationContext(), "attribution", text);
		final Toast t = Toast.makeText(activity.getApplicationContext(), "Added to clipboard", Toast.LENGTH_SHORT);
		t.show();
	}
}
