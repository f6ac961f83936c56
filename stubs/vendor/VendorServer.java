// Stands in for the vendor's own servers: the update status server of app.core.UpdateChecker
// (GET <server>/<appId>.xml), which also takes the crash reports and feedback that
// app.core.CrashSettings posts (<server>/<appId>.crash, .feedback). The JDK's HTTP(S) server on the
// loopback address: a GET is answered with the file of that path in a folder (404 when there is
// none), the body of a POST is kept and answered 200. Nothing in the app starts it; a test starts
// it at the address the code's own test-host override (app.core.Preconditions.hostOverride) gives.
package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class VendorServer {

    /** A request received: its path (with the query) and, for a POST, its body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    public final File folder;
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    /** For an https address: the context with the server's own certificate, for clients to trust. */
    public final SSLContext sslContext;
    private final HttpServer server;

    private VendorServer(File folder, HttpServer server, SSLContext sslContext) {
        this.folder = folder;
        this.server = server;
        this.sslContext = sslContext;
    }

    /**
     * Starts serving {@code folder} on the loopback address at the scheme and port of {@code url}
     * (an ephemeral port when it has none). A port still taken by another run is waited for.
     */
    public static VendorServer start(File folder, String url) throws IOException {
        URI uri = URI.create(url);
        boolean https = "https".equals(uri.getScheme());
        InetSocketAddress address =
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Math.max(uri.getPort(), 0));
        SSLContext sslContext = https ? selfSignedContext() : null;
        HttpServer server = null;
        for (int attempt = 0; server == null; attempt++) {
            try {
                server = https ? HttpsServer.create(address, 0) : HttpServer.create(address, 0);
            } catch (BindException e) {
                if (attempt == 100) {
                    throw e;
                }
                sleep(200);
            }
        }
        if (https) {
            ((HttpsServer) server).setHttpsConfigurator(new HttpsConfigurator(sslContext));
        }
        final VendorServer vendor = new VendorServer(folder, server, sslContext);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                vendor.answer(exchange);
            }
        });
        server.start();
        return vendor;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received so far with this method and a path starting with {@code prefix}. */
    public List<Request> received(String method, String prefix) {
        List<Request> found = new ArrayList<Request>();
        synchronized (requests) {
            for (Request request : requests) {
                if (request.method.equals(method) && request.path.startsWith(prefix)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        String method = exchange.getRequestMethod();
        byte[] body = readAll(exchange.getRequestBody());
        requests.add(new Request(method, query == null ? path : path + "?" + query,
                "POST".equals(method) ? new String(body, "UTF-8") : null));
        byte[] answer = new byte[0];
        int status = 200;
        if (!"POST".equals(method)) {
            File file = new File(folder, path).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                answer = readAll(new FileInputStream(file));
            } else {
                status = 404;
            }
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    /** A key and certificate for the loopback address, made by the JDK's keytool. */
    private static SSLContext selfSignedContext() throws IOException {
        File dir = Files.createTempDirectory("vendor-server").toFile();
        File store = new File(dir, "server.p12");
        char[] password = "vendor".toCharArray();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        try {
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "2", "-alias", "vendor", "-dname", "CN=localhost",
                    "-ext", "san=dns:localhost,ip:" + InetAddress.getLoopbackAddress().getHostAddress(),
                    "-storetype", "PKCS12", "-keystore", store.getPath(),
                    "-storepass", "vendor", "-keypass", "vendor")
                    .redirectErrorStream(true).start();
            readAll(process.getInputStream());
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            InputStream in = new FileInputStream(store);
            keyStore.load(in, password);
            in.close();
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, password);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keyStore);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            store.delete();
            dir.delete();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void sleep(long millis) throws IOException {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}
