package app.core;

/**
 * Urls of the ad server's offer images at a wanted size.
 */
public final class ImageUrls {
    /** Which side of the image the size is for. */
    public enum ImgSpec {
        HEIGHT
    }

    private ImageUrls() {
    }

    /**
     * The url of the image at the given path for that size. The server's size parameter is not
     * known to this build, so the path is used as given and the image keeps the size it is served
     * at.
     */
    public static String sized(String path, int size, ImgSpec spec) {
        return path;
    }
}
