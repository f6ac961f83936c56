package app.ads;

import app.core.BitmapCallback;

/**
 * Consumer that updates the different views once the ad information is loaded.
 */
public class AdResultConsumer implements BitmapCallback {
    public final AdScreen owner;
    public final OfferLayouts.Views data;
    public final OfferLayouts.Factory factory;

    public AdResultConsumer(AdScreen adView, OfferLayouts.Views viewHolder, OfferLayouts.Factory adViewBuilder) {
        this.owner = adView;
        this.data = viewHolder;
        this.factory = adViewBuilder;
    }

    @Override
    public void accept(Object object) {
        // Throws ClassCastException if the callback delivers anything other than an
        // AdLoader.AdResponse.
        AdLoader.AdResponse ad = (AdLoader.AdResponse) object;
        // The compact flag comes from the layout builder; AdViewBuilder always reports true.
        AdScreen.populate(owner, ad, data, factory.isCompact());
    }
}
