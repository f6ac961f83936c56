/*
 * Holds a MoPubInterstitial for a b_2 implementation. The interstitial is set once by the
 * constructor. Of the six callbacks, only f does anything.
 */
package com.appspot.swisscodemonkeys.libbald;

import androidx.lifecycle.b_2;
import androidx.lifecycle.k_2;

import com.mopub.mobileads.MoPubInterstitial;

public final class BaldAds$showMopubInterstitial$1$1 implements b_2 {
    public final MoPubInterstitial $mopubInterstitial;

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
        // Destroys the held interstitial; calling f again calls destroy again on the same object.
        this.$mopubInterstitial.destroy();
    }

    @Override
    public final void g(k_2 owner) {
    }

    public BaldAds$showMopubInterstitial$1$1(MoPubInterstitial moPubInterstitial) {
        this.$mopubInterstitial = moPubInterstitial;
    }
}
