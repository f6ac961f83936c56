/*
 * Mediation custom banner that reads the server parameter as a JSON provider config, builds an
 * AdProvider from it and leaves loading and reporting to a ProviderLoadTask run with this adapter
 * and the listener. The lifecycle callbacks do nothing.
 */
package vw;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import ads.banner.AdProvider;
import ads.banner.ProviderLoadTask;

import org.json.JSONObject;

public class AdmobSCM implements CustomEventBanner {
    
    @Override
    public void onPause() {
    }
    
    @Override
    public void onResume() {
    }
    
    @Override
    public void onDestroy() {
    }
    
    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size,
            MediationAdRequest request, Bundle extra) {
        try {
            JSONObject json = new JSONObject(serverParameter);
            AdProvider activeProvider = AdProvider.create(context, json);
            new ProviderLoadTask(this, listener, activeProvider, context).execute(new Void[]{null});
        } catch (Exception e) {
            // Any failure in parsing the JSON, creating the provider or starting the task is
            // reported as error code 0.
            listener.onAdFailedToLoad(0);
        }
    }
    
}
