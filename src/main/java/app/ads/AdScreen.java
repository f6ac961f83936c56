package app.ads;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import app.core.ImageDownloader;
import app.core.RandomUtil;
import app.interstitial.AdId;
import app.proto.OfferWallSource;

/**
 * The SDK's own full-screen offer, its interstitial: asks the ad server for offers and shows one
 * app with its name, description, image and action button in one of the offer layouts. Without
 * an offer it closes, which tells its listener that it was dismissed.
 */
public class AdScreen extends Screen {
    public static final OfferLayouts.Factory[] LAYOUTS = {
            new AdViewBuilder(), new CenteredOfferLayout(), new HorizontalOfferLayout()};

    public AdScreen(ScreenHost host) {
        super(host);
    }

    @Override
    public View createView(Bundle arguments, Bundle savedInstanceState) {
        OfferLayouts.Views views = new OfferLayouts.Views(context);
        // Each show takes one of the layouts at random: two columns in landscape, else one.
        OfferLayouts.Factory factory = LAYOUTS[RandomUtil.randomInt(LAYOUTS.length)];
        views.closeButton.setOnClickListener(new ActionClickListener(this));
        View view = context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE
                ? factory.buildLayout(context, views) : factory.buildAltLayout(context, views);
        InterstitialOptions options = getOptions(arguments);
        AdId adId = options == null ? null : options.getValidAdId();
        AdLoader.getInstance().loadAd(OfferWallSource.forNumber(arguments.getInt("source")), null,
                adId == null ? null : adId.tag, new AdResultConsumer(this, views, factory));
        return view;
    }

    /**
     * Shows the offer the weighted pick gives; a screen with no offer to show is closed.
     */
    public static void populate(AdScreen screen, AdLoader.AdResponse ad, OfferLayouts.Views views,
            boolean compact) {
        if (screen.isClosed()) {
            return;
        }
        int index = ad == null ? -1 : ad.pickWeightedIndex();
        if (index < 0) {
            screen.dismiss();
            return;
        }
        ConfigEntry offer = ad.createItem(index);
        views.name.setText(offer.url);
        if (!compact) {
            views.description.setText(offer.imageUrl);
        }
        views.button.setText(offer.subtitle);
        String imageUrl = offer.category;
        if (imageUrl.startsWith("/")) {
            imageUrl = ServerConfigs.adServers + imageUrl;
        }
        ImageDownloader.getInstance().load(views.image, imageUrl, android.R.drawable.sym_def_app_icon);
        // The click's tracking tags, as a banner's: the ad id and the placement's tag.
        SampledLogger.QueryBuilder tags = new SampledLogger.QueryBuilder();
        InterstitialOptions options = getOptions(screen.host.getArguments());
        if (options != null && options.getValidAdId() != null) {
            tags.appendTag(options.getValidAdId().tag);
        }
        if (options != null) {
            tags.appendTag(ClickHandler.buildTag(options.customAnalytics));
        }
        views.button.setOnClickListener(new AdOpenClickListener(screen, offer, offer.packageName + tags));
    }

    /** The options the screen was started with, or null. */
    public static InterstitialOptions getOptions(Bundle arguments) {
        return (InterstitialOptions) arguments.getSerializable("options");
    }

    @Override
    public String getName() {
        return "interstitial";
    }
}
