/*
 * Gathers device and app facts once, in the constructor, into mostly final fields: package
 * metadata, an app id derived from the package name, locale language, ANDROID_ID, installer, SIM
 * and network country, version code, total RAM and required GL ES version. Lookups that fail or
 * return null fall back to empty strings, 0 or null instead of throwing. The install time and an
 * extra key/value pair sit in LazyValue wrappers, so each is computed on its first get(). A
 * ServiceWarmUpTask is queued to compute the install time once preferences are initialized.
 * Callers reach the shared object through get(), which requires the static instance to be set.
 */
package app.core;

import app.common.AppLogger;
import app.util.ViewUtils;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/** Stores various constant system properties. */
public class AppProperties {

    /**
     * Read by get(); this class never assigns it, so get() throws until something else does.
     */
    public static volatile AppProperties instance;

    /** Container object for the relevant info about the SIM. */
    public static final class SimInfo {

        public final String networkCountry;
        public final String simCountry;
        public final String simOperator;

        public SimInfo(String networkCountry, String simCountry, String simOperator) {
            this.networkCountry = networkCountry;
            this.simCountry = simCountry;
            this.simOperator = simOperator;
        }
    }

    /** Container object holding an extra key and value. */
    public static final class ExtraInfo {

        public final String key;
        public final String value;
        
        public ExtraInfo(int id, String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public volatile String packageName;
    /**
     * Null when the package lookup throws, in which case flavor is null too.
     */
    public final Bundle metaData;
    public final String appId;
    public final String language;
    public final String androidId;
    public final String installer;
    public final String flavor;
    public final SimInfo simInfo;
    /**
     * -1 when the version code can't be read.
     */
    public final int versionCode;
    public final int dataVersion;
    public final int memoryMb;
    /**
     * Packed GL ES version with the major number in the upper 16 bits and the minor in the lower
     * 16, so 0x00030001 means 3.1; 0 when ActivityManager is unavailable.
     */
    public final int glEsVersion;
    public final Provider<ExtraInfo> extraInfo;

    /** Lazily loaded install time in epoch seconds. Use getInstalledSince() to read it. */
    public final Provider<Integer> installedSince;

    public AppProperties(int dataVersion, boolean instant) {
        this.dataVersion = dataVersion;
        final Context context = AppLogger.getContext();
        packageName = context.getPackageName();
        Bundle data = null;
        try {
            ApplicationInfo ai = PackageUtil.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            data = ai.metaData;
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        this.metaData = data;

        // stripPrefix returns null when no known prefix matches, and then the full package name is
        // kept as the id base.
        String subPackage = PackageUtils.stripPrefix(packageName);
        if (subPackage == null) {
            subPackage = packageName;
        }

        // For example, a stripped id of game becomes game_instant when instant is true.
        appId = instant ? ViewUtils.concatString(subPackage, "_instant") : subPackage;
        language = context.getResources().getConfiguration().locale.getLanguage();
        String aid = Settings.Secure.getString(AppLogger.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // ANDROID_ID may come back null; the empty string keeps the field non-null.
        androidId = (aid == null) ? "" : aid;
        String installer = "";
        try {
            installer = PackageUtil.getPackageManager().getInstallerPackageName(packageName);
            if (installer == null) {
                installer = "";
            }
        } catch (Exception e) {
        }
        this.installer = installer;
        flavor = metaData != null ? metaData.getString("flavor") : null;

        String networkCountry = "";
        String simCountry = "";
        String simOperator = "";
        try {
            // Any exception, such as a missing telephony service, leaves the fields not yet read
            // as empty strings, while fields already read keep their values.
            TelephonyManager tm = (TelephonyManager)
                    AppLogger.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            networkCountry = tm.getNetworkCountryIso();
            if (networkCountry == null) {
                networkCountry = "";
            }
            simCountry = tm.getSimCountryIso();
            if (simCountry == null) {
                simCountry = "";
            }
            simOperator = tm.getSimOperator();
            if (simOperator == null) {
                simOperator = "";
            }
        } catch (Exception e) {
        }
        this.simInfo = new SimInfo(networkCountry, simCountry, simOperator);
        versionCode = PackageUtils.getVersionCode(packageName);
        int memoryMb = 0;
        int gles = 0;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            try {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);
                // Converts bytes to megabytes by integer division, so 3221225472 bytes gives 3072.
                memoryMb = (int) (mi.totalMem / 1024 / 1024);
            } catch (Throwable t) {
                // It's not really critical.
            }
        }
        if (am != null) {
            gles = am.getDeviceConfigurationInfo().reqGlEsVersion;
        }
        this.memoryMb = memoryMb;
        this.glEsVersion = gles;
        extraInfo = new LazyValue<ExtraInfo>(new SettingsIdProvider(this));
        installedSince = new LazyValue<Integer>(new InstallTimeProvider(this));
        // Warms installedSince once preferences are initialized. A get() before that computes the
        // value itself.
        PrefsManager.INSTANCE.runWhenInitialized(new ServiceWarmUpTask(this));
    }

    /**
     * Unboxes the lazily loaded install time; whichever runs first, this call or the warm-up task,
     * does the lookup.
     */
    public int getInstalledSince() {
        return installedSince.get();
    }

    /** The heap limit of this app in MB, as ActivityManager reports it. */
    public int getMemoryClass() {
        android.app.ActivityManager manager = (android.app.ActivityManager) AppLogger.getContext()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        // Returns 0 when the activity service is unavailable.
        return manager == null ? 0 : manager.getMemoryClass();
    }

    public static int getStoredInt(String key) {
        int result = 0;
        PreferenceStore prefs = PrefsManager.INSTANCE.getSdkPrefs();
        try {
            // Reads the value as a long and casts it, keeping only the low 32 bits; a missing key
            // or any read exception gives 0.
            result = (int) prefs.getLong(key, 0L);
        } catch (Exception e) {
        }
        return result;
    }

    /** Returns the singleton instance of this class. */
    public static AppProperties get() {
        // Copies the volatile field once, so the null check and the return see the same value.
        AppProperties properties = instance;
        if (properties == null) {
            throw new IllegalStateException("AppProperties.get() called before init()");
        }
        return properties;
    }
}
