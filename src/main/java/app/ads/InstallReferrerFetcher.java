/*
 * Obtains install referrer details, either from saved prefs or by binding the Play Store's
 * referrer service. One instance per process is built from the application context; its
 * constructor queues an InstallReferrerRetry for when prefs are initialized. connect binds the
 * service and reports setup result codes to an InstallReferrerCallback, and readReferrer reads the
 * bundle from the ready client and persists it. Callers block in awaitReferrer on the latch for a
 * bounded time and get whatever referrerDetails holds then.
 */
package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import app.core.PreferenceStore;
import app.core.PrefsManager;
import app.installreferrer.ReferrerClient;
import app.installreferrer.ReferrerClientBase;
import app.notification.log.proto.EventType;
import app.notification.log.proto.FieldKey;
import app.util.ViewUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A class that's responsible for fetching the install referrer.
 */
public class InstallReferrerFetcher {
    /**
     * Created lazily by getInstance under the class lock.
     */
    public static InstallReferrerFetcher instance;
    /**
     * Volatile because it is written by the reading code and read by threads returning from
     * awaitReferrer.
     */
    public volatile ReferrerDetails referrerDetails;
    /**
     * Loaded from "install_referrer_attempts" by loadSavedReferrer, with 0 when absent.
     */
    public int attempts;
    /**
     * Starts at count 1; awaitReferrer waits on it until it is released or the timeout passes.
     */
    public final CountDownLatch connectedLatch = new CountDownLatch(1);

