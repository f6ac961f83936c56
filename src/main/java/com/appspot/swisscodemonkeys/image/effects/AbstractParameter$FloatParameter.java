/*
 * Adds a float value and its minimum and maximum bounds to a labeled parameter.
 */
package com.appspot.swisscodemonkeys.image.effects;

public class AbstractParameter$FloatParameter extends AbstractParameter {
    public float minValue;
    public float maxValue;
    public float value;
}
