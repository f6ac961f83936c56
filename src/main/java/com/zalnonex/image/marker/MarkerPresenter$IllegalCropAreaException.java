/*
 * Checked exception whose only state is the message passed up to Exception.
 */
package com.zalnonex.image.marker;

public class MarkerPresenter$IllegalCropAreaException extends Exception {
  public MarkerPresenter$IllegalCropAreaException(String s) {
    super(s);
  }
}
