package app.core;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * A listener which starts the update action when the user clicks the positive
 * button in the popup.
 */
public class UpdateClickListener implements DialogInterface.OnClickListener {

	public final String url;
	public final UpdateChecker updateChecker;

	public UpdateClickListener(UpdateChecker updateChecker, String url) {
		this.updateChecker = updateChecker;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = UpdateChecker.buildUpdateIntent(UpdateChecker.getContext(updateChecker), url);
		UpdateChecker.getContext(updateChecker).startActivity(intent);
	}
}
