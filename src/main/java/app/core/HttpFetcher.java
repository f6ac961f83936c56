/*
 * Sends one request per call through a shared instance: fetch sends a GET and post sends a POST
 * with the given body, both through request. Non-HTTP connections are read whole and reported as
 * status 200. HTTP ones get 30-second connect and read timeouts and read the error stream for
 * statuses of 400 and up. They are disconnected afterwards.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/** Plain HTTP GET and POST returning status code and body. */
public class HttpFetcher {
    /**
     * get and getInstance both return this one object.
     */
    public static final HttpFetcher instance = new HttpFetcher();

    public static class HttpResponse {
        public final int statusCode;
        public final byte[] body;

        public HttpResponse(int statusCode, byte[] body) {
            this.statusCode = statusCode;
            this.body = body;
        }
    }

    public static HttpFetcher get() {
        return instance;
    }

    public static HttpFetcher getInstance() {
        return instance;
    }

    public HttpResponse fetch(String url) throws IOException {
        return request(url, null);
    }

    public HttpResponse post(String url, byte[] data) throws IOException {
        return request(url, data);
    }

    public HttpResponse request(String url, byte[] data) throws IOException {
        URLConnection opened = new URL(url).openConnection();
        if (!(opened instanceof HttpURLConnection)) {
            // file: URLs (the local Facebook photo folder) have no status line
            return new HttpResponse(200, readAll(opened.getInputStream()));
        }
        HttpURLConnection connection = (HttpURLConnection) opened;
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            // A null body keeps the default GET method; any non-null array, even an empty one,
            // makes a POST.
            if (data != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                OutputStream out = connection.getOutputStream();
                out.write(data);
                out.close();
            }
            // This call sends the request and waits for the status line; a timeout surfaces to the
            // caller as IOException.
            int status = connection.getResponseCode();
            // getInputStream throws for 400 and above, so the error stream is read instead. That
            // stream can be null when there is no body, which gives an empty array.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResponse(status, in == null ? new byte[0] : readAll(in));
        } finally {
            // Runs after the body is fully read, and also when an exception is thrown.
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        // Closes the stream it was given, so callers don't close it again.
        in.close();
        return body.toByteArray();
    }
}
