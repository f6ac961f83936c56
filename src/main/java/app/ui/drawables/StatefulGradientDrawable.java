/*
 * Gradient drawable that declares itself stateful, so each new state set reaches onStateChange,
 * which hands it to PressedStateFilter.apply and then to GradientDrawable.
 */
package app.ui.drawables;

import android.graphics.drawable.GradientDrawable;

public class StatefulGradientDrawable extends GradientDrawable {

    public StatefulGradientDrawable(Orientation orientation, int[] colors) {
        super(orientation, colors);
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
