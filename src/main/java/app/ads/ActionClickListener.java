/*
 * Click listener that dismisses the AdScreen it was built with, whichever view reports the click.
 */
package app.ads;

import android.view.View;

/**
 * Dismisses the ad screen when clicked.
 */
public class ActionClickListener implements View.OnClickListener {

    public final AdScreen adView;
    public ActionClickListener(AdScreen adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View view) {
        adView.dismiss();
    }
}
