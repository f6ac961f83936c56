package app.gallery;

import app.face.warp.ResultDispatcher;

/**
* {@link ResultDispatcher.Listener} registered by the gallery activity.
*/
public class PickerListener implements ResultDispatcher.Listener {

/**
 * Keeps the activity and adds no behaviour of its own.
 */
public final GalleryActivity activity;

public PickerListener(GalleryActivity activity) {
    this.activity = activity;
}
}
