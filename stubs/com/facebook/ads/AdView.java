// Stand-in for Facebook Audience Network AdView: an empty banner view. Every load answers
// "no fill" through the listener, on the main thread; nothing is shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        final AdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onError(AdView.this, AdError.NO_FILL);
                }
            });
        }
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
