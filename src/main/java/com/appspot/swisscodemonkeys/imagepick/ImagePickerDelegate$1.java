/*
 * Keeps a picker listener registered in the shared static ImagePicker.listeners only between two
 * callbacks: a adds it and c removes it, while the remaining four callbacks pass this object and
 * the owner on to c_2.
 */
package com.appspot.swisscodemonkeys.imagepick;

import b.k.c_2;
import b.k.d_2;
import b.k.l;

import picker.ImagePicker;

public class ImagePickerDelegate$1 implements d_2 {
    /**
     * Read again at each call of a and c, so it must be set before a runs and stay the same until
     * c has removed it.
     */
    public ImagePicker.Listener listener;

    @Override
    public void a(l owner) {
        ImagePicker.listeners.add(this.listener);
    }

    @Override
    public void c(l owner) {
        ImagePicker.listeners.remove(this.listener);
    }

    @Override
    public void b(l owner) {
        c_2.a(this, owner);
    }

    @Override
    public void d(l owner) {
        c_2.f(this, owner);
    }

    @Override
    public void e(l owner) {
        c_2.b(this, owner);
    }

    @Override
    public void f(l owner) {
        c_2.e(this, owner);
    }
}
