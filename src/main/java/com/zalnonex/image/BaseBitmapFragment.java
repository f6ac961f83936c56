/*
 * Tracks the bitmap held by the BitmapHolder singleton. While resumed, it listens for the
 * bitmap-changed local broadcast, and after registering it loads the current bitmap.
 * onBitmapChanged runs only when the held reference differs from the one this fragment last saw.
 */
package com.zalnonex.image;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

public abstract class BaseBitmapFragment extends Fragment {
    public Bitmap bitmap;
    private final BroadcastReceiver bitmapReceiver = new BitmapChangedReceiver(this);

    final void loadBitmap() {
        final Bitmap newBitmap = BitmapHolder.getInstance().getBitmap();
        // Compares references, not bitmap contents, so the same Bitmap object set again does not
        // trigger onBitmapChanged.
        if (bitmap != newBitmap) {
            bitmap = newBitmap;
            onBitmapChanged();
        }
    }

    public abstract void onBitmapChanged();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes the next loadBitmap call onBitmapChanged again for the new
        // view, even if the holder's bitmap is unchanged.
        bitmap = null;
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bitmapReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                bitmapReceiver, new IntentFilter(BitmapHolder.ACTION_BITMAP_CHANGED));
        loadBitmap();
    }
}
