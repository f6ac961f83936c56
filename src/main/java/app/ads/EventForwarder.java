/*
 * Adapts InstallTracker's reportEvent callback to an AppEventQueue by passing every argument
 * unchanged to createAndQueueEvent on the owning queue.
 */
package app.ads;

import app.proto.AppEventType;

public class EventForwarder extends InstallTracker {
	public final AppEventQueue owner;

	public EventForwarder(AppEventQueue owner) {
		this.owner = owner;
	}

	@Override
	public void reportEvent(String campaign, AppEventType ie, String referrer, String packageName,
			boolean startApp) {
		AppEventQueue.createAndQueueEvent(owner, campaign, ie, referrer, packageName, startApp);
	}
}
