package app.ads;

import android.view.View;

import app.analytics.EventCategory;

/**
 * Marks the redirect page as timed out and shows the no-internet view when offline.
 */
public class RedirectTimeoutTask implements Runnable {
  public final RedirectPage redirectPage;

  public RedirectTimeoutTask(RedirectPage redirectPage) {
    this.redirectPage = redirectPage;
  }

  /**
   * Loading stops and the page is flagged on every timeout; the event and no-internet view happen
   * only when offline.
   */
  @Override public void run() {
    redirectPage.stopLoading();
    redirectPage.timedOut = true;
    if (!AppState.isOnline()) {
      EventLog.newEvent(EventCategory.UI, "redir_timeout_no_internet").send();
      redirectPage.noInternetView.setVisibility(View.VISIBLE);
    }
  }
}
