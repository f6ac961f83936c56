package app.ads;

import android.view.View;

/**
 * Listener to be notified when the toggle is clicked.
 */
public class ToggleClickListener implements View.OnClickListener {
    public final ToggleControl target;

    public ToggleClickListener(ToggleControl toggle) {
        target = toggle;
    }

    @Override
    public void onClick(View view) {
        // Each click hands the held control to ToggleControl.toggle.
        ToggleControl.toggle(target);
    }
}
