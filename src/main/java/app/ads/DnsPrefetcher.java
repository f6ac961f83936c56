package app.ads;

/**
 * Owner of the DNS warm-up (HostResolver resolves the SDK's server hosts ahead of their first
 * request). Nothing in the app starts a warm-up.
 */
public class DnsPrefetcher {
}
