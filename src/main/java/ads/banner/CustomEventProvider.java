/*
 * Loads a banner by reflectively instantiating the CustomEventBanner class named by "clazz" and
 * running its request on the handler's thread, while the caller blocks for up to 500 ms. configure
 * must run before load, as AdProvider.create does, because it sets the class name, the extra
 * string and the handler.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.core.DeviceUtil;

import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import vw.SCMView;

/**
 * Provider that loads banners through a CustomEventBanner class named in the configuration.
 */
public class CustomEventProvider extends AdProvider {

    public Handler handler;
    public String extra;
    public String className;

    public CustomEventProvider(Context context) {
        super(context);
    }

    public static String getExtra(CustomEventProvider provider) {
        return provider.extra;
    }

    @Override
    public SCMView.AdContent load(Context context, AdSize2 adSize, final Runnable adClickCallback) {
        final Activity activity = DeviceUtil.getActivity(context);
        if (activity == null) {
            return null;
        }
        final CustomEventBanner banner;
        try {
            // Any failure to find, instantiate or cast the class, including an empty "clazz",
            // returns null, meaning no ad.
            Class<?> instantiate = Class.forName(className);
            banner = (CustomEventBanner) instantiate.newInstance();
        } catch (Throwable e) {
            return null;
        }
        // Single-slot mailbox shared with the callback; it stays null on failure or when no answer
        // comes in time.
        final SCMView.AdContent[] results = new SCMView.AdContent[1];
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(new BannerLoadTask(this, banner, activity, latch, results));
        try {
            // The wait ends after 500 ms even without a countdown, and an interrupt ends it early;
            // either way results[0] is returned as it stands.
            latch.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }
        return results[0];
    }

    @Override
    public void configure(JSONObject config) {
        className = config.optString("clazz");
        extra = config.optString("extra");
        // new Handler() binds to the looper of the thread calling configure, so that thread needs
        // a looper and banner requests run on it.
        handler = new Handler();
    }

}
