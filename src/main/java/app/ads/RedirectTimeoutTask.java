package app.ads;

import android.view.View;

import app.notification.log.proto.EventType;

/**
 * Marks the redirect page as timed out and shows the no-internet view when offline.
 */
public class RedirectTimeoutTask implements Runnable {
  public final RedirectHandler redirectPage;

  public RedirectTimeoutTask(RedirectHandler redirectPage) {
    this.redirectPage = redirectPage;
  }

  /**
   * Loading stops and the page is flagged on every timeout; the event and no-internet view happen
   * only when offline.
   */
  @Override public void run() {
    redirectPage.stopLoading();
    redirectPage.timedOut = true;
    if (!SystemUtils.hasInternet()) {
      EventLog.newEvent(EventType.UI, "redir_timeout_no_internet").send();
      redirectPage.errorView.setVisibility(View.VISIBLE);
    }
  }
}
