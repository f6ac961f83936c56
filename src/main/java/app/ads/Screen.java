package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import app.common.AppLogger;
import app.core.BitmapCallback;
import app.core.DeviceUtil;
import app.core.DisplayUtil;
import app.core.PlatformCompat;
import app.interstitial.AdSize2;
import app.notification.log.proto.EventType;

/**
 * Abstract class that has to be extended by all kinds of screens shown inside a
 * {@link ScreenHost}.
 */
public abstract class Screen {
    /**
     * When set, these override the theme and accent color from SdkSettings. They are volatile so a
     * value set on one thread is seen on others.
     */
    public static volatile Integer accentColor;
    public static volatile AdSize2 theme;
    /**
     * Notified only on fresh creation, not when a screen is restored from saved state.
     */
    public static BitmapCallback<Screen> creationListener;

    public boolean finished;
    public final ScreenHost host;

    /**
     * Context derived from the activity the screen is running in.
     */
    public final Context context;

    /**
     * Marks the screen as dismissed once its host is closed, so that listeners are notified
     * only once.
     */
    public static void markDismissed(Screen screen) {
        // This is called from both pause and destroy. The finished flag makes DISMISSED fire at
        // most once, and only after the host is closed.
        if (!screen.finished && screen.isClosed()) {
            screen.finished = true;

            // Fire event.
            ListenerRegistry.notifyEvent(screen.getAid(), ListenerRegistry.AdEvent.DISMISSED);
        }
    }

    public int getAid() {
        // Returns -1 when the host arguments carry no "aid".
        return host.getArguments().getInt("aid", -1);
    }

    /**
     * Wraps the given view: adds a themed border if a theme is set, otherwise rounds the corners of
     * its background, and then adds padding around it.
     */
    public static View wrapView(View view) {
        // Keeps the content at least 288 dp wide.
        view.setMinimumWidth(DisplayUtil.dpToPx(288));
        AdSize2 theme = Screen.theme != null ? Screen.theme
                : SdkSettings.get().theme;
        FrameLayout wrappedWithFrameLayout = null;
        if (theme != null && theme != AdSize2.NONE) {
            int color = Screen.accentColor != null ? Screen.accentColor
                    : SdkSettings.get().accentColor;
            // theme.value in dp is both the margin and the stroke width, so the content sits just
            // inside the border, and the corner radius is a quarter of it. For example, 4 dp at
            // density 2 gives an 8 px stroke and margin and a 2 px radius.
            int padding = DisplayUtil.dpToPx(theme.value);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(padding, padding, padding, padding);
            GradientDrawable backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setStroke(padding, color);
            backgroundDrawable.setCornerRadius(padding / 4f);

            wrappedWithFrameLayout = new FrameLayout(view.getContext());
            PlatformCompat.getInstance().setViewBackground(wrappedWithFrameLayout, backgroundDrawable);
            wrappedWithFrameLayout.addView(view, layoutParams);
        }

        if (wrappedWithFrameLayout != null) {
            view = wrappedWithFrameLayout;
        } else {
            // Create rounded corners.
            final int smallRadius = 2;
            Drawable backgroundOrig = view.getBackground();
            // Only the first layer of a LayerDrawable is examined.
            if (backgroundOrig instanceof LayerDrawable
                    && ((LayerDrawable) backgroundOrig).getNumberOfLayers() > 0) {
                backgroundOrig = ((LayerDrawable) backgroundOrig).getDrawable(0);
            }
            // ColorDrawable has no corner radius, so it is swapped for a GradientDrawable of the
            // same color.
            if (backgroundOrig instanceof ColorDrawable) {
                int backgroundColor = ((ColorDrawable) backgroundOrig).getColor();
                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setColor(backgroundColor);
                PlatformCompat.getInstance().setViewBackground(view, backgroundDrawable);
                backgroundOrig = backgroundDrawable;
            }

            // Other background types keep square corners.
            if (backgroundOrig instanceof GradientDrawable) {
                ((GradientDrawable) backgroundOrig).setCornerRadius(
                        DisplayUtil.dpToPx(smallRadius));
            }
        }

        float paddingDp;
        // Outer padding is 32 dp on large screens, 16 dp from a 360 dp smallest width, and 8 dp
        // below that.
        if (DeviceUtil.isLargeScreen(view.getContext())) {
            paddingDp = 32;
        } else if (view.getContext()
                .getResources().getConfiguration().smallestScreenWidthDp >= 360) {
            paddingDp = 16;
        } else {
            paddingDp = 8;
        }
        int padding = DisplayUtil.dpToPx(paddingDp);
        View rootView = SdkUtil.createRootView(view, null);

        rootView.setPadding(padding, padding, padding, padding);
        return rootView;
    }

    public Screen(ScreenHost host) {
        this.host = host;
        context = SdkUtil.wrapContext(host.getActivity());
        // getName() runs from the constructor, before subclass fields are set, so implementations
        // must not depend on those fields.
        EventLog.newEvent(EventType.UI, getName() + "_create").send();
    }

