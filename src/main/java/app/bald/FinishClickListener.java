/*
 * Click handler that finishes the held BadResultActivity, closing that screen whenever the view it
 * is attached to is clicked.
 */
package app.bald;

import android.view.View;

import com.appspot.swisscodemonkeys.libbald.BadResultActivity;

/**
 * Closes the activity.
 */
public class FinishClickListener implements View.OnClickListener {

	public final BadResultActivity activity;

	public FinishClickListener(BadResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
