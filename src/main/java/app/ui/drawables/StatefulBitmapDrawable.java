package app.ui.drawables;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.facebook.e.C;

public class StatefulBitmapDrawable extends BitmapDrawable {

    public StatefulBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        // The hook runs before super and its result is ignored, so only the superclass decides
        // whether a redraw is requested.
        C.a_2.a(this, stateSet);
        return super.onStateChange(stateSet);
    }

}
