/*
 * Checks the integration after calling get() on the setup's init task and loading an English
 * translation entry. The manifest must declare the activity and service classes named below and
 * the INTERNET permission, and each missing item throws IllegalStateException out of run. Once all
 * three checks pass, the setup state is computed and stored, and a failed isProguardConfigured
 * check is reported both in the error log and in a long toast.
 */
package app.ads;

import app.common.AppLogger;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import app.core.AppProperties;
import app.core.PackageUtil;

/**
 * Performs checks of the setup.
 */
public class SdkSetupCheck implements Runnable {
  public final AppBrainSetup host;

  public SdkSetupCheck(AppBrainSetup host) {
    this.host = host;
  }

  public void run() {
    AppBrainSetup.getInitTask(host).get();
    Translations.get(0, "en");
    // The checks and the setup-state update are all skipped when the recorded installer or the
    // device brand matches the values tested here.
    if (!"com.android.vending".equals(AppProperties.get().installer)
        && !Build.BRAND.contains("GeneralMobile")) {
      Context context = AppLogger.getContext();
      final PackageManager pm = PackageUtil.getPackageManager();
      try {
        ComponentName componentName = new ComponentName(context,
            "com.appbrain.AppBrainActivity");
        pm.getActivityInfo(componentName, 0);
      } catch (PackageManager.NameNotFoundException e) {
        throw new IllegalStateException("No AppBrainActivity defined in the manifest!");
      }
      try {

        ComponentName componentName = new ComponentName(context,
            "com.appbrain.AppBrainService");
        pm.getServiceInfo(componentName, 0);
      } catch (PackageManager.NameNotFoundException e) {
        throw new IllegalStateException("No AppBrainService defined in the manifest!");
      }
      if (context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET)
          != PackageManager.PERMISSION_GRANTED) {
        throw new IllegalStateException("Add the INTERNET permission to your Android manifest!");
      }
      AppBrainSetup.setSetupState(host, AppBrainSetup.computeSetupState(host));

      if (!AppBrainSetup.isProguardConfigured(host)) {
        // ProGuard is not configured correctly, warn the developer.
        String warningMessage = "The AppBrain SDK requires changes to your ProGuard config as detailed in the documentation!";
        Log.println(Log.ERROR, "AppBrain", warningMessage);
        Toast.makeText(context, warningMessage, Toast.LENGTH_LONG).show();
      }
    }
  }
}
