/*
 * Runnable that asks an item container to lay itself out again.
 */
package app.core;

import cmn.HorizontalListView;

/**
 * Requests layout for the holding view.
 */
public class LayoutRequestRunnable implements Runnable {
	public final HorizontalListView.ItemContainer view;
	
	public LayoutRequestRunnable(final HorizontalListView.ItemContainer ptv) {
		this.view = ptv;
	}
	
	@Override
	public void run() {
		// Dropping any other queued posts of this runnable means one run yields one layout
		// request.
		this.view.removeCallbacks(this);
		this.view.requestLayout();
	}

}
