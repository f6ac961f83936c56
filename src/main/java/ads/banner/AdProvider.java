package ads.banner;

import android.app.Activity;
import android.content.Context;

import app.ads.ScmProviderFactory;
import app.common.AppLogger;
import app.core.DeviceUtil;
import app.interstitial.AdId;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import vw.SCMView;

/**
 * Represents an available ad provider.
 */
public abstract class AdProvider {

    public AdProvider(Context context) {
        this.context = context;
    }

    /**
     * Factory for provider types registered by name.
     */
    public interface ProviderFactory {
        AdProvider create(Context context);
    }

    public final Context context;
    /**
     * Registry for types that are not built in. Built-in names are checked first, so registering
     * one of them has no effect. Values must be ScmProviderFactory instances, because create casts
     * to that type.
     */
    public static final Map<String, ProviderFactory> factories =
            Collections.synchronizedMap(new HashMap<>());

    /**
     * Load an ad for the given size.
     *
     * @param context the context to load the ad - typically this will be an
     * activity.
     * @param adSize the size of the ad view, or zero dimensions for the default size.
     * @param adClickCallback a callback which notifies of the click.
     *
     * @return an ad, or null if no ad could be loaded.
     */
    public abstract SCMView.AdContent load(Context context, AdSize2 adSize, Runnable adClickCallback);

    /**
     * Configures the ad provider.
     *
     * @param config the configuration JSON.
     * @throws JSONException if the configuration is invalid.
     */
    public void configure(JSONObject config) throws JSONException {}

    /**
     * Width and height are in dp. Unless both are positive, the default ad size is used.
     */
    public static class AdSize2 {
        public final int width;
        public final int height;

        public AdSize2(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Creates an ad provider from its JSON configuration. Unregistered types and invalid
     * configurations give an empty provider.
     *
     * @param config JSON for ad view specification.
     */
    public static AdProvider create(Context context, JSONObject config) {
        // A missing "type" or any JSONException gives an EmptyProvider. Other exceptions, e.g.
        // from a factory, propagate.
        try {
            String type = config.getString("type");

            AdProvider provider;
            // Type names are matched case-sensitively.
            if (type.equals("Multi")) {
                provider = new MultiProvider(context);
            } else if (type.equals("mediation")) {
                provider = new ViewProvider(context);
            } else if (type.equals("ad_adapt")) {
                provider = new CustomEventProvider(context);
            } else if (type.equals("appbrain_banner")) {
                provider = new AppBrainProvider(context);
            } else if (factories.containsKey(type)) {
                provider = ((ScmProviderFactory) factories.get(type)).create(context);
            } else {
                return new EmptyProvider(context);
            }
            // configure runs on every created provider before it is returned; a JSONException
            // thrown here also yields an EmptyProvider.
            provider.configure(config);
            return provider;
        } catch (JSONException e1) {
            return new EmptyProvider(context);
        }
    }

    /**
     * load returns a holder whose ad view is built later in createView. It needs an Activity
     * context and returns null otherwise. A missing "id" gives an empty string.
     */
    static class ViewProvider extends AdProvider {

        public static String getId(ViewProvider viewProvider) {
            return viewProvider.id;
        }

        public String id;

        public ViewProvider(Context context) {
            super(context);
        }

        @Override
        public SCMView.AdContent load(Context context, AdSize2 adSize,
                                      Runnable adClickCallback) {
            Activity activity1 = DeviceUtil.getActivity(context);
            if (activity1 == null) {
                AppLogger.log("ViewProvider context not an activity");
                return null;
            }
            return new AdViewHolder(this, activity1, adSize);
        }

        @Override
        public void configure(JSONObject config) {
            this.id = config.optString("id", "");
        }

    }

    /**
     * load always returns a new non-null factory, so MultiProvider never moves past this provider.
     * configure needs an "id" key, or create returns an EmptyProvider.
     */
    static class AppBrainProvider extends AdProvider {

        public static AdId getAppId(AppBrainProvider appBrainProvider) {
            return appBrainProvider.appId;
        }

        public AdId appId;

        public AppBrainProvider(Context context) {
            super(context);
        }

        @Override
        public SCMView.AdContent load(Context context, AdSize2 adSize, Runnable adClickCallback) {
            return new ScmBannerFactory(this, context, adSize);
        }

        @Override
        public void configure(JSONObject config) throws JSONException {
            this.appId = AdId.fromString(config.getString("id"));
        }
    }

    /**
     * Used for unknown types and invalid configurations. load always returns null, so
     * MultiProvider moves on to the next provider.
     */
    public static class EmptyProvider extends AdProvider {

        public EmptyProvider(Context context) {
            super(context);
        }

        @Override
        public SCMView.AdContent load(Context context, AdSize2 adSize, Runnable runnable) {
            return null;
        }

        @Override
        public void configure(JSONObject config) {}
    }

}
