/*
 * Builds one chooser row per target, reusing recycled row views. On first inflation it caches the
 * title, icon and divider views in a ShareActivity.ViewHolder set as the view's tag, then fills
 * them with the item's label and icon on every call.
 */
package chooser.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.resources.LayoutRes;
import app.res.resources.WidgetIds;
import chooser.ShareActivity;

import java.util.List;

public class ShareAdapter extends ArrayAdapter<TargetInfo> {

	public final ShareActivity activity;

	public ShareAdapter(ShareActivity activity, Context context, int resource, List<TargetInfo> objects) {
		super(context, resource, objects);
		this.activity = activity;
	}

	@Override
	public View getView(final int position, View convertView, android.view.ViewGroup parent) {
		// Only freshly inflated rows get a holder. Recycled rows already carry one from an earlier
		// call, which the cast below relies on.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(LayoutRes.share_item, parent, false);

			final ShareActivity.ViewHolder holder = new ShareActivity.ViewHolder();
			holder.title = (TextView) convertView.findViewById(WidgetIds.text1);
			holder.icon = (ImageView) convertView.findViewById(WidgetIds.icon);
			holder.itemView = convertView.findViewById(WidgetIds.item_divider);
			convertView.setTag(holder);
		}

		final ShareActivity.ViewHolder holder = (ShareActivity.ViewHolder) convertView.getTag();
		final TargetInfo item = getItem(position);
		// The label and icon are reloaded on every bind, including for recycled rows, so no stale
		// content remains.
		holder.title.setText(item.loadLabel(activity));
		holder.icon.setImageDrawable(item.loadIcon(activity));

		// The divider is hidden below the last item
		if (position == getCount() - 1) {
			// Visibility is set both ways because a recycled row may have been the last row
			// before.
			holder.itemView.setVisibility(View.GONE);
		} else {
			holder.itemView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
