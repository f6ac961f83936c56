package app.ads;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import app.common.AppLogger;
import app.core.PreferenceStore;
import app.interstitial.InterstitialConfig;
import app.interstitial.UserComebackConfiguration;
import app.proto.InterstitialEvent;
import app.proto.InterstitialEventList;
import app.proto.OfferWallSource;
import app.proto.ShowConfigs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks certain app events in order to potentially show interstitials, based on the stored
 * interstitial event configuration.
 *
 * <p>User comeback events can additionally be switched on or off by a local setting. When switched
 * on and no such event is configured, a default user comeback event is added.
 */
public class InterstitialEvents {
    public static final String TAG = InterstitialEvents.class.getSimpleName();

    /**
     * The holder class defers creating the instance until instance() is first called. Class
     * initialization makes that thread-safe.
     */
    private static class SingletonHolder {
        public static final InterstitialEvents INSTANCE = new InterstitialEvents();
    }

    public static InterstitialEvents instance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * This starts at Long.MIN_VALUE so the two-second check in maybeShow never blocks before the
     * first show.
     */
    public long lastShownTime = Long.MIN_VALUE;
    public boolean enabled = true;

    public final List<InterstitialEvent> loadEvents() {
        List<InterstitialEvent> result = new ArrayList<>();
        // Events are stored as URL-safe Base64 of a serialized InterstitialEventList. A missing or
        // undecodable value leaves the list empty before the comeback adjustment.
        String serialized = PrefsStore.Holder.INSTANCE.getString("actintevts", null);
        if (serialized != null) {
            try {
                byte[] bytes = Base64.decode(serialized, Base64.URL_SAFE);
                result.addAll(InterstitialEventList.parseFrom(bytes).events);
            } catch (com.google.protobuf.InvalidProtocolBufferException | IllegalArgumentException e) {
                // Stored events that can't be decoded are ignored.
            }
        }
        PreferenceStore prefs = PrefsStore.Holder.INSTANCE.getDefaultPrefs();
        // This holds an ordinal of UserComebackConfiguration, defaulting to FROM_DASHBOARD. The
        // stored value must be a valid ordinal, so reordering the enum changes the meaning of
        // saved settings.
        int userComebackType = prefs.getInt("usrcmbtr_conf", UserComebackConfiguration.FROM_DASHBOARD.ordinal());
        UserComebackConfiguration userComebackConfiguration = UserComebackConfiguration.values()[userComebackType];

        // Adapt the configuration based on user comeback config if necessary.
        switch (userComebackConfiguration) {
            // FROM_DASHBOARD keeps the stored events unchanged.
            case FROM_DASHBOARD:
                break;
            case ON:
                // ON adds a default comeback event only when none is stored. It fires every 300000
                // ms (5 minutes) with chance 1.0.
                boolean hasComeback = false;
                for (InterstitialEvent e : result) {
                    if (e.getType() == InterstitialEvent.Type.USER_COMEBACK) {
                        hasComeback = true;
                    }
                }
                if (!hasComeback) {
                    InterstitialEvent.Builder builder = InterstitialEvent.newBuilder();
                    InterstitialEvent.ComebackSettings.Builder settingsBuilder =
                            InterstitialEvent.ComebackSettings.newBuilder();
                    settingsBuilder.setIntervalMs(5 * 60 * 1000);
                    builder.setComebackSettings(settingsBuilder);
                    builder.setType(InterstitialEvent.Type.USER_COMEBACK);
                    builder.setName("event_user_comeback");
                    builder.setChance(1.0);
                    result.add(builder.build());
                }
                break;
            case OFF:
                // OFF drops every comeback event. Removing through the iterator avoids a
                // ConcurrentModificationException.
                for (Iterator<InterstitialEvent> it = result.iterator(); it.hasNext();) {
                    if (it.next().getType() == InterstitialEvent.Type.USER_COMEBACK) {
                        it.remove();
                    }
                }
                break;
            default:
                AppLogger.warn("Unhandled config: " + userComebackConfiguration);
        }

        return result;
    }

