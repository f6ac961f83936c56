/*
 * Image-picker listener that keeps the effect view it is given in a final field.
 */
package effects.ui;

import com.appspot.swisscodemonkeys.effects.view.ModifyEffectView;

import picker.ImagePicker;

public final class ModifyEffectHolder implements ImagePicker.Listener {

    private final ModifyEffectView effectView;

    public ModifyEffectHolder(final ModifyEffectView view) {
        this.effectView = view;
    }
}
