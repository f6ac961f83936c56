/*
 * Runnable that calls refresh() on the given ConfigManager when it runs.
 */
package app.ads;

public class RefreshTask implements Runnable {
  public final ConfigManager owner;

  public RefreshTask(ConfigManager owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.refresh();
  }
}
