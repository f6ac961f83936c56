/*
 * Groups the callback interfaces that deliver a loaded list of bitmap requests or a single ready
 * request.
 */
package app.gallery;

import app.face.warp.BitmapRequest;

import java.util.List;

public interface Callbacks {
    interface ItemsCallback {
        void onItemsLoaded(List<BitmapRequest> requests);
    }

    interface ItemCallback {
        void onItemReady(BitmapRequest req);

        List<BitmapRequest> load();
    }
}
