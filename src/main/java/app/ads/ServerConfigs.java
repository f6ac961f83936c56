package app.ads;

import app.core.TestableUrl;

/**
 * Endpoint definitions. Each builder starts from a comma-separated list of default hosts, and
 * defaultUrl and fallbackUrl name the preference keys for the hosts and the path (host).
 */
public class ServerConfigs {
    public static final TestableUrl sdkServers;
    public static final TestableUrl adServers;
    public static final TestableUrl adServerApi;
    public static final TestableUrl offerwallServer;
    public static final TestableUrl offerwallPath;
    public static final TestableUrl noPlayPath;
    public static final TestableUrl mediationServer;

    static {
        TestableUrl.Builder sdkBuilder = TestableUrl.builder("https://sdk.adsdk.example,https://sdk-b.adnetwork.example");
        sdkBuilder.defaultUrl = "pserver";
        sdkBuilder.host = "/api/pb?action=";
        sdkBuilder.fallbackUrl = "ppath";
        sdkBuilder.port = 8086;
        sdkBuilder.httpOnTestHost = true;
        sdkServers = sdkBuilder.build();
        TestableUrl.Builder adBuilder = TestableUrl.builder("https://ads-a.adnetwork.example,https://ads-b.adnetwork.example");
        adBuilder.defaultUrl = "adserver";
        adBuilder.httpOnTestHost = true;
        adBuilder.port = 8092;
        adServers = adBuilder.build();
        // Built from adServers through toBuilder, so it starts with the same hosts, port and
        // httpOnTestHost flag, then adds the action path.
        TestableUrl.Builder adApiBuilder = adServers.toBuilder();
        adApiBuilder.host = "/api/pb?action=";
        adApiBuilder.fallbackUrl = "ppath";
        adServerApi = adApiBuilder.build();
        TestableUrl.Builder offerwallBuilder = TestableUrl.builder("https://ads-a.adnetwork.example");
        offerwallBuilder.defaultUrl = "owserver";
        offerwallBuilder.httpOnTestHost = true;
        offerwallBuilder.port = 8092;
        offerwallServer = offerwallBuilder.build();
        // offerwallPath and noPlayPath both start from offerwallServer and differ only in their
        // path and key.
        TestableUrl.Builder offerwallPathBuilder = offerwallServer.toBuilder();
        offerwallPathBuilder.host = "/offerwall/";
        offerwallPathBuilder.fallbackUrl = "offer_url";
        offerwallPath = offerwallPathBuilder.build();
        TestableUrl.Builder noPlayBuilder = offerwallServer.toBuilder();
        noPlayBuilder.host = "/no-google-play";
        noPlayBuilder.fallbackUrl = "noplaypath";
        noPlayPath = noPlayBuilder.build();
        // Plain http, with no path key and no httpOnTestHost flag set.
        TestableUrl.Builder mediationBuilder = TestableUrl.builder("http://mediation1.adnetwork.example");
        mediationBuilder.defaultUrl = "medserver";
        mediationBuilder.host = "/api/mediation?action=";
        mediationBuilder.port = 8113;
        mediationServer = mediationBuilder.build();
    }
}
