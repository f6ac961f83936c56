/*
 * Drives a preloaded web view entry's load state. URL overrides are decided by the entry. The
 * first finished page with a non-empty URL, while the activity is still alive, marks the entry
 * loaded and runs its callback. Load errors are reported to the entry.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.DeviceUtil;

public class ActivityWebViewClient extends WebViewClient {
	public final WebViewPreloader.Entry state;
	public final Activity activity;

	public ActivityWebViewClient(WebViewPreloader.Entry state, Activity activity1) {
		this.state = state;
		activity = activity1;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String str) {
		// Returning true keeps the web view from loading the URL itself, so the entry decides
		// whether navigation continues.
		return WebViewPreloader.Entry.handleUrl(state, str);
	}
	@Override
	public void onPageFinished(WebView webView, String str) {
		// Only the first successful finish counts, because the loaded flag is set here.
		if (!WebViewPreloader.Entry.isLoaded(state) && !TextUtils.isEmpty(str) && !DeviceUtil.isActivityGone(activity)) {
			WebViewPreloader.Entry.setLoaded(state, true);
			if (WebViewPreloader.Entry.getOnLoaded(state) != null) {
				WebViewPreloader.Entry.getOnLoaded(state).run();
				return;
			}
			return;
		}
		// Any other finish drops the entry from the preloader: a repeat finish, an empty URL or a
		// destroyed activity.
		WebViewPreloader.entries.remove(state);
	}
	@Override
	public void onReceivedError(WebView webView, int i, String str, String failingUrl) {
		WebViewPreloader.Entry.onError(state);
	}
}
