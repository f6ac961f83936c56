/*
 * BitmapDrawable that declares itself stateful, so each new state set reaches onStateChange, which
 * passes it to PressedStateFilter.apply and then to the base class.
 */
package app.ui.drawables;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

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
        PressedStateFilter.apply(this, stateSet);
        return super.onStateChange(stateSet);
    }

}
