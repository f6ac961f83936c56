/*
 * Dialog button listener that discards the alert with true, then opens the alert's url from the
 * given activity using the alert's openMode.
 */
package app.ads;

import app.common.AppLogger;

import android.app.Activity;
import android.content.DialogInterface;

import app.proto.AppAlert;

public class OpenPageClickListener implements DialogInterface.OnClickListener {
	public final AppAlert ad;
	public final Activity activity;

	public OpenPageClickListener(AppAlert ad, Activity activity) {
		this.ad = ad;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppAlertManager.discard(ad, true);
		AppLogger.openPage(activity, ad.url, ad.openMode);
	}
}
