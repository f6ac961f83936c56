package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.common.AppLogger;
import app.core.AppProperties;
import app.core.DeviceUtil;
import app.core.Experiments;
import app.core.InstanceId;
import app.core.PackageUtil;
import app.core.PlatformCompat;
import app.core.PrefsManager;
import app.core.UsageStats;
import app.proto.ClientInfo;
import app.util.Strings;

import g.f.c.f_2;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Collects device, app, session and network facts into one ClientInfo message. One instance keeps
 * firstRun and locationFailed across calls, so their effects last for its lifetime.
 */
public class DeviceInfoProvider {
	public static final String logTag = "Wa";

	public boolean firstRun = true;
	public volatile boolean locationFailed = false;
	/**
	 * Filled once per process and then reused. It is 0 when the package lookup throws or returns
	 * null.
	 */
	public static Long firstInstallTime;
	public final boolean useAdIdApi;
	public boolean locationEnabled;
	public static volatile boolean adTrackingLimited;

	public DeviceInfoProvider(boolean allowAdIdApi) {
		useAdIdApi = allowAdIdApi;
	}

	/**
	 * Passes false, so the waits below are the long ones: 5 s for the ad id and 5000 ms for the
	 * referrer.
	 */
	public ClientInfo buildDefaultRequest(List<Long> tracker) {
		return buildRequest(false, tracker);
	}

