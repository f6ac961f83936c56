package app.ads;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.common.AppLogger;
import app.core.LazyValue;
import app.core.PrefsManager;
import app.proto.ClientInfo;

/**
 * The ad SDK's one-time setup, shared by the whole process. setup() and init() run the start-up
 * once; until then the SDK counts as not initialized and shows nothing.
 */
public final class AppBrainSetup {
    public static final AppBrainSetup INSTANCE = new AppBrainSetup();

    /**
     * Adds the host's own values to the device header of each server request. The default adds
     * nothing.
     */
    public volatile HeaderExtender extender = new HeaderExtender();

    public volatile boolean initialized;
    public volatile boolean testDevice;

    /**
     * Starts the preferences and the debug log; get() runs it once and waits for it.
     */
    public final LazyValue<Boolean> initTask = new LazyValue<Boolean>(() -> {
        PrefsManager.INSTANCE.ensureInitialized();
        EventLog.logStart("init");
        return true;
    });

    private AppBrainSetup() {
    }

    /**
     * Called once per process from AppInitializer.
     */
    public void setup(Context context) {
        init(context);
    }

    /**
     * Starts the preferences and the debug log, and hooks the SDK's trackers to the app's
     * activities, once; later calls do nothing.
     */
    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        initTask.get();
        LifecycleRegistry.hook((Application) context.getApplicationContext());
    }

    public static LazyValue<Boolean> getInitTask(AppBrainSetup setup) {
        return setup.initTask;
    }

    /**
     * The state a checked setup leaves: an app built for debugging runs on a test device.
     */
    public static boolean computeSetupState(AppBrainSetup setup) {
        return (AppLogger.getContext().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setSetupState(AppBrainSetup setup, boolean testDevice) {
        setup.testDevice = testDevice;
    }

    /**
     * The classes whose names the SDK's pages and manifest rely on keep them when the app is
     * shrunk: their marker is still found by its name.
     */
    public static boolean isProguardConfigured(AppBrainSetup setup) {
        try {
            Class.forName("com.appbrain.KeepClass");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs again after remote settings changed (ConfigRefresher) and for each activity refresh;
     * makes sure the setup has run.
     */
    public void refresh(Context context, boolean force) {
        init(context);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isEnabled() {
        return initialized;
    }

    /** Whether the setup has run, so the SDK's own banners need no permission check of their own. */
    public boolean isActive() {
        return initialized;
    }

    public boolean isTestDevice() {
        return testDevice;
    }

    public static class HeaderExtender {
        public void extend(ClientInfo.Builder header) {
        }
    }
}
