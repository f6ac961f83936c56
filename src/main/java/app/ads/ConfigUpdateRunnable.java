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
    g.f.c.o.a_2 configBuilder = ConfigReporter.getStateBuilder(owner);
    configBuilder.d();
    ClientState.setEnabled((ClientState) configBuilder.b, enabled);
    // The state with the new enabled flag is submitted before timestamp is recorded as the last
    // time.
    owner.submit((ClientState) configBuilder.b());
    owner.setLastTime(timestamp);
  }
}