    /**
     * Filters the interstitial events.
     */
    public interface EventFilter {
        /**
         * @return true if the event is ok to fire, false otherwise
         */
        boolean accept(InterstitialEvent event);
    }

    /**
     * Shows the interstitial for one event and records the show time. Returns whether anything was
     * shown.
     */
    public final boolean showEvent(Context context, InterstitialEvent event) {
        // InterstitialConfig
        InterstitialConfig interstitialConfig = new InterstitialConfig();
        interstitialConfig.setPlacement(event.placement);
        if (event.hasDisplayMode()) {
            switch (event.displayMode) {
                // Only display modes 1 and 2 are mapped. Other values keep the config's default.
                case 1:
                    interstitialConfig.displayMode = InterstitialConfig.DisplayMode.FULLSCREEN;
                    break;
                case 2:
                    interstitialConfig.displayMode = InterstitialConfig.DisplayMode.DIALOG;
                    break;
            }
        }

        // Interstitial throttle params
        ShowConfigs.AppConfigSource atParams =
                (event.bitField0 & 2) == 2 ? event.getInterstitialThrottle() : ShowThrottler.InstanceHolder.instance
                        .buildThrottleParams(
                        "intldint", 0, "intldsam", 1.0);
        // Each throttle comes from the event when its bit in bitField0 is set (2 for the
        // interstitial, 4 for the offerwall). Otherwise it is built from stored settings keys.
        ShowConfigs.AppConfigSource offerwallParams =
                (event.bitField0 & 4) == 4 ? event.getOfferwallThrottle() : ShowThrottler.InstanceHolder.instance.buildThrottleParams(
                        "offerwall", 86400, "intshsam", 1.0);

        // Offerwall chance (overwrites SetupParams sample rate).
        double chance = event.hasChance() ? event.chance : SdkUtil.defaultOfferwallChance();

        // Source for the interstitial.
        OfferWallSource source;
        // This maps by ordinal, so it relies on the declaration order of InterstitialEvent.Type.
        // Other types are reported and shown with a null source.
        switch (event.getType().ordinal()) {
            case 0:
                source = OfferWallSource.USER_COMEBACK_INTERSTITIAL_EVENT;
                break;
            case 1:
                source = OfferWallSource.ACTIVITY_STARTED_INTERSTITIAL_EVENT;
                break;
            default:
                AppLogger.reportError(
                        "Missing OfferWallSource for InterstitialEventType "
                                + event.getType());
                source = null;
                break;
        }

        InterstitialManager interstitialManager =
                new InterstitialManager(new InterstitialOptions(interstitialConfig), atParams, null, null, false);
        // Preload runs before show on the same manager.
        interstitialManager.initAndPreload(context);
        boolean didShow = interstitialManager.showInterstitial(context, offerwallParams, chance, source);
        if (didShow) {
            // Only a successful show updates lastShownTime, so failed attempts don't start the
            // two-second pause.
            lastShownTime = SystemClock.elapsedRealtime();
        }
        return didShow;
    }

    /**
     * Shows an interstitial based on the given event if events are enabled and the last interstitial
     * was some time ago.
     *
     * @param context used to do the request
     * @param type     the type of the event
     * @param filter   a filter to accept/reject the event
     */
    public void maybeShow(Context context, InterstitialEvent.Type type, EventFilter filter) {
        // Locking on this keeps the enabled check, the time check and the show together.
        // Concurrent calls through maybeShow therefore can't show two interstitials inside the
        // window.
        synchronized (this) {
            if (!enabled) {
                return;
            }
            // For example, a show at 10000 ms elapsed blocks calls until 12000 ms.
            if (lastShownTime > SystemClock.elapsedRealtime() - 2000) {
                // Already showed an ad in the last 2 seconds.
                return;
            }

            List<InterstitialEvent> events = loadEvents();

            // Matching events are tried in stored order. The first one that shows ends the loop,
            // and a failed show moves on to the next.
            for (InterstitialEvent e : events) {
                if (e.getType() == type) {
                    if (!filter.accept(e)) {
                        continue;
                    }
                    if (showEvent(context, e)) {
                        return;
                    }
                }
            }
        }
    }

    private InterstitialEvents() {
    }
}
