package app.core;

/** Memory cache of loaded images by key (ImageDownloader). */
public interface ImageCache<K, V> {
}
