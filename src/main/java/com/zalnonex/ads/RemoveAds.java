/*
 * Generic class, bounded by m and IconProvider, that implements d_2's six owner callbacks: four
 * forward this object and the owner to static methods of c_2, while b and e throw.
 */
package com.zalnonex.ads;

import b.a.a.m;
import b.k.c_2;
import b.k.d_2;
import b.k.l;

import app.core.IconProvider;

public class RemoveAds<T extends m & IconProvider> implements d_2 {

    @Override
    public void a(l owner) {
        c_2.d(this, owner);
    }

    @Override
    public void b(l owner) {
        // Throwing null raises a NullPointerException here.
        throw null;
    }

    @Override
    public void c(l owner) {
        c_2.c(this, owner);
    }

    @Override
    public void d(l owner) {
        c_2.f(this, owner);
    }

    @Override
    public void e(l owner) {
        throw null;
    }

    @Override
    public void f(l owner) {
        c_2.e(this, owner);
    }
}
