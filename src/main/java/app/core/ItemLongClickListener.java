/*
 * Long-click listener bound to one item of a horizontal list's item container. A long click passes
 * the container's outer list to HorizontalListView.syncPositions.
 */
package app.core;

import android.view.View;

import cmn.HorizontalListView;

public class ItemLongClickListener implements View.OnLongClickListener {
	public final HorizontalListView.ItemContainer owner;
	public final View view;
	public final int position;
	public final long id;
	
	public ItemLongClickListener(final HorizontalListView.ItemContainer owner, final View v,
			final int pos, final long id) {
		this.owner = owner;
		this.view = v;
		this.position = pos;
		this.id = id;
	}
	
	@Override
	public boolean onLongClick(View v) {
		HorizontalListView.syncPositions(this.owner.getOuter());
		// Returning false leaves the long click unconsumed, so Android does not treat it as
		// handled.
		return false;
	}
}
