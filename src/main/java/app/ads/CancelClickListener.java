/*
 * Dialog button listener that discards its alert with false, as DismissClickListener does;
 * OpenPageClickListener passes true instead.
 */
package app.ads;

import android.content.DialogInterface;

import app.proto.AppAlert;

public class CancelClickListener implements DialogInterface.OnClickListener {
	public final AppAlert ad;

	public CancelClickListener(AppAlert ad) {
		this.ad = ad;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppAlertManager.discard(ad, false);
	}
}
