/*
 * Implements b_2 with five empty callbacks. Only g does anything: it throws a
 * NullPointerException, which is what throwing null does in Java.
 */
package com.briralix.ads;

import androidx.lifecycle.b_2;
import androidx.lifecycle.k_2;

public final class AdmobOpenAds$lifecycleObserver$1 implements b_2 {

    @Override
    public final void a(k_2 owner) {
    }

    @Override
    public final void b(k_2 owner) {
    }

    @Override
    public final void d(k_2 owner) {
    }

    @Override
    public final void e(k_2 owner) {
    }

    @Override
    public final void f(k_2 owner) {
    }

    @Override
    public final void g(k_2 owner) {
        throw null;
    }
}
