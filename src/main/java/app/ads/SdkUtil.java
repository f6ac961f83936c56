package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Helpers for the SDK's own screens.
 */
public final class SdkUtil {
    private SdkUtil() {
    }

    /**
     * Puts the view centered into a new root layout.
     */
    public static View createRootView(View view, View.OnClickListener outsideClickListener) {
        FrameLayout root = new FrameLayout(view.getContext());
        root.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (outsideClickListener != null) {
            root.setOnClickListener(outsideClickListener);
        }
        return root;
    }

    /**
     * The context the screen's views are made with.
     */
    public static Context wrapContext(Activity activity) {
        return activity;
    }

    /**
     * Creates the screen the host was started for. This build has no SDK screen kinds, so the
     * host gets none and shows its fallback.
     */
    public static Screen createScreen(Screen.ScreenHost host) {
        return null;
    }

    /**
     * The chance of skipping an event interstitial when the event sets none.
     */
    public static double defaultOfferwallChance() {
        return 0.0;
    }
}
