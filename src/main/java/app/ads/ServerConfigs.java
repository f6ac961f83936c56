package app.ads;

import app.core.TestableUrl;

/**
 * Endpoint definitions. Each builder starts from a comma-separated list of default hosts, and
 * hostKey and pathKey name the keys used for host and path.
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
        sdkBuilder.hostKey = "pserver";
        sdkBuilder.path = "/api/pb?action=";
        sdkBuilder.pathKey = "ppath";
        sdkBuilder.port = 8086;
        sdkBuilder.secure = true;
        sdkServers = sdkBuilder.build();
        TestableUrl.Builder adBuilder = TestableUrl.builder("https://ads-a.adnetwork.example,https://ads-b.adnetwork.example");
        adBuilder.hostKey = "adserver";
        adBuilder.secure = true;
        adBuilder.port = 8092;
        adServers = adBuilder.build();
        // Built from adServers through toBuilder, so it starts with the same hosts, port and
        // secure flag, then adds the action path.
        TestableUrl.Builder adApiBuilder = adServers.toBuilder();
        adApiBuilder.path = "/api/pb?action=";
        adApiBuilder.pathKey = "ppath";
        adServerApi = adApiBuilder.build();
        TestableUrl.Builder offerwallBuilder = TestableUrl.builder("https://ads-a.adnetwork.example");
        offerwallBuilder.hostKey = "owserver";
        offerwallBuilder.secure = true;
        offerwallBuilder.port = 8092;
        offerwallServer = offerwallBuilder.build();
        // offerwallPath and noPlayPath both start from offerwallServer and differ only in their
        // path and key.
        TestableUrl.Builder offerwallPathBuilder = offerwallServer.toBuilder();
        offerwallPathBuilder.path = "/offerwall/";
        offerwallPathBuilder.pathKey = "offer_url";
        offerwallPath = offerwallPathBuilder.build();
        TestableUrl.Builder noPlayBuilder = offerwallServer.toBuilder();
        noPlayBuilder.path = "/no-google-play";
        noPlayBuilder.pathKey = "noplaypath";
        noPlayPath = noPlayBuilder.build();
        // Plain http, with no pathKey and no secure flag set.
        TestableUrl.Builder mediationBuilder = TestableUrl.builder("http://mediation1.adnetwork.example");
        mediationBuilder.hostKey = "medserver";
        mediationBuilder.path = "/api/mediation?action=";
        mediationBuilder.port = 8113;
        mediationServer = mediationBuilder.build();
    }
}
