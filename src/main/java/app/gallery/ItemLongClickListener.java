/*
 * Long-press handler that looks up the pressed entry by position and asks the ImageEditorPresenter
 * to confirm its deletion. Returning true consumes the long press, so no ordinary click fires for
 * it as well.
 */
package app.gallery;

import android.view.View;
import android.widget.AdapterView;

import app.face.warp.BitmapRequest;

/**
* Asks the presenter to confirm deleting the long pressed gallery entry.
*/
public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
public final GalleryActivity activity;

public ItemLongClickListener(GalleryActivity activity) {
    this.activity = activity;
}

@Override
public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
    BitmapRequest item = activity.adapter.items.get(i);
    ImageEditorPresenter presenter = (ImageEditorPresenter) GalleryActivity.presenterOf(activity);
    presenter.confirmDelete(item);
    return true;
}
}
