package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A URL whose parts can be replaced by stored preference values.
 */
public class TestableUrl {

  /**
   * Builders are used to specify additional fields.
   */
  public static class Builder {

    public final String url;

    public String host;

    public int port;

    public boolean httpOnTestHost;

    public String defaultUrl;

    public String fallbackUrl;

    public String overrideUrl;

    public boolean requireHttps;

    /**
     * The placeholder argument is ignored.
     */
    public Builder(String url, Placeholder placeholder) {
      this.url = url;
    }

    public TestableUrl build() {
      return new TestableUrl(this, null);
    }
  }

  public TestableUrl(Builder builder, Placeholder placeholder) {
    this.url = builder.url;
    this.host = builder.host;
    this.port = builder.port;
    this.httpOnTestHost = builder.httpOnTestHost;
    this.defaultUrl = builder.defaultUrl;
    this.fallbackUrl = builder.fallbackUrl;
    this.overrideUrl = builder.overrideUrl;
    this.requireHttps = builder.requireHttps;
  }

  public final String url;

  public final String host;

  public final int port;

  public final boolean httpOnTestHost;

  public final String defaultUrl;

  public final String fallbackUrl;

  public final String overrideUrl;

  public final boolean requireHttps;

  /**
   * Convert this instance to a builder.
   */
  public Builder toBuilder() {
    Builder builder = builder(url);
    builder.host = host;
    builder.port = port;
    builder.httpOnTestHost = httpOnTestHost;
    builder.defaultUrl = defaultUrl;
    builder.fallbackUrl = fallbackUrl;
    builder.overrideUrl = overrideUrl;
    builder.requireHttps = requireHttps;
    return builder;
  }

  /**
   * Returns a builder which initially has only the {@code url} field.
   */
  public static Builder builder(String url) {
    return new Builder(url, null);
  }

  /**
   * A null key returns the default without reading preferences. Otherwise the stored string under
   * that key wins.
   */
  public final String orDefault(String key, String defaultValue) {
    if (key == null) {
      return defaultValue;
    }
    return PrefsManager.INSTANCE.getInternalPrefs().getString(key, defaultValue);
  }

  /**
   * The list of computed URLs.
   */
  public List<String> getUrls() {
    // Prefer the stored override; otherwise read the stored endpoint and path.
    String endpoint = orDefault(overrideUrl, null);
    // Stays null when an override is stored, so the override is used as is, with no host appended.
    String httpHostname = null;
    if (endpoint == null) {
      // defaults to url if no defaultUrl is set.
      endpoint = orDefault(defaultUrl, url);
      // defaults to host if no fallbackUrl is set.
      httpHostname = orDefault(fallbackUrl, host);
    }

    List<String> urls = splitUrls(endpoint, httpHostname);

    String hostOverride = Preconditions.hostOverride;
    if (hostOverride != null) {
      String scheme = httpOnTestHost || !url.startsWith("https://") ? "http://" : "https://";
      endpoint = scheme + hostOverride;
      if (port > 0) {
        endpoint = new StringBuilder(endpoint).append(':').append(port).toString();
      }

      // Replaces the list built above; the override endpoint ignores overrideUrl, defaultUrl and
      // fallbackUrl.
      urls = splitUrls(endpoint, host);
    }

    return urls;
  }

  public final List<String> splitUrls(String urls, String path) {
    // Comma-separated URLs.
    String[] split = urls.split(",");
    List<String> results = new ArrayList<>(split.length);
    for (String s : split) {
      if (requireHttps && !s.startsWith("https")) {
        throw new IllegalStateException("TestableUrl does not use https: " + s);
      }
      results.add(path == null ? s : (s + path));
    }
    return results;
  }

  @Override
  public String toString() {
    // split always yields at least one element, so index 0 exists for a non-null endpoint.
    return getUrls().get(0);
  }
}