	/**
	 * When tracker is not null, each stage appends one elapsedRealtime value, so stage durations
	 * are the differences between neighbouring entries. On the main thread this only logs an error
	 * and still runs, blocking for up to the waits below.
	 */
	public final ClientInfo buildRequest(boolean isWorkerThread, List<Long> tracker) {
		if (DeviceUtil.isMainThread()) {
			AppLogger.logError("should be worker thread");
		}
		recordTimestamp(tracker);
		AppProperties props = AppProperties.get();
		SessionStore.Session session = SessionStore.current.get();
		ScreenMetrics stats = ScreenMetrics.get();
		recordTimestamp(tracker);

		ClientInfo.Builder req = ClientInfo.newBuilder();

		long now = SystemClock.elapsedRealtime();
		// Every write to req.b in this method follows a req.d() call; keep the two together when
		// adding fields.
		req.d();
		ClientInfo.setElapsedRealtime(req.b, now);

		long now2 = System.currentTimeMillis();
		req.d();
		ClientInfo.setCurrentTimeMillis(req.b, now2);

		recordTimestamp(tracker);
		SdkSetup.INSTANCE.extender.extend(req);
		recordTimestamp(tracker);

		// Registering a null receiver returns the last sticky battery intent without subscribing.
		// The result is null when the system has none.
		Intent batteryStatus = AppLogger.getContext().registerReceiver(null,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (batteryStatus != null) {
			int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			// Level as a percentage, truncated: level 45 of scale 50 gives 90. A missing scale
			// (-1) gives a negative value, and a scale of 0 throws ArithmeticException.
			int batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100
					/ batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			req.d();
			ClientInfo.setBatteryLevel(req.b, batteryLevel);

			// A full battery is reported as charging as well.
			boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
					|| status == BatteryManager.BATTERY_STATUS_FULL;
			req.d();
			ClientInfo.setCharging(req.b, isCharging);
		}
		recordTimestamp(tracker);

		// ad id 설정
		ServiceConfig.AdIdInfo adIdInfo = null;
		// The wait is 500 ms when isWorkerThread is true and 5 s otherwise. A null result falls
		// through to the device-id branch below.
		if (useAdIdApi) {
			long start = SystemClock.elapsedRealtime();
			if (isWorkerThread) {
				adIdInfo = ServiceConfig.getInstance().fetchAdId(500, TimeUnit.MILLISECONDS);
			} else {
				adIdInfo = ServiceConfig.getInstance().fetchAdId(5, TimeUnit.SECONDS);
			}
			// Only the first call on this instance measures how long the fetch took.
			if (firstRun) {
				firstRun = false;
				start = SystemClock.elapsedRealtime() - start;
				String message = "Fetching ad id took " + start + ", result: " + adIdInfo;
			}
		}
		recordTimestamp(tracker);
		// The request carries either the advertising id with its limit flag, or the android id and
		// id pair, never both.
		if (adIdInfo != null) {
			String adId = adIdInfo.id;
			req.d();
			ClientInfo.setAdvertisingId(req.b, adId);
			if (adIdInfo.limitTracking) {
				req.d();
				ClientInfo.setLimitAdTracking(req.b, true);
			}
		} else {
			String androidId = props.androidId;
			req.d();
			ClientInfo.setAndroidId(req.b, androidId);

			String secondaryId = props.idPair.get().secondary;
			req.d();
			ClientInfo.setSecondaryId(req.b, secondaryId);

			String primaryId = props.idPair.get().primary;
			req.d();
			ClientInfo.setPrimaryId(req.b, primaryId);
		}
		recordTimestamp(tracker);

		String pkgName = props.packageName;
		req.d();
		ClientInfo.setPackageName(req.b, pkgName);

		String versionCode = String.valueOf(props.versionCode);
		req.d();
		ClientInfo.setVersionCode(req.b, versionCode);

		req.d();
		ClientInfo.setSdkBuild(req.b, 20190619);

		String language = props.language;
		req.d();
		ClientInfo.setLanguage(req.b, language);

		String osVersion = android.os.Build.VERSION.RELEASE;
		req.d();
		ClientInfo.setOsVersion(req.b, osVersion);

		int memClass = props.getMemoryClass();
		req.d();
		ClientInfo.setMemoryClass(req.b, memClass);

		int instance = session.sequence;
		req.d();
		ClientInfo.setSessionSequence(req.b, instance);

		String mobileCountry = props.simInfo.simCountry;
		req.d();
		ClientInfo.setSimCountry(req.b, mobileCountry);

		String networkCountry = props.simInfo.networkCountry;
		req.d();
		ClientInfo.setNetworkCountry(req.b, networkCountry);

		String buildType = android.os.Build.DEVICE;
		req.d();
		ClientInfo.setDevice(req.b, buildType);

		String product = android.os.Build.PRODUCT;
		req.d();
		ClientInfo.setProduct(req.b, product);

		String manufacturer = android.os.Build.MANUFACTURER;
		req.d();
		ClientInfo.setManufacturer(req.b, manufacturer);

		String model = Build.MODEL;
		req.d();
		ClientInfo.setModel(req.b, model);
		recordTimestamp(tracker);

		int apiVersion = android.os.Build.VERSION.SDK_INT;
		req.d();
		ClientInfo.setApiLevel(req.b, apiVersion);

		// Offset in milliseconds at the current instant, including daylight saving; UTC+9 gives
		// 32400000.
		int timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
		req.d();
		ClientInfo.setTimezoneOffset(req.b, timezoneOffset);
		recordTimestamp(tracker);

		PrefsStore prefs = PrefsStore.Holder.INSTANCE;
		req.d();
		ClientInfo.setClientVersion(req.b, 173);
		String r = prefs.getReferrer();
		if (r != null) {
			req.d();
			ClientInfo.setReferrer(req.b, r);
		}
		recordTimestamp(tracker);

		int pingCount = PrefsManager.INSTANCE.getSdkPrefs().getInt("pingcount", 0);
		req.d();
		ClientInfo.setPingCount(req.b, pingCount);

		int initCallCount2 = PrefsManager.INSTANCE.getSdkPrefs().getInt("init_called2", 0);
		req.d();
		ClientInfo.setInitCount(req.b, initCallCount2);

		// Sent in seconds: 1600000000000 ms becomes 1600000000.
		if (firstInstallTime == null) {
			long time = 0;
			try {
				PackageInfo packageInfo = PackageUtil.getPackageManager().getPackageInfo(AppLogger.getContext().getPackageName(), 0);
				time = packageInfo == null ? 0 : packageInfo.firstInstallTime;
				firstInstallTime = time;
			} catch (Throwable e) {
				e.printStackTrace();
				firstInstallTime = (long) 0;
			}
		}
		req.d();
		ClientInfo.setFirstInstallTime(req.b, firstInstallTime / 1000);

		int useNumber = UsageStats.launchCount.get();
		req.d();
		ClientInfo.setLaunchCount(req.b, useNumber);
		recordTimestamp(tracker);

		int availableDiskSpaceMb = PlatformCompat.getInstance().getFreeStorageMb();
		req.d();
		ClientInfo.setFreeStorage(req.b, availableDiskSpaceMb);
		recordTimestamp(tracker);

		int densityDpi = stats.densityDpi;
		req.d();
		ClientInfo.setDensityDpi(req.b, densityDpi);

		// 0 on any exception, 1 with no active network, otherwise 1000 * (type + 1) + subtype. For
		// example, wifi (type 1, subtype 0) gives 2000, and mobile LTE (type 0, subtype 13) gives
		// 1013.
		int connectionType;
		try {
			ConnectivityManager cm = (ConnectivityManager) AppLogger.getContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = cm == null ? null : cm.getActiveNetworkInfo();
			if (activeNetInfo == null) {
				connectionType = 1;
			} else {
				connectionType = 1000 * (activeNetInfo.getType() + 1) + activeNetInfo.getSubtype();
			}
		} catch (Exception e) {
			connectionType = 0;
		}
		req.d();
		ClientInfo.setConnectionType(req.b, connectionType);
		recordTimestamp(tracker);


		int owImpressionCount = PrefsManager.INSTANCE.getSdkPrefs().getInt("ow_imp", 0);
		req.d();
		ClientInfo.setOfferwallImpressions(req.b, owImpressionCount);

		int owClickCount = PrefsManager.INSTANCE.getSdkPrefs().getInt("ow_click", 0);
		req.d();
		ClientInfo.setOfferwallClicks(req.b, owClickCount);

		int owInstallCount = PrefsManager.INSTANCE.getSdkPrefs().getInt("ow_inst", 0);
		req.d();
		ClientInfo.setOfferwallInstalls(req.b, owInstallCount);

		String simProvider = props.simInfo.operatorName;
		req.d();
		ClientInfo.setOperatorName(req.b, simProvider);

		int shortestSideInPx = Math.min(stats.width, stats.height);
		req.d();
		ClientInfo.setShortestSide(req.b, shortestSideInPx);

		int screenWidth = stats.width;
		req.d();
		ClientInfo.setScreenWidth(req.b, screenWidth);

		int screenHeight = stats.height;
		req.d();
		ClientInfo.setScreenHeight(req.b, screenHeight);

		// Bit set of ABIs: armeabi 1, armeabi-v7a 2, arm64-v8a 4, x86 8, x86_64 16. A device
		// listing arm64-v8a, armeabi-v7a and armeabi gives 7. Below API 21 only CPU_ABI and
		// CPU_ABI2 are checked, and null or "unknown" entries add no bit.
		int abis = 0;
		String[] list;
		if (android.os.Build.VERSION.SDK_INT < 21) {
			list = new String[] { android.os.Build.CPU_ABI, android.os.Build.CPU_ABI2 };
		} else {
			list = Build.SUPPORTED_ABIS;
		}
		for (String abi : list) {
			switch (abi == null ? "" : abi) {
				case "armeabi":
					abis |= 1;
					break;
				case "armeabi-v7a":
					abis |= 1 << 1;
					break;
				case "arm64-v8a":
					abis |= 1 << 2;
					break;
				case "x86":
					abis |= 1 << 3;
					break;
				case "x86_64":
					abis |= 1 << 4;
					break;
				case "unknown":
				case "":
					Strings.concat("Ignoring ABI: ", abi);
					break;
				default:
					AppLogger.logWarning("Unknown ABI: " + abi);
					break;
			}
		}
		req.d();
		ClientInfo.setAbis(req.b, abis);

		int memoryMb = props.memoryMb;
		req.d();
		ClientInfo.setMemoryMb(req.b, memoryMb);

		int openGlEsVersion = props.glEsVersion;
		req.d();
		ClientInfo.setGlEsVersion(req.b, openGlEsVersion);

		String extraDeviceInformation = prefs.getString("extra", null);
		if (!TextUtils.isEmpty(extraDeviceInformation)) {
			req.d();
			ClientInfo.setExtra(req.b, extraDeviceInformation);
		}

		f_2 sessionData = session.data;
		if (sessionData != null) {
			req.d();
			ClientInfo.setSessionData(req.b, sessionData);
			// The codes are sent only together with session data, and only when non-negative.
			int primaryCode = session.primaryCode;
			if (primaryCode >= 0) {
				req.d();
				ClientInfo.setPrimaryCode(req.b, primaryCode);
			}
			int secondaryCode = session.secondaryCode;
			if (secondaryCode >= 0) {
				req.d();
				ClientInfo.setSecondaryCode(req.b, secondaryCode);
			}
		}
		req.d();
		// Session timestamp in seconds.
		ClientInfo.setSessionTime(req.b, session.timestampMillis / 1000);

		if (SdkSetup.INSTANCE.isTestDevice()) {
			req.d();
			ClientInfo.setTestDevice(req.b, true);
		}

		String installer = props.installer;
		req.d();
		ClientInfo.setInstaller(req.b, installer);

		if (isTrackingLimited()) {
			req.d();
			ClientInfo.setTrackingLimited(req.b, true);
		}
		recordTimestamp(tracker);

		// Location requires all four: not suppressed on req.b, locationEnabled, tracking not
		// limited, and the "useloc" pref equal to 1 (the default).
		if (!req.b.isLocationSuppressed() && locationEnabled && !isTrackingLimited() && PrefsStore.Holder.INSTANCE.getInt("useloc", 1) == 1) {
			Location location = null;
			// Once both providers throw, or anything else in the lookup throws, locationFailed
			// stays true and later calls skip the lookup.
			if (!locationFailed) {
				try {
					LocationManager locationManager = (LocationManager) AppLogger.getContext().getSystemService(
							Context.LOCATION_SERVICE);
					int exceptionCount = 0;
					if (locationManager != null) {
						try {
							location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						} catch (Exception e) {
							exceptionCount++;
						}
						// The newer of the GPS and network fixes wins; either one alone is used as
						// is.
						try {
							Location loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
							if (location == null) {
								location = loc;
							} else if (loc != null) {
								if (loc.getTime() > location.getTime()) {
									location = loc;
								}
							}
						} catch (Exception e) {
							exceptionCount++;
						}
					}
					locationFailed = exceptionCount == 2;
					// ignore fixes older than one hour
					if (location != null) {
						if (location.getTime() < System.currentTimeMillis() - 3600000L) {
							location = null;
						}
					}
				} catch (Throwable t) {
					locationFailed = true;
				}
			}
			if (location != null) {
				req.setLatitude((float) location.getLatitude());
				req.setLongitude((float) location.getLongitude());
			}
		}
		recordTimestamp(tracker);

		String instanceId = InstanceId.value.get();
		req.d();
		ClientInfo.setInstanceId(req.b, instanceId);
		recordTimestamp(tracker);

		// The referrer wait is 300 ms when isWorkerThread is true and 5000 ms otherwise.
		int timeout;
		if (isWorkerThread) {
			timeout = 300;
		} else {
			timeout = 5000;
		}
		InstallReferrerFetcher.ReferrerDetails referrerDetails = InstallReferrerFetcher.getInstance(AppLogger.getContext()).awaitReferrer(timeout, TimeUnit.MILLISECONDS);
		// An empty referrer and zero timestamps are left unset.
		if (referrerDetails != null) {
			if (!TextUtils.isEmpty(referrerDetails.installReferrer)) {
				req.d();
				ClientInfo.setInstallReferrer(req.b, referrerDetails.installReferrer);
			}
			if (referrerDetails.installBeginTimestamp != 0) {
				req.d();
				ClientInfo.setInstallBeginTime(req.b, referrerDetails.installBeginTimestamp);
			}
			if (referrerDetails.referrerClickTimestamp != 0) {
				req.d();
				ClientInfo.setReferrerClickTime(req.b, referrerDetails.referrerClickTimestamp);
			}
		}
		recordTimestamp(tracker);

		int screenState = PlatformCompat.getInstance().getScreenState(AppLogger.getContext());
		req.d();
		ClientInfo.setScreenState(req.b, screenState);
		long experimentBits = Experiments.getBits();
		req.d();
		ClientInfo.setExperimentBits(req.b, experimentBits);
		recordTimestamp(tracker);
		return req.b();
	}

	/**
	 * Does nothing when tracker is null.
	 */
	public final void recordTimestamp(List<Long> tracker) {
		if (tracker != null) {
			tracker.add(SystemClock.elapsedRealtime());
		}
	}

	/**
	 * True if either the shared AdTrackingState flag or the static flag is set.
	 */
	public final boolean isTrackingLimited() {
		return AdTrackingState.getInstance().limited || adTrackingLimited;
	}
}
