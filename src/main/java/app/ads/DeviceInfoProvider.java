/*
 * Assembles the ClientInfo protobuf that describes the device, app and session for ad server
 * requests. One method reads many sources in a fixed sequence: app properties, session, screen
 * metrics, battery, advertising ID or fallback IDs, prefs counters, network, ABIs, location and
 * install referrer. Callers may pass a list, and a timestamp is appended after each stage. The
 * isWorkerThread flag picks short waits for the blocking advertising ID and referrer lookups.
 */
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
import app.util.ViewUtils;

import com.google.protobuf.ByteString;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DeviceInfoProvider {
	public static final String logTag = "Wa";

	/**
	 * Cleared by the first advertising ID fetch made by this instance.
	 */
	public boolean firstRun = true;
	/**
	 * Once true, last-known-location lookups are skipped for the rest of this instance's life,
	 * because it is only recomputed inside the branch that requires it to be false.
	 */
	public volatile boolean locationFailed = false;
	/**
	 * Shared across instances and filled once per process; a failed lookup stores 0 and is not
	 * retried.
	 */
	public static Long firstInstallTime;
	public final boolean useAdIdApi;
	/**
	 * Starts false, so requests carry no latitude or longitude until it is set to true.
	 */
	public boolean locationEnabled;
	/**
	 * ORed with the tracking-state singleton in isTrackingLimited, so either source can limit
	 * tracking.
	 */
	public static volatile boolean adTrackingLimited;

	public DeviceInfoProvider(boolean allowAdIdApi) {
		useAdIdApi = allowAdIdApi;
	}

	/**
	 * Passes isWorkerThread as false, which selects the long waits: 5 seconds for the advertising
	 * ID and 5000 ms for the referrer.
	 */
	public ClientInfo buildDefaultRequest(List<Long> tracker) {
		return buildRequest(false, tracker);
	}

	/**
	 * May block on the advertising ID and referrer lookups. A null tracker disables the stage
	 * timestamps.
	 */
	public final ClientInfo buildRequest(boolean isWorkerThread, List<Long> tracker) {
		// Calling from the main thread is only logged; the build still continues.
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
		req.setElapsedRealtime(now);

		long currentTimeMillis = System.currentTimeMillis();
		req.setCurrentTimeMillis(currentTimeMillis);

		recordTimestamp(tracker);
		AppBrainSetup.INSTANCE.extender.extend(req);
		recordTimestamp(tracker);

		// A null receiver returns the last sticky battery broadcast without registering anything;
		// it can be null, and then the battery fields are left unset.
		Intent batteryStatus = AppLogger.getContext().registerReceiver(null,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (batteryStatus != null) {
			int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			// The raw level is scaled to a percentage with integer division: level 45 on scale 50
			// gives 4500 / 50 = 90.
			int batteryLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100
					/ batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			req.setBatteryLevel(batteryLevel);

			// A full battery counts as charging, as plugged-in devices report that status.
			boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
					|| status == BatteryManager.BATTERY_STATUS_FULL;
			req.setCharging(isCharging);
		}
		recordTimestamp(tracker);

		// ad id 설정
		ServiceConfig.AdIdInfo adIdInfo = null;
		if (useAdIdApi) {
			long start = SystemClock.elapsedRealtime();
			if (isWorkerThread) {
				// With a timeout, a slow lookup can leave adIdInfo null, which sends the fallback
				// identifiers below.
				adIdInfo = ServiceConfig.getInstance().fetchAdId(500, TimeUnit.MILLISECONDS);
			} else {
				adIdInfo = ServiceConfig.getInstance().fetchAdId(5, TimeUnit.SECONDS);
			}
			if (firstRun) {
				firstRun = false;
				start = SystemClock.elapsedRealtime() - start;
			}
		}
		recordTimestamp(tracker);
		// Either the advertising ID is sent, or the Android ID plus the extra-info pair; never
		// both. The pair's key becomes the secondary ID and its value the primary ID.
		if (adIdInfo != null) {
			String adId = adIdInfo.id;
			req.setAdvertisingId(adId);
			if (adIdInfo.limitTracking) {
				req.setLimitAdTracking(true);
			}
		} else {
			String androidId = props.androidId;
			req.setAndroidId(androidId);

			String secondaryId = props.extraInfo.get().key;
			req.setSecondaryId(secondaryId);

			String primaryId = props.extraInfo.get().value;
			req.setPrimaryId(primaryId);
		}
		recordTimestamp(tracker);

		String pkgName = props.packageName;
		req.setPackageName(pkgName);

		String versionCode = String.valueOf(props.versionCode);
		req.setVersionCode(versionCode);

		req.setSdkBuild(20190619);

		String language = props.language;
		req.setLanguage(language);

		String osVersion = android.os.Build.VERSION.RELEASE;
		req.setOsVersion(osVersion);

		int memClass = props.getMemoryClass();
		req.setMemoryClass(memClass);

		int instance = session.sequence;
		req.setSessionSequence(instance);

		String mobileCountry = props.simInfo.simCountry;
		req.setSimCountry(mobileCountry);

		String networkCountry = props.simInfo.networkCountry;
		req.setNetworkCountry(networkCountry);

		String buildType = android.os.Build.DEVICE;
		req.setDevice(buildType);

		String product = android.os.Build.PRODUCT;
		req.setProduct(product);

		String manufacturer = android.os.Build.MANUFACTURER;
		req.setManufacturer(manufacturer);

		String model = Build.MODEL;
		req.setModel(model);
		recordTimestamp(tracker);

		int apiVersion = android.os.Build.VERSION.SDK_INT;
		req.setApiLevel(apiVersion);

		// The offset is in milliseconds and includes daylight saving at the current instant, so
		// UTC+2 gives 7200000.
		int timezoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
		req.setTimezoneOffset(timezoneOffset);
		recordTimestamp(tracker);

		PrefsStore prefs = PrefsStore.Holder.INSTANCE;
		req.setClientVersion(173);
		String r = prefs.getReferrer();
		if (r != null) {
			req.setReferrer(r);
		}
		recordTimestamp(tracker);

		int pingCount = PrefsManager.INSTANCE.getSdkPrefs().getInt("pingcount", 0);
		req.setPingCount(pingCount);

		int initCallCount = PrefsManager.INSTANCE.getSdkPrefs().getInt("init_called2", 0);
		req.setInitCount(initCallCount);

		// The lookup runs only while the static cache is empty. A null PackageInfo also caches 0.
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
		// Sent in seconds, so a cached 0 is sent as 0.
		req.setFirstInstallTime(firstInstallTime / 1000);

		int useNumber = UsageStats.launchCount.get();
		req.setLaunchCount(useNumber);
		recordTimestamp(tracker);

		int availableDiskSpaceMb = PlatformCompat.getInstance().getFreeStorageMb();
		req.setFreeStorage(availableDiskSpaceMb);
		recordTimestamp(tracker);

		int densityDpi = stats.densityDpi;
		req.setDensityDpi(densityDpi);

		int connectionType;
		try {
			ConnectivityManager cm = (ConnectivityManager) AppLogger.getContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = cm == null ? null : cm.getActiveNetworkInfo();
			// Code 1 means no active network and 0 means the lookup threw. Real networks are
			// always at least 1000 because the type is offset by one.
			if (activeNetInfo == null) {
				connectionType = 1;
			} else {
				// Type and subtype are packed into one number: mobile (type 0) with LTE subtype 13
				// gives 1000 * 1 + 13 = 1013, and Wi-Fi (type 1) with subtype 0 gives 2000.
				connectionType = 1000 * (activeNetInfo.getType() + 1) + activeNetInfo.getSubtype();
			}
		} catch (Exception e) {
			connectionType = 0;
		}
		req.setConnectionType(connectionType);
		recordTimestamp(tracker);


		int owImpressionCount = PrefsManager.INSTANCE.getSdkPrefs().getInt("ow_imp", 0);
		req.setOfferwallImpressions(owImpressionCount);

		int owClickCount = PrefsManager.INSTANCE.getSdkPrefs().getInt("ow_click", 0);
		req.setOfferwallClicks(owClickCount);

		int owInstallCount = PrefsManager.INSTANCE.getSdkPrefs().getInt("ow_inst", 0);
		req.setOfferwallInstalls(owInstallCount);

		String simProvider = props.simInfo.simOperator;
		req.setOperatorName(simProvider);

		// The smaller of width and height is sent so the value does not depend on orientation.
		int shortestSideInPx = Math.min(stats.width, stats.height);
		req.setShortestSide(shortestSideInPx);

		int screenWidth = stats.width;
		req.setScreenWidth(screenWidth);

		int screenHeight = stats.height;
		req.setScreenHeight(screenHeight);

		int abis = 0;
		String[] list;
		// Older releases expose only two ABI fields, and the second can be empty; newer ones list
		// every supported ABI.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
			list = new String[] { android.os.Build.CPU_ABI, android.os.Build.CPU_ABI2 };
		} else {
			list = Build.SUPPORTED_ABIS;
		}
		// Each known ABI sets its own bit, so a device listing arm64-v8a, armeabi-v7a and armeabi
		// sends 4 | 2 | 1 = 7.
		for (String abi : list) {
			// A null entry is mapped to the empty string because switching on a null String throws
			// NullPointerException.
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
					ViewUtils.concatDiscard("Ignoring ABI: ", abi);
					break;
				default:
					AppLogger.logWarning("Unknown ABI: " + abi);
					break;
			}
		}
		req.setAbis(abis);

		int memoryMb = props.memoryMb;
		req.setMemoryMb(memoryMb);

		int openGlEsVersion = props.glEsVersion;
		req.setGlEsVersion(openGlEsVersion);

		// An empty stored value is treated the same as no value and is not sent.
		String extraDeviceInformation = prefs.getString("extra", null);
		if (!TextUtils.isEmpty(extraDeviceInformation)) {
			req.setExtra(extraDeviceInformation);
		}

		ByteString sessionData = session.data;
		// The two codes are sent only alongside session data, and a negative code means there is
		// none.
		if (sessionData != null) {
			req.setSessionData(sessionData);
			int primaryCode = session.primaryCode;
			if (primaryCode >= 0) {
				req.setPrimaryCode(primaryCode);
			}
			int secondaryCode = session.secondaryCode;
			if (secondaryCode >= 0) {
				req.setSecondaryCode(secondaryCode);
			}
		}
		// The session timestamp is converted from milliseconds to whole seconds.
		req.setSessionTime(session.timestampMillis / 1000);

		if (AppBrainSetup.INSTANCE.isTestDevice()) {
			req.setTestDevice(true);
		}

		String installer = props.installer;
		req.setInstaller(installer);

		if (isTrackingLimited()) {
			req.setTrackingLimited(true);
		}
		recordTimestamp(tracker);

		// Location requires all four: not suppressed on req, locationEnabled, tracking not
		// limited, and the "useloc" pref equal to 1 (the default).
		if (!req.isLocationSuppressed() && locationEnabled && !isTrackingLimited() && PrefsStore.Holder.INSTANCE.getInt("useloc", 1) == 1) {
			Location location = null;
			// Skipped entirely after an earlier total failure, so no provider is queried again.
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
						// The network fix replaces the GPS fix only when it is strictly newer, or
						// when GPS gave nothing.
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
					// Only both providers throwing counts as failure; one exception gives a count
					// of 1 and lookups continue on later calls.
					locationFailed = exceptionCount == 2;
					// ignore fixes older than one hour
					if (location != null) {
						// A fix from 61 minutes ago is older than now minus 3600000 ms and is
						// dropped, so no coordinates are sent.
						if (location.getTime() < System.currentTimeMillis() - 3600000L) {
							location = null;
						}
					}
				} catch (Throwable t) {
					// Any other error, such as a missing service permission path throwing outside
					// the inner handlers, disables lookups too.
					locationFailed = true;
				}
			}
			if (location != null) {
				req.setLatitude((float) location.getLatitude());
				req.setLongitude((float) location.getLongitude());
			}
		}
		recordTimestamp(tracker);

		String instanceId = InstanceId.instanceIdHolder.get();
		req.setInstanceId(instanceId);
		recordTimestamp(tracker);

		// The referrer wait mirrors the advertising ID choice: 300 ms on the short path, 5000 ms
		// otherwise.
		int timeout;
		if (isWorkerThread) {
			timeout = 300;
		} else {
			timeout = 5000;
		}
		InstallReferrerFetcher.ReferrerDetails referrerDetails = InstallReferrerFetcher.getInstance(AppLogger.getContext()).awaitReferrer(timeout, TimeUnit.MILLISECONDS);
		// A null result after the wait leaves all referrer fields unset, and each field is sent
		// only when non-empty or non-zero.
		if (referrerDetails != null) {
			if (!TextUtils.isEmpty(referrerDetails.installReferrer)) {
				req.setInstallReferrer(referrerDetails.installReferrer);
			}
			if (referrerDetails.installBeginTimestamp != 0) {
				req.setInstallBeginTime(referrerDetails.installBeginTimestamp);
			}
			if (referrerDetails.referrerClickTimestamp != 0) {
				req.setReferrerClickTime(referrerDetails.referrerClickTimestamp);
			}
		}
		recordTimestamp(tracker);

		int screenState = PlatformCompat.getInstance().getScreenState(AppLogger.getContext());
		req.setScreenState(screenState);
		long experimentBits = Experiments.getBits();
		req.setExperimentBits(experimentBits);
		recordTimestamp(tracker);
		return req.build();
	}

	/**
	 * Appends the current elapsed-realtime value so the caller can measure how long each stage of
	 * the build took.
	 */
	public final void recordTimestamp(List<Long> tracker) {
		if (tracker != null) {
			tracker.add(SystemClock.elapsedRealtime());
		}
	}

	/**
	 * Either the tracking-state singleton or the static flag is enough to report tracking as
	 * limited; this also turns location off.
	 */
	public final boolean isTrackingLimited() {
		return AdTrackingState.getInstance().limited || adTrackingLimited;
	}
}
