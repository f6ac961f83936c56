/*
 * A dialog that ignores the back key while the owning offer wall fragment's state is active, and
 * dismisses normally otherwise.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;

public class BackPressDialog extends Dialog {
	public final OfferWallDialogFragment owner;
	public BackPressDialog(OfferWallDialogFragment frag, Context context, int i) {
		super(context, i);
		owner = frag;
	}
	@Override
	public void onBackPressed() {
		if (!OfferWallDialogFragment.getState(owner).isActive()) {
			super.onBackPressed();
		}
	}
}
