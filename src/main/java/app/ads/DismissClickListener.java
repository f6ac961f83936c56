/*
 * Dialog button listener that discards its alert with false, the same call CancelClickListener
 * makes for its button.
 */
package app.ads;

import android.content.DialogInterface;

import app.proto.AppAlert;

public class DismissClickListener implements DialogInterface.OnClickListener {
	public final AppAlert ad;

	public DismissClickListener(AppAlert ad) {
		this.ad = ad;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppAlertManager.discard(ad, false);
	}
}
