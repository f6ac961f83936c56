package app.installreferrer;

/**
 * Told when the connection to the install-referrer service is set up (response code 0 = OK,
 * 1 = service unavailable, 2 = feature not supported, 3 = developer error) or lost.
 */
public interface SetupListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
