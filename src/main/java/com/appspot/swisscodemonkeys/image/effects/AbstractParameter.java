/*
 * Serializable base type of effect parameters; each one carries a label string.
 */
package com.appspot.swisscodemonkeys.image.effects;

import java.io.Serializable;

public abstract class AbstractParameter implements Serializable {
  public String label;
}
