/*
 * Calls get() on the offerwall host's load task when run, discarding the result.
 */
package app.ads;

public class PrefetchTask implements Runnable {

  public final OfferwallHost offerwallHost;

  public PrefetchTask(OfferwallHost offerwallHost) {
    this.offerwallHost = offerwallHost;
  }

  public void run() {
    OfferwallHost.getLoadTask(offerwallHost).get();
  }
}
