/*
 * An Axes with the same positivity check, plus a Matrix and a two-element vector buffer.
 */
package app.face.warp;

import android.graphics.Matrix;

public class TransformedAxes extends Axes {
  public final float[] vector = new float[2];
  public final Matrix matrix;

  public TransformedAxes(float semiMajor, float semiMinor, Matrix matrix) {
    super(semiMajor, semiMinor);
    this.matrix = matrix;
  }
}
