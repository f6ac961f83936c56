/*
 * Builds the full offer wall page URL when asked by the provider. Load parameters come from the
 * host fragment: orientation, source, optional theme and short-title options, placement info and a
 * display style. These parameters are wrapped with a client info built on the short-wait path and
 * appended to the host's base URL as a query string. The method then logs a "baseurl_built" event
 * with the time since the host started and the request's timestamp list.
 */
package app.ads;

import android.os.SystemClock;
import android.text.TextUtils;

import app.notification.log.proto.EventType;
import app.notification.log.proto.FieldKey;
import app.core.Provider;
import app.proto.OfferwallParams;

import java.util.Collections;
import java.util.List;

public class OfferwallUrlProvider implements Provider {
    public final OfferwallHost host;

    public OfferwallUrlProvider(OfferwallHost offerwallFragment) {
        this.host = offerwallFragment;
    }

    @Override
    public Object get() {
        OfferwallParams.Builder offerwallLoadParams = OfferwallParams.newBuilder();
        int activityOrientation = this.host.getActivity().getResources().getConfiguration().orientation;
        offerwallLoadParams.setOrientation(activityOrientation);
        offerwallLoadParams.setSource(OfferwallHost.getSource(this.host));
        // A theme of -1 means the option was absent, so none is sent.
        int theme = OfferwallHost.getOptions(this.host).getInt("bt", -1);
        if (theme != -1) {
            offerwallLoadParams.setTheme(theme);
        }
        // The short-title flag is sent only when the key exists, so a missing key differs from an
        // explicit false.
        if (OfferwallHost.getOptions(this.host).containsKey("bo")) {
            boolean shortTitle = OfferwallHost.getOptions(this.host).getBoolean("bo");
            offerwallLoadParams.setShortTitle(shortTitle);
        }
        if (OfferwallHost.getConfig(this.host).options != null) {
            offerwallLoadParams.setPlacementInfo(OfferwallHost.getConfig(this.host).options.placementInfo);
        }
        String style = "full";
        // The style is "frag" for embedded display and "full" otherwise.
        if (!this.host.isFullScreen()) {
            style = "frag";
        }
        String uid = OfferwallHost.getConfig(this.host).userId;
        // With a user ID, the style travels inside the user style as "id&style", for example
        // "u1&full", and the plain style field is left unset.
        if (!TextUtils.isEmpty(uid)) {
            offerwallLoadParams.setUserStyle(uid + "&" + style);
        } else {
            offerwallLoadParams.setStyle(style);
        }
        StringBuilder append = new StringBuilder().append(OfferwallHost.getBaseUrl(this.host)).append(OfferwallHost.getBaseUrl(this.host).contains("?") ? "&" : "?");
        RequestBuilder owParams = OfferwallHost.getRequestBuilder(this.host);
        // The client info uses the short-wait path (true), so it waits at most 500 ms for the
        // advertising ID and 300 ms for the referrer.
        String offerwallUrl = append.append(OfferwallHost.toQueryString(owParams.buildRequest(offerwallLoadParams.build(), "ow", owParams.config.buildRequest(true, owParams.ids)))).toString();
        EventLog.LogEvent logEvent = EventLog.newEvent(EventType.OFFERWALL_EVENT, "baseurl_built");
        logEvent.setPlacement(offerwallLoadParams.getPlacement());
        int timeMillis = (int) (SystemClock.elapsedRealtime() - OfferwallHost.getStartTime(this.host));
        logEvent.addField(FieldKey.TIME, timeMillis);
        List<Long> ids = OfferwallHost.getRequestBuilder(this.host).ids;
        // A null timestamp list is logged as an empty one.
        if (ids == null) {
            ids = Collections.emptyList();
        }
        logEvent.addIds(ids);
        logEvent.send();
        return offerwallUrl;
    }
}
