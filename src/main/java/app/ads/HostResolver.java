/*
 * Resolves each host in a comma-separated list through DNS in turn, ignoring failed lookups so
 * that the remaining names are still tried.
 */
package app.ads;

import java.net.InetAddress;

public class HostResolver implements Runnable {

public final String hosts;

public HostResolver(DnsPrefetcher prefetcher, String hosts) {
  this.hosts = hosts;
}

public void run() {
  final String[] hostArr = hosts.split(",");
  for (String h : hostArr) {
    try {
      InetAddress.getByName(h);
    } catch (Throwable e) {
    }
  }
}
}
