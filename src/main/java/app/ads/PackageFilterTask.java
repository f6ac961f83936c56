/*
 * Filters a package list with the given criteria and passes the result to the callback, using the
 * list from the constructor when the flag is true and querying the installed packages afresh when
 * it is false.
 */
package app.ads;

import android.content.pm.PackageInfo;

import app.core.BitmapCallback;
import app.core.PackageUtil;

import java.util.List;

public class PackageFilterTask implements Runnable {
  public final boolean fetchPackages;
  public final BitmapCallback callback;
  public final InstalledAppsFilter.Criteria filter;
  public final List cachedPackages;

  public PackageFilterTask(InstalledAppsFilter host, boolean b, BitmapCallback success,
      InstalledAppsFilter.Criteria filter, List all) {
    fetchPackages = b;
    callback = success;
    this.filter = filter;
    cachedPackages = all;
  }

  public void run() {
    if (!fetchPackages) {
      List<PackageInfo> inst = PackageUtil.getInstalledPackages(60000);
      callback.accept(InstalledAppsFilter.filter(filter, inst));
    } else {
      callback.accept(InstalledAppsFilter.filter(filter, cachedPackages));
    }
  }
}
