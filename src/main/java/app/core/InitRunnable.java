package app.core;

import app.common.AppLogger;

public class InitRunnable implements Runnable {
	public final PrefsManager manager;

	public InitRunnable(PrefsManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void run() {
		PrefsManager.LazyPrefs.load(PrefsManager.getInternalPrefsOf(manager));
		Experiments.init(PrefsManager.getInternalPrefsOf(manager).prefs, AppLogger.getContext().getPackageName());
		PrefsManager.LazyPrefs.load(PrefsManager.getExternalPrefsOf(manager));
		PrefsManager.LazyPrefs.load(PrefsManager.getSdkPrefsOf(manager));
		
		Preconditions.check();
		PrefsManager.setInitState(manager, PrefsManager.InitState.INITIALIZED);
		
		// We have finished initializing! Now drain the two queues:
		// the main-thread queue through the UI handler, and the
		// background queue right here.
		DrainQueueRunnable drainRunnable = new DrainQueueRunnable(this);
		DeviceUtil.mainHandler.post(drainRunnable);
		for (Runnable r : PrefsManager.getBackgroundQueue(manager).drain()) {
			r.run();
		}
	}
}
