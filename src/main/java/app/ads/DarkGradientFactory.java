/*
 * Gives a vertical linear gradient over the shape's full height: edge color at both ends, a thin
 * highlight near the top, then body color.
 */
package app.ads;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/** Shader factory that creates a green vertical gradient. */
public class DarkGradientFactory extends ShapeDrawable.ShaderFactory {
  public DarkGradientFactory(AlertStyles.Style style) {
  }

  @Override
  public Shader resize(int width, int height) {
    int edgeColor = 0xff598e10;
    int highlightColor = 0xff9ec268;
    int bodyColor = 0xff80af3f;
    int[] bgColors = { edgeColor, highlightColor, bodyColor, bodyColor, edgeColor };
    // For a height of 200 px, the highlight peaks at 4 px, the body color holds from 8 to 160 px,
    // and the edge color returns at 200 px.
    float[] bgPos = { 0, 0.02f, 0.04f, 0.8f, 1f };
    return new LinearGradient(0, 0, 0, height, bgColors, bgPos, Shader.TileMode.CLAMP);
  }
}
