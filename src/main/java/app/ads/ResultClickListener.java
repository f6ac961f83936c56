package app.ads;

import android.view.View;

import app.core.DeviceUtil;
import app.proto.OfferWallSource;

/**
 * Click on the "more apps" part of the featured-apps bar: opens the offer wall, then runs the
 * bar's click callback when there is one.
 */
public class ResultClickListener implements View.OnClickListener {
    public final ScmViewFactory factory;

    public ResultClickListener(ScmViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onClick(View v) {
        ClickHandler.ClickRequest request =
                new ClickHandler.ClickRequest(new InterstitialOptions(), OfferWallSource.BANNER);
        request.enabled = true;
        ClickHandler.handle(DeviceUtil.getActivity(factory.context), request);
        if (factory.callback != null) {
            factory.callback.run();
        }
    }
}
