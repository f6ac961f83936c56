/*
 * Two process-wide mutable switches: enabled starts true and testMode starts false.
 */
package app.core;

public class FeatureFlags {

  public static boolean enabled = true;

  public static boolean testMode = false;
}
