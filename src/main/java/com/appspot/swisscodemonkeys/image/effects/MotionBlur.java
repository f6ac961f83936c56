/*
 * Holds motion blur settings as serializable floats: center 0.5, 0.5, length 6, and zero angle and
 * offsets.
 */
package com.appspot.swisscodemonkeys.image.effects;

import java.io.Serializable;

public class MotionBlur implements Serializable {
  private float centerX = 0.5f;
  private float centerY = 0.5f;
  private float length = 6f;
  private float angle = 0;
  private float offsetX = 0;
  private float offsetY = 0;
}
