/*
 * Replaces only the enabled flag in the owner's current local state, stores the rebuilt state, and
 * then records the timestamp, in that order.
 */
package app.ads;

import app.proto.LocalState;

public class ConfigUpdateRunnable implements Runnable {
  public final ConfigManager owner;
  public final boolean enabled;
  public final long timestamp;

  public ConfigUpdateRunnable(ConfigManager owner, boolean enabled, long timestamp) {
    this.owner = owner;
    this.enabled = enabled;
    this.timestamp = timestamp;
  }

  @Override
  public void run() {
    LocalState.Builder configBuilder = ConfigManager.getBuilder(owner);
    configBuilder.setEnabled(enabled);
    owner.storeConfig(configBuilder.build());
    owner.setTimestamp(timestamp);
  }
}
