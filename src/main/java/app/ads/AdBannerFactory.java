/*
 * Builds banner ads from one fixed BannerSettings: createBanner picks a layout factory and type
 * index from the banner mode, packs the variant indices into one integer tag, looks up localized
 * title and text, and inflates the view. The same tag goes to the AdClickListener, which reports
 * clicks back through this factory's config, and into the "bt" tracking parameter of the returned
 * BannerAd.
 */
package app.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import app.interstitial.AdId;
import appbrain.internal.BannerAd;
import appbrain.internal.BannerGenerator;

public class AdBannerFactory extends BannerGenerator {
    public final Context context;
    public final BannerSettings config;

    public final static int[] answerTexts = {0, 1, 2, 3};
    public final static int[] questionIds = {23, 4, 24};

    public static AdBannerFactory create(Context context, BannerSettings config) {
        return new AdBannerFactory(context, config);
    }

    public AdBannerFactory(Context context, BannerSettings config) {
        this.context = context;
        this.config = config;
    }

    @Override
    public BannerAd createBanner(int paletteIndex, int sizeId) {
        int typeIndex;
        AdLayouts.Factory layoutFactory;
        // Mode ordinal 1 forces type 7 with the default layout factory, and ordinal 2 yields no
        // banner at all. Every other ordinal uses the configured type index to pick one of the
        // layout factories.
        switch (getBannerMode(paletteIndex, sizeId).ordinal()) {
            case 1:
                typeIndex = 7;
                layoutFactory = AdLayouts.defaultFactory;
                break;
            case 2:
                return null;
            default:
                typeIndex = config.typeIndex;
                layoutFactory = AdLayouts.factories[typeIndex];
                break;
        }

        BannerSettings cfg = config;
        AdId request = cfg.request;

        // packs the banner variant into a single tracking id
        int tag = typeIndex * 16 + cfg.styleIndex;
        // Example: type 7, style 2, size 1 and color 0 give 7*16+2 = 114, then 1*128+114 = 242,
        // then 0*1024+242 = 242. The fields stay separable only while style is below 16 and type
        // below 8. Size must be 0 to 3 and color 0 to 2 for the text tables below.
        tag = cfg.sizeIndex * 128 + tag;
        tag = cfg.colorIndex * 1024 + tag;

        AdClickListener clickListener = new AdClickListener(this, request, tag);
        AdLayouts.Style style = AdLayouts.styles[cfg.styleIndex];

        Configuration configuration = context.getResources().getConfiguration();
        String lang = configuration.locale.getLanguage();
        String title = Translations.get(answerTexts[cfg.sizeIndex], lang);
        String text = Translations.get(questionIds[cfg.colorIndex], lang);
        AdLayouts.Params params = new AdLayouts.Params(title, text, style, paletteIndex, sizeId, clickListener);

        View view = layoutFactory.create(context, params);

        SampledLogger.QueryBuilder trackingQuery = new SampledLogger.QueryBuilder();
        trackingQuery.appendParam("bt", String.valueOf(tag));
        if (request != null) {
            trackingQuery.appendTag(request.tag);
            trackingQuery.appendTag(ClickHandler.buildTag(cfg.unityTag));
        }
        return new BannerAd(view, trackingQuery.toString());
    }
}
