/*
 * Queued by CachedPreference.stop(); calls fetch(false), which fetches only when the stored
 * timestamp is out of range.
 */
package app.core;

public class FetchIfStaleRunnable implements Runnable {

  @Override
  public void run() {
    owner.fetch(false);
  }

  public final CachedPreference owner;

  public FetchIfStaleRunnable(CachedPreference owner) {
    this.owner = owner;
  }
}
