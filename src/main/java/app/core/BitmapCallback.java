package app.core;

/** Receives one value, for example a loaded bitmap (null when loading failed). */
public interface BitmapCallback<T> {
    void accept(T value);
}
