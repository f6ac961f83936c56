/*
 * Keeps a horizontal list in step with its adapter's data. A change schedules a new layout of the
 * item container. An invalidation detaches the adapter, clears the items and then schedules the
 * layout.
 */
package app.core;

import android.database.DataSetObserver;

import cmn.HorizontalListView;

public class ListViewDataObserver extends DataSetObserver {
	public final HorizontalListView listView;

	public ListViewDataObserver(HorizontalListView listView) {
		this.listView = listView;
	}
	
	@Override
	public void onChanged() {
		HorizontalListView.ItemContainer.scheduleLayout(HorizontalListView.getItemContainer(listView));
	}

	@Override
	public void onInvalidated() {
		HorizontalListView.assignAdapter(listView, null);
		HorizontalListView.clearItems(listView);
		HorizontalListView.ItemContainer.scheduleLayout(HorizontalListView.getItemContainer(listView));
	}
};
