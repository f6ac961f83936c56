/*
 * Handles taps on the gallery list. It takes the entry at the tapped position from the adapter and
 * passes it to loadItem, which needs the activity's presenter to be an ImageEditorPresenter.
 */
package app.gallery;

import android.view.View;
import android.widget.AdapterView;

import app.face.warp.BitmapRequest;

/**
* Loads the tapped gallery entry through the activity's presenter.
*/
public class ItemClickListener implements AdapterView.OnItemClickListener {
public final GalleryActivity activity;

public ItemClickListener(GalleryActivity activity) {
    this.activity = activity;
}

@Override
public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    BitmapRequest item = activity.adapter.items.get(i);
    ((ImageEditorPresenter) GalleryActivity.presenterOf(activity)).loadItem(item);
}
}
