package app.gallery;

/**
 * Empty interface; EditorController keeps the instance it is given as callbacks.
 */
public interface ResultListener {
}
