package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A banner's loader and presenter; its ViewableCallback is the view it shows the ad in.
 */
public interface Viewable {
	interface ViewableCallback {
		boolean canShowAd();

		Context getContext();

		void addAdView(View adView, FrameLayout.LayoutParams layoutParams);

		int getWidth();

		int getHeight();

		boolean isEditMode();
	}
	void show();
	void hide();
	void measure(int width, int height);
	void pause();
	void resume();
}
