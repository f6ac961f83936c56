/*
 * Handles a click on an ad by opening the config entry's target in the owning screen's activity.
 * It passes along the entry's enabled flag, title, label and color plus the click target string.
 * Only enabled entries also queue a click event. It then notifies the listeners registered for the
 * screen's id with AD_CLICKED and closes the host screen.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

/**
 * Click listener that opens the click target of the ad and closes the ad screen.
 */
public class AdOpenClickListener implements View.OnClickListener {
    public final AdScreen owner;
    public final ConfigEntry data;
    public final String clickTarget;

    public AdOpenClickListener(AdScreen adView, ConfigEntry configEntry, String str) {
        this.owner = adView;
        this.data = configEntry;
        this.clickTarget = str;
    }

    @Override
    public void onClick(View view) {
        Activity activity = owner.getActivity();
        ClickUtil.openClick(activity, data.target, new ClickUtil.ClickParams(data.enabled,
                data.title, clickTarget, data.label, data.color));
        if (data.enabled) {
            AppEventQueue.getInstance().handleClick(data.title, clickTarget, data.label);
        }
        ListenerRegistry.notifyEvent(owner.getAid(), ListenerRegistry.AdEvent.AD_CLICKED);
        Screen adView = owner;
        // The isClosed check keeps a repeated click from calling close on a host that is already
        // closed.
        if (!adView.host.isClosed()) {
            adView.host.close();
        }
    }
}
