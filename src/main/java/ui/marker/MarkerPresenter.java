/*
 * Callback types around the marker view. MarkerImageView calls onChanged after each marker move;
 * the other callbacks and the exception are declared here for use by other code.
 */
package ui.marker;

import android.graphics.Bitmap;

import android.graphics.Rect;

import java.util.List;

public interface MarkerPresenter {
    void onChanged();

    void onReset();

    interface MarkerCallbackTag {

    }
    interface MarkerCallback {
        void onBitmapReady(Bitmap bitmap, List<Marker> markerList, Rect tag);
        void onResult(boolean success);
        Rect getMarker();
    }

    class MarkerException extends Exception{
        public MarkerException(String detailMessage) {
            super(detailMessage);
        }
    }
}
