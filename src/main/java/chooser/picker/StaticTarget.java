/*
 * A chooser target with fixed data that can be serialized. Its label comes either from a given
 * string or from a string resource, and its icon from a drawable resource.
 */
package chooser.picker;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class StaticTarget implements TargetInfo, Serializable {

	public final String packageName;

	public final String label;

	public final int labelRes;

	public final int iconRes;

	public final Rank rank;

	public StaticTarget(String packageName, int labelRes, int iconRes, Rank rank) {
		this.packageName = packageName;
		// This constructor takes its label from the resource, so label stays null and loadLabel
		// looks up labelRes.
		this.label = null;
		this.labelRes = labelRes;
		this.iconRes = iconRes;
		this.rank = rank;
	}

	public StaticTarget(String packageName, String label, int iconRes, Rank rank) {
		this.packageName = packageName;
		this.label = label;
		// A given label always wins in loadLabel, so the resource id 0 here is never looked up.
		this.labelRes = 0;
		this.iconRes = iconRes;
		this.rank = rank;
	}

	@Override
	public String getPackageName() {
		return packageName;
	}

	@Override
	public String getClassName() {
		// No class name is known, so callers cannot build an explicit component from this target.
		return null;
	}

	@Override
	public Drawable loadIcon(Context context) {
		return context.getResources().getDrawable(iconRes);
	}

	@Override
	public Rank getRank() {
		return rank;
	}

	@Override
	public String loadLabel(Context context) {
		return label != null ? label : context.getString(labelRes);
	}

}