    public static int readAid(ScreenHost host) {
        return host.getArguments().getInt("aid", -1);
    }

    /**
     * Called when the screen is created and should prepare the view and return it.
     */
    public abstract View createView(Bundle arguments, Bundle savedInstanceState);

    /**
     * Closes the screen.
     */
    public void dismiss() {
        if (!isClosed()) {
            host.close();
        }
    }

    public void saveState(Bundle outState) {
    }

    /**
     * Returns the activity the screen is running in.
     */
    public Activity getActivity() {
        return host.getActivity();
    }

    public abstract String getName();

    public boolean isClosed() {
        return host.isClosed();
    }

    /**
     * True if the screen can be closed at this time, as decided by the host.
     */
    public boolean canBeClosed() {
        return host.canClose();
    }

    /**
     * True if the screen always counts as active.
     */
    public boolean handlesBack() {
        return false;
    }

    /**
     * Called when the screen is destroyed.
     */
    public void onDestroy() {
    }

    /**
     * Called when the screen pauses.
     */
    public void onPause() {
    }

    /**
     * Called when the screen resumes.
     */
    public void onResume() {
    }

    /**
     * Called when the screen stops.
     */
    public void onStop() {
    }

    /**
     * Can be used to show an overlay over the activity.
     */
    public View getOverlayView() {
        return null;
    }

    /**
     * True if the screen counts as active for a short time after it was started.
     */
    public boolean keepsAlive() {
        return false;
    }

    /**
     * A host that contains a {@link Screen}.
     */
    public interface ScreenHost {
        boolean canClose();

        boolean isVisible();

        void close();

        Activity getActivity();

        Bundle getArguments();

        boolean isClosed();

        /** Moves the screen into the SDK's own activity; false when it can't. */
        boolean openInActivity();
    }

    public static class ScreenController {
        public ScreenHost host;
        public Screen screen;
        public long startTime;

        /**
         * Returns a plain View and leaves screen null when the SDK is disabled, the host is
         * visible, or the screen can't be created. Only the disabled and failure cases report
         * CREATION_FAILED.
         */
        public View createView(ScreenHost host, Bundle savedInstanceState) {
            this.host = host;
            if (!AppBrainSetup.INSTANCE.isEnabled()) {
                return createFallbackView();
            } else if (host.isVisible()) {
                screen = null;
                return new View(this.host.getActivity());
            } else {
                screen = SdkUtil.createScreen(host);
                if (screen == null) {
                    return createFallbackView();
                }
                View view = null;
                try {
                    view = screen.createView(
                            host.getArguments(), savedInstanceState);
                } catch (Exception e) {
                    // A createView that throws is treated like one returning null and falls back.
                    AppLogger.logException(e);
                }
                if (view == null) {
                    return createFallbackView();
                }

                // The listener and CREATED fire only on first creation. On restore, startTime is
                // read back from "StartTime" so the keepsAlive window isn't restarted.
                if (savedInstanceState == null) {
                    startTime = SystemClock.elapsedRealtime();
                    if (creationListener != null) {
                        creationListener.accept(screen);
                    }

                    ListenerRegistry.notifyEvent(readAid(host), ListenerRegistry.AdEvent.CREATED);
                } else {
                    startTime = savedInstanceState.getLong("StartTime");
                }

                return view;
            }
        }

        public final View createFallbackView() {
            // Clearing screen makes the lifecycle methods skip it.
            ListenerRegistry.notifyEvent(readAid(host), ListenerRegistry.AdEvent.CREATION_FAILED);
            screen = null;
            return new View(host.getActivity());
        }

        public boolean isActive() {
            if (screen == null) {
                return false;
            }
            if (screen.handlesBack()) {
                return true;
            }
            if (screen.keepsAlive()) {
                // The window comes from the "bbt" setting, 3000 ms by default. A screen started at
                // 5000 ms elapsed stays active until 8000 ms.
                int allowedTimeMs = PrefsStore.Holder.INSTANCE.getInt("bbt", 3000);
                if (SystemClock.elapsedRealtime() < startTime + allowedTimeMs) {
                    return true;
                }
            }
            return false;
        }

        public void resume() {
            if (screen == null) {
                if (AppBrainSetup.INSTANCE.isEnabled()) {
                    // A missing screen is expected while the SDK is disabled, so the error is
                    // reported only when it is enabled. The host is closed either way.
                    AppLogger.reportError("Resume AppBrainScreen without screen set while SDK enabled");
                }
                host.close();
            } else {
                EventLog.newEvent(EventType.UI, "resume_" + screen.getName()).send();
                screen.onResume();
            }
        }

        public void destroy() {
            if (screen != null) {
                // Dismissal is checked before the screen's own callback runs.
                markDismissed(screen);
                EventLog.newEvent(EventType.UI, "destroy_" + screen.getName()).send();
                screen.onDestroy();
            }
        }

        public void pause() {
            if (screen != null) {
                markDismissed(screen);
                EventLog.newEvent(EventType.UI, "pause_" + screen.getName()).send();
                screen.onPause();
            }
        }
    }
}
