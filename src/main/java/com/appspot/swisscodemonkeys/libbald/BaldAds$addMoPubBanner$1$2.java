/*
 * Holds a MoPubView for a b_2 implementation. Of its six callbacks, only f does anything: it calls
 * destroy on the view. The other callbacks are empty. The view is passed to the constructor once
 * and is never replaced.
 */
package com.appspot.swisscodemonkeys.libbald;

import androidx.lifecycle.b_2;
import androidx.lifecycle.k_2;

import com.mopub.mobileads.MoPubView;

public final class BaldAds$addMoPubBanner$1$2 implements b_2 {
    public final MoPubView $mopubView;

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
        this.$mopubView.destroy();
    }

    @Override
    public final void g(k_2 owner) {
    }

    public BaldAds$addMoPubBanner$1$2(MoPubView moPubView) {
        this.$mopubView = moPubView;
    }
}
