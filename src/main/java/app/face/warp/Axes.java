/*
 * Holds a checked pair of ellipse semi-axes. Construction fails unless both values are greater
 * than zero, and the negated test also turns away NaN.
 */
package app.face.warp;

import app.common.AppLogger;
import app.core.LogLevel;

public class Axes {
  public final float semiMajor;
  public final float semiMinor;

  public Axes(float semiMajor, float semiMinor) {
    if (!(semiMajor > 0.0f && semiMinor > 0.0f)) {
      String msg = "Axes must be positive: %.2f, %.2f";
      try {
        msg = String.format("Axes must be positive: %.2f, %.2f", semiMajor, semiMinor);
      } catch (RuntimeException ignored) {
        // Keep the unformatted message.
      }
      // The failure is logged at FATAL before the throw, so it is recorded even if a caller
      // catches the exception.
      AppLogger.log(LogLevel.FATAL, msg);
      throw new IllegalStateException(msg);
    }
    this.semiMajor = semiMajor;
    this.semiMinor = semiMinor;
  }
}
