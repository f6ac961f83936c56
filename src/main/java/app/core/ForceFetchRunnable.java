/*
 * Queued by CachedPreference.start(); calls fetch(true), which fetches unless a fetch is already
 * in flight.
 */
package app.core;

public class ForceFetchRunnable implements Runnable {

  @Override
  public void run() {
    owner.fetch(true);
  }

  public final CachedPreference owner;

  public ForceFetchRunnable(CachedPreference owner) {
    this.owner = owner;
  }
}
