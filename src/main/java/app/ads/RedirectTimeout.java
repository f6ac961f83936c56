/*
 * Runs when a redirect page has not finished in time. It stops the host's timers, marks it timed
 * out and logs one of three UI events. When offline it shows the error view. When online, it
 * finishes the host if the page is not loaded and UrlChecker treats the current URL as handled.
 */
package app.ads;

import static android.view.View.VISIBLE;

import app.notification.log.proto.EventType;

public class RedirectTimeout implements Runnable {
  public final RedirectHandler host;
  public final String prevPage;

  public RedirectTimeout(RedirectHandler activityGenericAd, String prevPage) {
    host = activityGenericAd;
    this.prevPage = prevPage;
  }

  @Override
  public void run() {
    host.stopTimers();
    host.timedOut = true;
    if (!SystemUtils.hasInternet()) {
      EventLog.LogEvent newEvent = EventLog.newEvent(EventType.UI, "redir_timeout_no_internet");
      newEvent.send();
      host.errorView.setVisibility(VISIBLE);
    }
    // An error view made visible just above blocks this branch, so an offline timeout always ends
    // at the not-handled event.
    if (!host.isLoaded() && (host.errorView.getVisibility() != VISIBLE) && UrlChecker.isHandled(host.getCurrentUrl(), prevPage, host.fallbackUrl)) {
      EventLog.LogEvent newEvent = EventLog.newEvent(EventType.UI, "redir_timeout_invalid_handled");
      newEvent.send();
      host.finish();
      return;
    }
    EventLog.LogEvent newEvent = EventLog.newEvent(EventType.UI, "redir_timeout_invalid_nothandled");
    newEvent.send();
  }
}
