/*
 * Labeled effect parameter that carries a single color stored as an int.
 */
package com.appspot.swisscodemonkeys.image.effects;

public class AbstractParameter$IntColorParameter extends AbstractParameter {
    public int colorValue;
}
