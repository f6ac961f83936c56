/*
 * Wraps a resolved activity as a chooser target. Package and class names come from its
 * activityInfo, and the label and icon are loaded through a shared package manager.
 */
package chooser.picker;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import app.core.PackageUtil;

public class ResolveInfoTarget implements TargetInfo {

	/**
	 * Fetched once per target when it is created. Its Context parameters are ignored in favour of
	 * this manager.
	 */
	public final PackageManager packageManager = PackageUtil.getPackageManager();

	public final ResolveInfo resolveInfo;

	public ResolveInfoTarget(Activity activity, ResolveInfo resolveInfo) {
		this.resolveInfo = resolveInfo;
	}

	@Override
	public String getPackageName() {
		return resolveInfo.activityInfo.packageName;
	}

	@Override
	public String getClassName() {
		return resolveInfo.activityInfo.name;
	}

	@Override
	public Drawable loadIcon(Context activity) {
		return resolveInfo.loadIcon(packageManager);
	}

	@Override
	public Rank getRank() {
		// A fixed OTHER rank means the ranker places these targets by click history and package
		// weight alone.
		return Rank.OTHER;
	}

	@Override
	public String loadLabel(Context context) {
		return resolveInfo.loadLabel(packageManager).toString();
	}

}
