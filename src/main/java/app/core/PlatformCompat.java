/*
 * Base of a chain of subclasses that override methods with newer platform APIs. Each level extends
 * the one before it: Honeycomb, Honeycomb MR2, Ice Cream Sandwich, Jelly Bean, Jelly Bean MR1,
 * then KitKatCompat. getInstance() picks one class by SDK_INT the first time it is called and
 * keeps it in a static field. The methods here are the oldest fallbacks, and several of them do
 * nothing or return fixed values.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.text.ClipboardManager;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.common.AppLogger;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Entry point to platform specific functionality.
 */
@TargetApi(10)
public class PlatformCompat {

  /**
   * Synchronized, so concurrent first calls create a single instance. Example: SDK 17 gets
   * JellyBeanMr1Compat and SDK 19 gets KitKatCompat.
   */
  public static synchronized PlatformCompat getInstance() {
    if (instance == null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        instance = new NotificationHelperApi26();
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        instance = new ScreenStateChecker();
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        instance = new KitKatCompat();
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        instance = new JellyBeanMr1Compat();
      } else {
        instance = new JellyBeanCompat();
      }
    }

    return instance;
  }

  public static PlatformCompat instance;

  public final AtomicInteger idCounter = new AtomicInteger(1);

  /**
   * Returns the current counter and advances it with compare-and-set, retrying if another thread
   * moved it in between. Results stay in 1..0xFFFFFF and are never 0. Example: when the counter
   * holds 0xFFFFFF, that value is returned and the counter goes back to 1.
   */
  public int nextId() {
    for (;;) {
      int current = idCounter.get();
      int next = current + 1;
      if (next > 0xFFFFFF) {
        next = 1;
      }
      if (idCounter.compareAndSet(current, next)) {
        return current;
      }
    }
  }

  public Notification buildNotification(
      Context context,
      String channelId,
      String title,
      String text,
      PendingIntent contentIntent) {
    // Only subclasses build a notification; this base returns null.
    return null;
  }

  public void showNotification(
      Context context, String channelId, String title, String text, int notificationId) {
  }

  public Notification.Builder createNotificationBuilder(Context context, String channelId) {
    return new Notification.Builder(context);
  }

  public void enableHardwareAccelerated(Activity activity) {
  }

  /**
   * @return 0 when unknown, 1 when screen off and 2 when screen on.
   */
  public int getScreenState(Context context) {
    try {
      // A missing service or any other failure is logged and reported as unknown.
      return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn() ? 2 : 1;
    } catch (Throwable e) {
      AppLogger.logException(e);
      return 0;
    }
  }

  /**
   * @return -1 when unknown.
   */
  public int getFreeStorageMb() {
    try {
      StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
      // Both factors are widened to long before multiplying. Otherwise 1,000,000 blocks of 4096
      // bytes, which is 4,096,000,000, would overflow int.
      long freeBytes =
          Math.min(((long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize()) / (1024L * 1024L),
              Integer.MAX_VALUE);
      return (int) freeBytes;
    } catch (Throwable ignore) {
      return -1;
    }
  }

  public int getCpuCount() {
    // A fixed guess; only newer levels ask the runtime.
    return 2;
  }

  /**
   * Pairs a dialog builder with the themed context that views for that dialog should be created
   * from.
   */
  public static class DialogHolder {
    public Context context;
    public AlertDialog.Builder builder;
  }

  @Deprecated
  public DialogHolder createAlertDialog(Context context) {
    DialogHolder holder = new DialogHolder();
    // The context is wrapped in the platform dialog theme, so the builder and any views created
    // with holder.context share that theme.
    holder.context = new ContextThemeWrapper(context, android.R.style.Theme_Dialog);
    holder.builder = new AlertDialog.Builder(holder.context);
    return holder;
  }

  public Point getScreenSize(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
    Point point = new Point();
    if (display != null) {
      // Falls back to the older width and height getters; the point stays 0 by 0 when there is no
      // display.
      point.x = display.getWidth();
      point.y = display.getHeight();
    }
    return point;
  }

  @SuppressWarnings("deprecation")
  public void copyToClipboard(Context context, String contentDescription, String content) {
    ClipboardManager textClipboard =
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE));
    // This older clipboard only takes plain text, so contentDescription is not used.
    textClipboard.setText(content);
  }

  public void useSoftwareLayer(View view) {
  }

  public void setViewBackground(View view, Drawable drawable) {
    view.setBackgroundDrawable(drawable);
  }

  public void pauseWebView(WebView webView) {
  }

  public void resumeWebView(WebView webView) {
  }

  public boolean isHardwareAccelerated(Canvas canvas) {
    return false;
  }

  public String getUserAgent(Context context) {
    try {
      // Reflectively builds a WebSettings with a null WebView just to read its user agent.
      // Accessibility is reset in the finally block even if creation throws.
      Constructor<WebSettings> constructor =
          WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
      if (constructor != null) {
        constructor.setAccessible(true);
        try {
          return constructor.newInstance(context, null)
              .getUserAgentString();
        } finally {
          constructor.setAccessible(false);
        }
      }
    } catch (Throwable ignore) {
    }

    // Reached whenever the reflective path fails.
    return System.getProperty("http.agent");
  }
}
