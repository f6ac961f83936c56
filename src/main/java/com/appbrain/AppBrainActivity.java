package com.appbrain;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import app.ads.Screen;

/**
 * The ad SDK's own activity: hosts one of its screens (offer wall, full-screen offer, redirect
 * page) full screen, like OfferWallDialogFragment does in a dialog. Its translucent theme lets the
 * app show around the screen.
 */
public class AppBrainActivity extends Activity implements Screen.ScreenHost {
    public final Screen.ScreenController state = new Screen.ScreenController();

    /**
     * Opens the screen named in the arguments (SdkUtil.startScreen) over the activity.
     */
    public static void start(Activity activity, Bundle args) {
        activity.startActivity(new Intent(activity, AppBrainActivity.class).putExtras(args));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Screen.wrapView(state.createView(this, savedInstanceState)));
    }

    @Override
    public boolean canClose() {
        return true;
    }

    /**
     * The activity shows its screen before it is visible.
     */
    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Bundle getArguments() {
        Bundle args = getIntent().getExtras();
        return args == null ? new Bundle() : args;
    }

    @Override
    public boolean isClosed() {
        return isFinishing();
    }

    /**
     * The screen is in the SDK's own activity already.
     */
    @Override
    public boolean openInActivity() {
        return false;
    }

    /**
     * Back is the screen's while it is active; otherwise it closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (!state.isActive()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong("StartTime", state.startTime);
        if (state.screen != null) {
            state.screen.saveState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View view = state.screen == null ? null : state.screen.getOverlayView();
        if (view != null) {
            setContentView(Screen.wrapView(view));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        state.resume();
    }

    @Override
    protected void onPause() {
        state.pause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (state.screen != null) {
            Screen.markDismissed(state.screen);
            state.screen.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        state.destroy();
        super.onDestroy();
    }
}
