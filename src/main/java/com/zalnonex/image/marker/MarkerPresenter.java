/*
 * Declares two parameterless void operations; implementations decide what confirming and resetting
 * mean.
 */
package com.zalnonex.image.marker;

public interface MarkerPresenter {

    void confirm();

    void reset();
}
