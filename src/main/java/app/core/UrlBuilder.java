package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Picks URLs from a list of servers and URL-encodes values. */
public class UrlBuilder {

    public final TestableUrl resolver;
    /**
     * Stays -1 until nextUrl() picks a random start.
     */
    public int lastIndex = -1;

    public UrlBuilder(TestableUrl resolver) {
        this.resolver = resolver;
    }

    /** URL-encodes the given string, using a cache internally. */
    public static synchronized String encode(String value) {
        if (value == null) {
            // null encodes to the literal "null".
            return "null";
        }
        String result = encodedCache.get(value);
        if (result == null) {
            try {
                // UTF-8 is always supported, so this rethrow is not expected.
                result = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                throw new RuntimeException(ex);
            }
            encodedCache.put(value, result);
        }
        return result;
    }

    /** Returns the current URL with the given suffix, picking a random one if none is chosen. */
    public final synchronized String nextUrl(List<String> urls, String suffix) {
        // Also picks again when the list has shrunk below lastIndex. An empty list makes nextInt
        // throw.
        if (lastIndex < 0 || lastIndex >= urls.size()) {
            lastIndex = new Random().nextInt(urls.size());
        }
        return urls.get(lastIndex) + suffix;
    }

    /** Indicates that we should advance to the next url instead of trying the current one. */
    public final synchronized void advance(int size) {
        // Wraps around, so index 2 of 3 becomes 0. From -1 it becomes 0.
        lastIndex = (lastIndex + 1) % size;
    }

    /**
     * encode() synchronizes on the class because LinkedHashMap is not thread-safe.
     */
    public static final Map<String, String> encodedCache = new LruStringMap();
}
