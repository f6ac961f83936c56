package app.interstitial;

/**
 * The local override of user-comeback interstitials (setting "usrcmbtr_conf", stored by
 * ordinal): as the server set them, always on, or off.
 */
public enum UserComebackConfiguration {
    FROM_DASHBOARD, ON, OFF
}
