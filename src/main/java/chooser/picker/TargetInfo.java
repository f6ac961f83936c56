/*
 * The contract that the chooser, the ranker and the adapter use for targets.
 */
package chooser.picker;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface TargetInfo {

	enum Rank {
		FIRST, TOP, OTHER
	}

	Rank getRank();

	String loadLabel(Context context);

	Drawable loadIcon(Context context);

	String getPackageName();

	String getClassName();
}
