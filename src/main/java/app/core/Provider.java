package app.core;

/**
 * A generic interface for providing instances of a type.
 */
public interface Provider<T> {

  /**
   * @return A value of the desired type.
   */
  T get();
}
