/*
 * Callback handed to fetchAsync by CachedPreference.fetch. Each value passes to the owner's
 * store(), which caches and persists it and ends the in-flight fetch.
 */
package app.core;

public class ValueConsumer implements BitmapCallback {

  public ValueConsumer(CachedPreference owner) {
    this.owner = owner;
  }

  @Override
  public void accept(Object value) {
    owner.store(value);
  }

  public final CachedPreference owner;
}
