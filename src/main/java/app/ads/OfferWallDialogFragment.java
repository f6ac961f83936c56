/*
 * Shows a screen in a translucent dialog without a title bar and forwards the fragment lifecycle
 * to a ScreenController, which creates the view and tracks the current screen. Saving, pausing,
 * resuming, stopping and destroying each pass through to the controller or its screen. On a
 * configuration change, the screen's overlay view replaces the dialog content.
 */
package app.ads;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appbrain.AppBrainActivity;

import app.core.DeviceUtil;

/**
 * Full screen translucent dialog fragment hosting a screen.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class OfferWallDialogFragment extends DialogFragment implements Screen.ScreenHost {

  public final Screen.ScreenController state = new Screen.ScreenController();

  public static Screen.ScreenController getState(OfferWallDialogFragment fragment) {
    return fragment.state;
  }

  @Override
  public boolean canClose() {
    return false;
  }

  @Override
  public boolean openInActivity() {
    // The same arguments go to a full activity only when DeviceUtil allows one; otherwise false is
    // returned.
    if (DeviceUtil.canShowActivity(getActivity())) {
      AppBrainActivity.start(getActivity(), getArguments());
      return true;
    }
    return false;
  }

  @Override
  public android.content.Context getContext() {
    return getActivity();
  }

  @Override
  public boolean isClosed() {
    return !isAdded();
  }

  @Override
  public void close() {
    // Allowing state loss lets close run even after the instance state has been saved.
    dismissAllowingStateLoss();
  }

  @Override
  public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
    final BackPressDialog dialog = new BackPressDialog(this,
        getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
    SystemUtils.setupDialog(dialog);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return Screen.wrapView(state.createView(this, savedInstanceState));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    Screen.ScreenController controller = state;
    // The controller's start time is saved under "StartTime" together with the screen's own state,
    // before the superclass saves its part.
    outState.putLong("StartTime", controller.startTime);
    Screen screen = controller.screen;
    if (screen != null) {
      screen.saveState(outState);
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Dialog dialog = getDialog();
    Screen screen = state.screen;
    final View newView;
    if (screen != null) {
      newView = screen.getOverlayView();
    } else {
      newView = null;
    }
    // The content is replaced only when both the dialog and a new overlay view exist.
    if (dialog != null && newView != null) {
      dialog.setContentView(Screen.wrapView(newView));
    }
  }

  @Override
  public void onDestroy() {
    state.destroy();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    // Pause reaches the controller before the superclass, while resume runs only after the
    // superclass has resumed.
    state.pause();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    state.resume();
  }

  @Override
  public void onStop() {
    Screen.ScreenController controller = state;
    Screen screen = controller.screen;
    if (screen != null) {
      // The screen is marked dismissed before its own onStop runs.
      Screen.markDismissed(screen);
      controller.screen.onStop();
    }
    super.onStop();
  }

}
