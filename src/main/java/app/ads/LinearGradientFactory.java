/*
 * Shader factory for a ShapeDrawable that paints a vertical linear gradient through the given
 * colors, from the top edge to the full height, rebuilt on each resize.
 */
package app.ads;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public class LinearGradientFactory extends ShapeDrawable.ShaderFactory {
    public final int[] colors;

    public LinearGradientFactory(GradientDrawables drawables, int[] colors) {
        this.colors = colors;
    }

    @Override
    public Shader resize(int width, int height) {
        // Null positions spread the colors evenly along the height.
        return new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.CLAMP);
    }
}
