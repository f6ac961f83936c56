/*
 * Uses API 17 calls for view IDs, the default user agent and the processor count.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;

@TargetApi(17)
public class JellyBeanMr1Compat extends JellyBeanCompat {

  @Override
  public int nextId() {
    return View.generateViewId();
  }

  @Override
  public String getUserAgent(Context context) {
    try {
      return WebSettings.getDefaultUserAgent(context);
    } catch (Throwable e) {
      // Fall back to the reflective lookup.
    }

    return super.getUserAgent(context);
  }

  @Override
  public int getCpuCount() {
    return Runtime.getRuntime().availableProcessors();
  }
}
