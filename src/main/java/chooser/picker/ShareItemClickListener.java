/*
 * Handles a tap in a merged list of several adapters. It maps the tapped position to its child
 * adapter's item and, for a target, launches it, forwards the extra data bundle, records the
 * package in the ranker's history and sends analytics events.
 */
package chooser.picker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import ads.banner.Analytics;
import app.adapter.MergeAdapter;
import app.util.ViewUtils;
import chooser.ShareActivity;

public class ShareItemClickListener implements AdapterView.OnItemClickListener {

	public final ShareActivity activity;

	public final MergeAdapter adapter;

	public ShareItemClickListener(ShareActivity activity, MergeAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int currentPos = position;
		Object item = null;

		// Find the item for the merged position in the child adapters
		for (ListAdapter a : adapter.adapters) {
			final int count = a.getCount();
			// For example, with child counts 2 and 5, position 4 skips the first adapter
			// (currentPos becomes 2) and picks item 2 of the second.
			if (currentPos < count) {
				item = a.getItem(currentPos);
				break;
			} else {
				currentPos -= count;
			}
		}

		// Rows that are not targets, and positions past every adapter, leave item non-target or
		// null, so the tap is ignored.
		if (item instanceof TargetInfo) {
			final TargetInfo targetInfo = (TargetInfo) item;
			final String packageName = targetInfo.getPackageName();
			ShareActivity.launch(activity, targetInfo);
			ShareActivity.dispatchShareData(packageName, activity.getIntent().getBundleExtra("extra_data"));
			// Recording the click makes this package rank higher in later choosers.
			ShareActivity.getRanker(activity).addToHistory(packageName);
			String action = "start";
			if (ShareActivity.getTargetIntent(activity).getType() != null
					&& ShareActivity.getTargetIntent(activity).getType().startsWith("video/")) {
				action = ViewUtils.concatString(action, "_video");
			}
			// The reported position is the merged list position, not the index within the child
			// adapter.
			Analytics.sendEvent("share_resolver", action, packageName, position);
			if (activity.getIntent().getBooleanExtra("share_experiment_enabled", false) == true) {
				Analytics.sendEvent("share_experiment", "share_click_scm", packageName, 1);
			}
		}
	}

}
