/*
 * Click listener bound to one item of a horizontal list's item container. On click it passes the
 * container's outer list to HorizontalListView.resetScroll.
 */
package app.core;

import android.view.View;

import cmn.HorizontalListView;

public class ItemClickListener implements View.OnClickListener {
	public final HorizontalListView.ItemContainer owner;
	public final View view;
	public final int position;
	public final long id;
	
	public ItemClickListener(final HorizontalListView.ItemContainer owner, final View v,
			final int pos, final long id) {
		this.owner = owner;
		this.view = v;
		this.position = pos;
		this.id = id;
	}
	
	@Override
	public void onClick(View v) {
		HorizontalListView.resetScroll(this.owner.getOuter());
	}
}
