/*
 * Reports JavaScript alerts and console messages from the redirect page as REDIRECT_EVENT log
 * events instead of leaving them to the WebView.
 */
package app.ads;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.notification.log.proto.EventType;
import app.util.ViewUtils;

public class RedirectChromeClient extends WebChromeClient {

	public RedirectChromeClient(RedirectHandler activityGenericAd) {
	}

	@Override
	public boolean onJsAlert(WebView webView, String str, String message, JsResult result) {
		EventLog.LogEvent newEvent = EventLog.newEvent(EventType.REDIRECT_EVENT, "JS_alert");
		newEvent.addMessage(message + " - " + str);
		newEvent.send();
		// Confirming the result and returning true ends the alert with no dialog shown.
		result.confirm();
		return true;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		EventLog.LogEvent newEvent = EventLog.newEvent(EventType.REDIRECT_EVENT, "JS_console");
		// Sent as "message: <source>:<line> - <text>"; returning true marks the message as
		// handled.
		newEvent.addMessage(ViewUtils.newBuilderWith("message: ").append(consoleMessage.sourceId()).append(":").append(consoleMessage.lineNumber()).append(" - ").append(consoleMessage.message()).toString());
		newEvent.send();
		return true;
	}
}
