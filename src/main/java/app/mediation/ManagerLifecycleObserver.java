/*
 * Ties an InterstitialManager to its activity's lifecycle. Resume and pause are ignored, and
 * destruction of the activity destroys the manager.
 */
package app.mediation;

import app.ads.LifecycleRegistry;

public class ManagerLifecycleObserver implements LifecycleRegistry.LifecycleListener {
  public final InterstitialManager manager;

  public ManagerLifecycleObserver(InterstitialManager manager) {
    this.manager = manager;
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onDestroy() {
    manager.destroy();
  }
}
