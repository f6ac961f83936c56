/*
 * Click handler that opens the marker editor through the held BadResultActivity whenever its view
 * is clicked, whichever view it is.
 */
package app.bald;

import android.view.View;

import com.appspot.swisscodemonkeys.libbald.BadResultActivity;

public class SecondActionClickListener implements View.OnClickListener {

	public final BadResultActivity activity;

	public SecondActionClickListener(BadResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openMarkerEditor();
	}
}
