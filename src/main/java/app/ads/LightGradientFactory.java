/*
 * Gives a vertical linear gradient over the shape's full height: edge color at both ends, a thin
 * highlight near the top, then body color.
 */
package app.ads;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/** Shader factory that creates a grey vertical gradient. */
public class LightGradientFactory extends ShapeDrawable.ShaderFactory {
  public LightGradientFactory(AlertStyles.Style style) {
  }

  @Override
  public Shader resize(int width, int height) {
    int edgeColor = 0xff242424;
    int highlightColor = 0xff676868;
    int bodyColor = 0xff3d3e3e;
    int[] bgColors = { edgeColor, highlightColor, bodyColor, bodyColor, edgeColor };
    // For a height of 100 px, the highlight peaks at 2 px, the body color holds from 4 to 80 px,
    // and the edge color returns at 100 px.
    float[] bgPos = { 0, 0.02f, 0.04f, 0.8f, 1f };
    return new LinearGradient(0, 0, 0, height, bgColors, bgPos, Shader.TileMode.CLAMP);
  }
}
