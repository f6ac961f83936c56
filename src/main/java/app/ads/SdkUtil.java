package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.core.DeviceUtil;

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
     * Creates the screen the host was started for, named by its "screen" argument (startScreen);
     * an unknown kind gets none, and the host shows its fallback.
     */
    public static Screen createScreen(Screen.ScreenHost host) {
        switch (host.getArguments().getString("screen", "")) {
            case "offerwall":
                return new OfferwallHost(host);
            case "interstitial":
                return new AdScreen(host);
            case "redirect":
                return new RedirectHandler(host);
            default:
                return null;
        }
    }

    /**
     * Opens a screen of the given kind over the activity, in a dialog or in the SDK's own
     * activity (AppBrainFragmentLauncher).
     */
    public static void startScreen(Activity activity, String kind, Bundle args) {
        args.putString("screen", kind);
        DeviceUtil.runOnMainThread(new AppBrainFragmentLauncher(activity, args));
    }

    /**
     * The chance of skipping an event interstitial when the event sets none.
     */
    public static double defaultOfferwallChance() {
        return 0.0;
    }
}
