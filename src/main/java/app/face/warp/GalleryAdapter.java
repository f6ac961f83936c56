/*
 * Adapts a list of BitmapRequest entries to rows that each show an original and a warped
 * thumbnail. getView reuses row views through a ViewHolder, resets both images to a placeholder
 * and records which request the row now shows. bindView then asks for both thumbnails with
 * callbacks that pass each result to applyBitmapIfCurrent. getView and applyBitmapIfCurrent both
 * lock the adapter, so a bitmap that arrives after its row was rebound is dropped.
 */
package app.face.warp;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.R;
import app.gallery.GalleryItem;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
  public final List<BitmapRequest> items = new ArrayList<>();
  public final LayoutInflater inflater;

  public GalleryAdapter(LayoutInflater inflater) {
    this.inflater = inflater;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    // Ids are positions, so they shift when items are inserted or removed.
    return i;
  }

  @Override
  public synchronized View getView(int i, View v, ViewGroup viewGroup) {
    ViewHolder holder;
    if (v == null) {
      v = inflater.inflate(R.layout.gallery_entry, null);
      holder = new ViewHolder();
      holder.original = (ImageView) v.findViewById(R.id.original);
      holder.warped = (ImageView) v.findViewById(R.id.warped);
      holder.options = (TextView) v.findViewById(R.id.options);
      v.setTag(holder);
    } else {
      holder = (ViewHolder) v.getTag();
    }

    // Placeholders go in first so a recycled row doesn't show the previous item's pictures while
    // the new ones load.
    holder.options.setVisibility(View.GONE);
    holder.original.setImageResource(R.drawable.warp_placeholder);
    holder.warped.setImageResource(R.drawable.warp_placeholder);
    holder.request = items.get(i);

    bindView(v, holder.request);

    return v;
  }

  public final void bindView(View v, BitmapRequest item) {
    final ViewHolder holder = (ViewHolder) v.getTag();
    // Each item must be a GalleryItem; the cast throws for any other BitmapRequest.
    GalleryItem galleryItem = (GalleryItem) item;
    galleryItem.requestThumbnail(
        galleryItem.item.hasOriginal() ? galleryItem.item.original : null,
        galleryItem.getThumbnailId(),
        150,
        false,
        new OriginalImageCallback(this, holder, v, item));
    galleryItem = (GalleryItem) item;
    // The warped thumbnail is keyed by the preset's effect id when the entry has a preset, and by
    // null otherwise.
    galleryItem.requestThumbnail(
        galleryItem.item.hasWarped() ? galleryItem.item.warped : null,
        galleryItem.item.hasPreset()
            ? Integer.valueOf(galleryItem.store.effects.get(galleryItem.item.preset).effectId)
            : null,
        150,
        false,
        new WarpedImageCallback(this, holder, v, item));
  }

  public final synchronized void applyBitmapIfCurrent(Bitmap bitmap, ImageView imageView,
      View view, BitmapRequest item) {
    ViewHolder holder = (ViewHolder) view.getTag();
    // Compared by identity with the request recorded in getView.
    if (holder.request != item) {
      // ignore this request --- the bitmap arrived after we reused the view for another item.
      return;
    }
    imageView.setImageBitmap(bitmap);
  }

  static class ViewHolder {
    public ImageView original;
    public ImageView warped;
    public TextView options;
    public BitmapRequest request;
  }
}
