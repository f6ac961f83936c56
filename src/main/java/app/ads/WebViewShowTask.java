/*
 * Runnable that holds an activity, an alert, a config and a dialog. When run, it passes them,
 * together with the config's url, to WebViewRegistry.Shower.show. The url is read at run time, not
 * when the task is built.
 */
package app.ads;

import android.app.Activity;

import app.proto.AppAlert;

/**
 * Runnable to show a webview dialog.
 */
public class WebViewShowTask implements Runnable {
  public final Activity activity;
  public final WebViewRegistry.Config listener;
  public final WebViewRegistry.Dialog webView;
  public final AppAlert alert;

  public WebViewShowTask(Activity activity, AppAlert alert, WebViewRegistry.Config listener,
      WebViewRegistry.Dialog webView) {
    this.activity = activity;
    this.alert = alert;
    this.listener = listener;
    this.webView = webView;
  }

  @Override
  public void run() {
    WebViewRegistry.Shower.show(activity, alert, listener.url, webView);
  }
}
