package app.ads;

import app.proto.AppConfig;
import app.proto.LocalState;

/**
 * Task that stores the given config in the saved state of {@link ConfigManager}.
 */
public class ConfigSaveTask implements Runnable {
  public final ConfigManager owner;
  public final AppConfig config;
  public final long timestamp;

  public ConfigSaveTask(ConfigManager vc, AppConfig c, long timestamp) {
    owner = vc;
    config = c;
    this.timestamp = timestamp;
  }

  @Override
  public void run() {
    // Puts the config into the owner's state and stores it. The timestamp is set only after the
    // state is stored.
    LocalState.Builder l_ = ConfigManager.getBuilder(owner);
    AppConfig config = this.config;
    l_.setConfig(config);
    owner.storeConfig(l_.build());
    owner.setTimestamp(timestamp);
  }
}
