/*
 * Shader factory that paints a white radial glow centred on the drawable. The glow fades from
 * partly opaque in the middle to fully transparent at a radius of half the width.
 */
package app.ads;

import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public class RadialGradientFactory extends ShapeDrawable.ShaderFactory {
    public RadialGradientFactory(GradientDrawables drawables) {
    }

    @Override
    public Shader resize(int width, int height) {
        final int[] CGEGRAY_GRADIENT = {0xA0FFFFFF, 0x50FFFFFF, 0x28FFFFFF, 0x08FFFFFF, 0x00FFFFFF};
        final float[] CGEGRAY_POSITIONS = {0.0F, 0.30F, 0.56F, 0.82F, 1.0F};
        // The centre uses integer division, so for a width of 101 it lands at 50, while the radius
        // is 50.5. Past the radius, CLAMP keeps the last color, which is transparent.
        return new RadialGradient(width / 2, height / 2, width / 2.0F, CGEGRAY_GRADIENT, CGEGRAY_POSITIONS, Shader.TileMode.CLAMP);
    }
}
