package base.model;

/**
 * A web ad shown by {@link sdk.ads.AdCallbacks#show}: the url it shows.
 */
public class AdUnit {
    public final String url;

    public AdUnit(String url) {
        this.url = url;
    }
}
