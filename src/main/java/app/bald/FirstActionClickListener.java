/*
 * Click handler that sends any click on its view to the held BadResultActivity's requestExport,
 * whichever view was clicked.
 */
package app.bald;

import android.view.View;

import com.appspot.swisscodemonkeys.libbald.BadResultActivity;

public class FirstActionClickListener implements View.OnClickListener {

	public final BadResultActivity activity;

	public FirstActionClickListener(BadResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestExport();
	}
}