    public static synchronized InstallReferrerFetcher getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the singleton holds no Activity passed by the
            // caller.
            instance = new InstallReferrerFetcher(context.getApplicationContext());
        }
        return instance;
    }

    public InstallReferrerFetcher(Context context) {
        // Work is deferred until prefs are ready, since loading and saving the referrer both use
        // the SDK prefs.
        PrefsManager.INSTANCE.runWhenInitialized(new InstallReferrerRetry(this, context));
    }

    /**
     * Gets referrer from InstallReferrerService
     */
    public final void readReferrer(ReferrerClientBase referrerClientBase) throws RemoteException {
        ReferrerClient referrerClient = (ReferrerClient) referrerClientBase;
        // Precondition: the client must be ready, otherwise this throws IllegalStateException
        // before any service call.
        if (!referrerClient.isReady()) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle installReferrerBundle = new Bundle();
        installReferrerBundle.putString("package_name", referrerClient.context.getPackageName());
        try {
            Bundle referrerReadResult = referrerClient.service.getInstallReferrer(installReferrerBundle);
            String installReferrer = referrerReadResult.getString("install_referrer");
            // A missing referrer becomes an empty string, so a value is always saved and
            // loadSavedReferrer will later rebuild details from it.
            if (installReferrer == null) {
                installReferrer = "";
            }
            referrerDetails = new ReferrerDetails(installReferrer, referrerReadResult.getLong("referrer_click_timestamp_seconds"),
                    referrerReadResult.getLong("install_begin_timestamp_seconds"));
            // The in-memory details are set first, then the referrer and both timestamps are
            // written to the SDK prefs.
            PrefsManager.commitPrefs(PrefsManager.INSTANCE.getSdkPrefs().edit()
                    .putString("install_referrer", installReferrer)
                    .putInt("install_begin_timestamp", referrerDetails.installBeginTimestamp)
                    .putInt("referrer_click_timestamp", referrerDetails.referrerClickTimestamp));
        } catch (RemoteException remoteException) {
            if (Log.isLoggable("InstallReferrerClient", 5)) {
            }
            // On a remote failure the client state is reset to 0 and the exception is rethrown to
            // the caller.
            referrerClient.state = 0;
            throw remoteException;
        }
    }

    /**
     * Starts a connection and reports a setup code to the callback. A client that is already ready
     * gets 0 at once, and state 1 or 3 gets 3. A successful bind returns without a code, and a
     * failed bind gets 1. Every other path falls through to code 2.
     */
    public final void connect(Context context) {
        // The start time is handed to the callback, which receives it along with the client.
        final long start = SystemClock.elapsedRealtime();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        ReferrerClient referrerClient = new ReferrerClient(context);
        final InstallReferrerCallback callback = new InstallReferrerCallback(this, referrerClient, start);
        ReferrerClient client = referrerClient;
        InstallReferrerCallback setupCallback = callback;
        if (client.isReady()) {
            if (Log.isLoggable("InstallReferrerClient", 2)) {
            }
            setupCallback.onInstallReferrerSetupFinished(0);
        } else if (client.state == 1 || client.state == 3) {
            if (Log.isLoggable("InstallReferrerClient", 5)) {
            }
            setupCallback.onInstallReferrerSetupFinished(3);
        } else {
            if (Log.isLoggable("InstallReferrerClient", 2)) {
            }
            // A new connection object carrying the callback is created before the service lookup
            // is attempted.
            client.connection = client.new ReferrerServiceConnection(setupCallback, null);
            Intent queryIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
            queryIntent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
            List<ResolveInfo> resolveInfos = client.context.getPackageManager().queryIntentServices(queryIntent, 0);
            // An empty or null lookup result leaves state 0 and falls through to code 2.
            if (resolveInfos != null && !resolveInfos.isEmpty()) {
                ResolveInfo resolveInfo = resolveInfos.get(0);
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                if (serviceInfo != null) {
                    String str = resolveInfo.serviceInfo.packageName;
                    String serviceClassName = resolveInfo.serviceInfo.name;
                    // The resolved service must belong to the Play Store package and have a class
                    // name; otherwise state is reset to 0 and the code is 2.
                    if (!"com.android.vending".equals(str) || serviceClassName == null) {
                        if (Log.isLoggable("InstallReferrerClient", 5)) {
                        }
                        client.state = 0;
                    } else {
                        boolean z = false;
                        try {
                            // A missing Play Store package throws NameNotFoundException, which
                            // leaves z false, so the result is the same as a version below the
                            // threshold: state 0 and code 2.
                            if (client.context.getPackageManager().getPackageInfo("com.android.vending", 128).versionCode >= 80837300) {
                                z = true;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        if (!z) {
                            if (Log.isLoggable("InstallReferrerClient", 5)) {
                            }
                            client.state = 0;
                        } else {
                            Intent bindIntent = new Intent(queryIntent);
                            // On a successful bind the method returns without reporting a code
                            // here.
                            if (client.context.bindService(bindIntent, client.connection, 1)) {
                                if (Log.isLoggable("InstallReferrerClient", 2)) {
                                }
                                return;
                            }
                            if (Log.isLoggable("InstallReferrerClient", 5)) {
                            }
                            client.state = 0;
                            setupCallback.onInstallReferrerSetupFinished(1);
                            return;
                        }
                    }
                } else {
                    client.state = 0;
                    if (Log.isLoggable("InstallReferrerClient", 2)) {
                    }
                }
            } else {
                client.state = 0;
                if (Log.isLoggable("InstallReferrerClient", 2)) {
                }
            }
            setupCallback.onInstallReferrerSetupFinished(2);
        }
    }

    /**
     * Restores the attempt counter and, when a referrer string was saved, details with the saved
     * timestamps, each defaulting to 0.
     */
    public final void loadSavedReferrer() {
        PreferenceStore preferenceStore = PrefsManager.INSTANCE.getSdkPrefs();
        attempts = preferenceStore.getInt("install_referrer_attempts", 0);
        String savedReferrer = preferenceStore.getString("install_referrer", null);
        if (savedReferrer != null) {
            InstallReferrerFetcher fetcher = this;
            fetcher.referrerDetails = new ReferrerDetails(savedReferrer, preferenceStore.getInt("referrer_click_timestamp", 0), preferenceStore.getInt("install_begin_timestamp", 0));
        }
    }

    /**
     * Waits for the install referrer to get fetched.
     */
    public ReferrerDetails awaitReferrer(int i, TimeUnit timeUnit) {
        long start = SystemClock.elapsedRealtime();
        try {
            // Returns early once the latch opens; a plain timeout falls through silently, and only
            // an interrupt sends the PROBLEM event.
            connectedLatch.await((long) i, timeUnit);
        } catch (InterruptedException e) {
            EventLog.newEvent(EventType.PROBLEM, "Getting install referrer timed out after " + i + " " + timeUnit).send();
        }
        // The actual time spent waiting is logged in milliseconds, whether the wait ended early or
        // timed out.
        EventLog.LogEvent event = EventLog.newEvent(EventType.DEBUG, "InstallReferrerWait");
        event.addField(FieldKey.TIME, (int) (SystemClock.elapsedRealtime() - start));
        event.send();
        // May be null when no saved referrer was loaded and no read has completed.
        return referrerDetails;
    }

    /**
     * A simple data class for the install referrer.
     */
    public static class ReferrerDetails {
        public final String installReferrer;
        public final int referrerClickTimestamp;
        public final int installBeginTimestamp;

        /**
         * The long second counts are narrowed to int by the cast.
         */
        public ReferrerDetails(String str, long j, long j2) {
            this.installReferrer = str;
            this.referrerClickTimestamp = (int) j;
            this.installBeginTimestamp = (int) j2;
        }

        @Override
        public String toString() {
            return ViewUtils.newBuilderWith("InstallReferrerDetails{").append("installReferrer='").append(this.installReferrer).append('\'').append(", referrerClickTimestamp=").append(this.referrerClickTimestamp).append(", installBeginTimestamp=").append(this.installBeginTimestamp).append('}').toString();
        }
    }
}
