package app.ads;

/**
 * Task that resets the timestamp of {@link ConfigManager} to 0.
 */
public class ScheduleResetTask implements Runnable {
  public final ConfigManager owner;

  public ScheduleResetTask(ConfigManager vc) {
    owner = vc;
  }

  @Override
  public void run() {
    // Only the timestamp changes; the stored state is left as is.
    owner.setTimestamp(0L);
  }
}
