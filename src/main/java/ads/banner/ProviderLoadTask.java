/*
 * Background task that loads from an AdProvider at its default size and reports the outcome to an
 * AdMob custom event banner listener. Clicks reach the same listener through a ClickNotifier built
 * around this task.
 */
package ads.banner;

import android.content.Context;
import android.view.View;

import app.core.BackgroundTask;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import vw.AdmobSCM;
import vw.SCMView;

/**
 * Load task for a provider, which reports the result to the banner listener.
 */
public class ProviderLoadTask extends BackgroundTask<Void, Void, SCMView.AdContent> {

    public final Context context;
    public final CustomEventBannerListener listener;
    public final AdProvider provider;

    public ProviderLoadTask(AdmobSCM adView, CustomEventBannerListener listener,
            AdProvider provider, Context context) {
        super();
        this.listener = listener;
        this.provider = provider;
        this.context = context;
    }

    @Override
    public SCMView.AdContent doInBackground(Void[] params) {
        // Zero width and height ask the provider for its default size.
        return provider.load(context, new AdProvider.AdSize2(0, 0), new ClickNotifier(this));
    }

    @Override
    public void onPostExecute(SCMView.AdContent content) {
        try {
            View view = null;
            if (content != null) {
                view = content.createView();
            }
            if (view != null) {
                listener.onAdLoaded(view);
            } else {
                // Missing content or a null view reports code 3, while any exception from
                // createView or the listener reports code 0.
                listener.onAdFailedToLoad(3);
            }
        } catch (Exception e) {
            listener.onAdFailedToLoad(0);
        }
    }
}
