/*
 * Adds a horizontal alert bar to the bottom of an activity's content frame and removes it again.
 * show() builds the bar from a message text and a close button, colored by the alert's style, and
 * records a weak reference to it. hide() walks those references, slides each still-visible bar
 * down, detaches it, clears the list and hands the alert to AppAlertManager.discard. The two
 * methods share the static list and flag, so both run against the same view tree that the activity
 * owns.
 */
package app.ads;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.DeviceUtil;
import app.core.DisplayUtil;
import app.core.PlatformCompat;
import app.proto.AppAlert;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows and hides the alert slider at the bottom of an activity.
 */
public class AlertSlider {
  // Sliders added by show(), so that hide() can remove them again.
  public static List<WeakReference<View>> animatedViews;
  /**
   * hide() sets this to true; show() neither reads nor clears it.
   */
  public static boolean hidden;
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void show(
      final Activity activity,
      final AppAlert alert,
      boolean animate) {
    // With no content frame, show() returns before anything is built or recorded, so a later
    // hide() finds no view for this call.
    FrameLayout contentLayout = DeviceUtil.getContentLayout(activity);
    if (contentLayout == null) {
      return;
    }
    // Don't add the slider twice.
    for (int i = 0; i < contentLayout.getChildCount(); i++) {
      // The tag is the one set on the bar below, so while a bar is still attached, a second show()
      // returns without building another.
      Object tag = contentLayout.getChildAt(i).getTag();
      if (tag != null && tag.equals("appbrain.internal.AppAlertSliderManager")) {
        return;
      }
    }

    // A style other than 0 or 1 leaves all three colors at 0, which as ARGB is fully transparent,
    // so both the bar and its text would not be seen.
    int bgColor = 0;
    int accentColor = 0;
    int textColor = 0;
    switch (alert.style) {
      case 0:
        bgColor = 0xCC000000;
        accentColor = 0xCC444444;
        textColor = 0xffffffff;
        break;
      case 1:
        bgColor = 0xCCFFFFFF;
        accentColor = 0xCCBBBBBB;
        textColor = 0xff000000;
        break;
    }
    // The same 50dp serves as the bar's minimum height and as the close button's width, so at
    // minimum height the button is square.
    int height = DisplayUtil.dpToPx(50);
    TextView tv = new TextView(activity);
    tv.setPadding(DisplayUtil.dpToPx(16), DisplayUtil.dpToPx(4), DisplayUtil.dpToPx(16),
        DisplayUtil.dpToPx(4));
    tv.setText(alert.message);
    tv.setTextColor(textColor);

    TextView close = new TextView(activity);
    close.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
    close.setTextColor(textColor);
    // The close button is transparent (0) when idle and shows the accent color only while pressed.
    PlatformCompat.getInstance().setViewBackground(close, createStateDrawable(0, accentColor));
    close.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    close.setText("\u00d7");
    close.setOnClickListener(new CloseClickListener(alert));

    LinearLayout linearLayout = new LinearLayout(activity);
    linearLayout.setTag("appbrain.internal.AppAlertSliderManager");
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    PlatformCompat.getInstance().setViewBackground(linearLayout,
        createStateDrawable(bgColor, accentColor));
    linearLayout.setBaselineAligned(false);
    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
    linearLayout.setMinimumHeight(height);

    // Width 0 with weight 1 lets the message take all the width the fixed-width close button
    // leaves over.
    linearLayout.addView(tv, new LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT,
        1f));
    linearLayout.addView(close, new LinearLayout.LayoutParams(height,
        FrameLayout.LayoutParams.MATCH_PARENT));
    // Only alerts with an offer make the bar itself clickable; otherwise only the close button
    // reacts to taps.
    if (alert.hasOffer()) {
      linearLayout.setOnClickListener(new OpenOfferClickListener(alert, activity));
    }

    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    // Bottom gravity in a match-width, wrap-height frame child pins the bar to the bottom edge
    // over the other content.
    layoutParams.gravity = Gravity.BOTTOM;

    contentLayout.addView(linearLayout, layoutParams);

    if (animatedViews == null) {
      animatedViews = new ArrayList<WeakReference<View>>();
    }
    // A weak reference keeps this list from holding a bar alive after it leaves the view tree;
    // hide() skips entries that were cleared.
    animatedViews.add(new WeakReference<View>(linearLayout));

    if (animate) {
      // The Y delta runs from 1f to 0 of the bar's own height, so it slides up from one bar-height
      // below its final place over 200 ms.
      Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
          Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
      anim.setDuration(200);
      anim.setAnimationListener(new AnimationResetListener());
      linearLayout.startAnimation(anim);
    }
  }

  public static void hide(AppAlert alert, boolean fromCompleted) {
    if (animatedViews != null) {
      for (WeakReference<View> wrv : animatedViews) {
        View view = wrv.get();
        if (view == null) {
          continue;
        }

        // Cancel any ongoing animation
        if (view.getAnimation() != null) {
          // Cancels a slide-in that is still running before the slide-out starts.
          view.getAnimation().cancel();
        }
        // The parent view can be null if the view has not been added to any
        // container.
        if (view.getParent() != null) {
          // Only a bar that is actually on screen gets the 200 ms slide-down; bars that are not
          // shown are just removed.
          if (view.isShown()) {
            Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f);
            anim.setDuration(200);
            view.startAnimation(anim);
          }
          ((ViewGroup) view.getParent()).removeView(view);
        }
      }
      // After clearing, a second hide() removes no views, but it still sets the flag and calls
      // discard again.
      animatedViews.clear();
    }
    hidden = true;
    AppAlertManager.discard(alert, fromCompleted);
  }

  /**
   * The pressed entry must come first: StateListDrawable uses the first entry that matches, and
   * the empty state set matches every state. In the reverse order, the pressed color would never
   * show.
   */
  public static Drawable createStateDrawable(int bgColor, int pressedColor) {
    StateListDrawable d = new StateListDrawable();
    d.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
    d.addState(new int[]{}, new ColorDrawable(bgColor));
    return d;
  }

}
