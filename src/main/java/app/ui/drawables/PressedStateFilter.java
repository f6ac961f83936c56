/*
 * Tints a drawable for its current state set: darkened when pressed or focused, untinted
 * otherwise.
 */
package app.ui.drawables;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Darkens a drawable while its view is pressed or focused, and clears the tint otherwise.
 */
public final class PressedStateFilter {
    /**
     * Black at alpha 0x60 (96 of 255, about 38%); SRC_ATOP keeps the drawable's own alpha, so
     * transparent pixels stay clear.
     */
    public static final int PRESSED_COLOR = Color.argb(0x60, 0, 0, 0);

    public static void apply(Drawable drawable, int[] stateSet) {
        boolean active = false;
        // An empty state set leaves active false, so the tint is cleared.
        for (int state : stateSet) {
            if (state == android.R.attr.state_pressed || state == android.R.attr.state_focused) {
                active = true;
                break;
            }
        }
        if (active) {
            drawable.setColorFilter(PRESSED_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            drawable.clearColorFilter();
        }
    }
}
