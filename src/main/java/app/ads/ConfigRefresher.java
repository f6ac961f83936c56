/*
 * Runnable that refreshes AppBrainSetup with the logger's context and false; PrefsStore posts it
 * after applying settings.
 */
package app.ads;

import app.common.AppLogger;

public class ConfigRefresher implements Runnable {
  public ConfigRefresher(PrefsStore store) {
  }

  @Override
  public void run() {
    AppBrainSetup.INSTANCE.refresh(AppLogger.getContext(), false);
  }
}
