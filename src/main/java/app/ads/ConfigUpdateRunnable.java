package app.ads;

import app.proto.ClientState;

public class ConfigUpdateRunnable implements Runnable {
  public final ConfigReporter owner;
  public final boolean enabled;
  public final long timestamp;

  public ConfigUpdateRunnable(ConfigReporter owner, boolean enabled, long timestamp) {
    this.owner = owner;
    this.enabled = enabled;
    this.timestamp = timestamp;
  }

  @Override
  public void run() {
    ClientState.Builder configBuilder = ConfigReporter.getStateBuilder(owner);
    configBuilder.setEnabled(enabled);
    // The state with the new enabled flag is submitted before timestamp is recorded as the last
    // time.
    owner.submit(configBuilder.build());
    owner.setLastTime(timestamp);
  }
}
