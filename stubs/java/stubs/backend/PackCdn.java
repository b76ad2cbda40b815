// Stand-in for the pack CDN: the backend stand-in's files over HTTPS on loopback (the app turns pack URLs into https).
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * One HTTPS server per JVM with a certificate for 127.0.0.1 made by the JDK's keytool; the device
 * (this JVM's HttpsURLConnection) trusts that certificate as it would a CDN's. Every request is
 * passed on to the backend stand-in that started last, so its file serving (ranges, request log)
 * holds for the CDN too.
 */
final class PackCdn {
    private static final char[] PASSWORD = "packcdn".toCharArray();
    private static HttpsServer server;
    private static volatile String target;

    private PackCdn() {
    }

    /** @return {@code https://127.0.0.1:PORT/files/<name>}, answered from {@code backend}'s files */
    static synchronized String fileUrl(BackendStandIn backend, String name) {
        target = backend.url();
        if (server == null) {
            try {
                server = start();
            } catch (Exception e) {
                throw new IllegalStateException("pack CDN stand-in", e);
            }
        }
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    private static HttpsServer start() throws Exception {
        File store = File.createTempFile("packcdn", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "cdn", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1",
                "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(kmf.getKeyManagers(), null, null);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
        // OkHttp (okdownload's connection) builds its trust from the default trust store.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));

        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "pack-cdn-stand-in");
            t.setDaemon(true);
            return t;
        }));
        https.createContext("/", PackCdn::forward);
        Thread starter = new Thread(https::start, "pack-cdn-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
        return https;
    }

    private static void forward(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().substring(1);
            String query = exchange.getRequestURI().getRawQuery();
            HttpURLConnection c = (HttpURLConnection) new URL(target + path + (query == null ? "" : "?" + query)).openConnection();
            c.setRequestMethod(exchange.getRequestMethod());
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                if (!h.getKey().equalsIgnoreCase("Host") && !h.getKey().equalsIgnoreCase("Connection")) {
                    c.setRequestProperty(h.getKey(), String.join(",", h.getValue()));
                }
            }
            int code = c.getResponseCode();
            boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                if (h.getKey() != null && !h.getKey().equalsIgnoreCase("Transfer-Encoding")
                        && (head || !h.getKey().equalsIgnoreCase("Content-Length"))) {
                    exchange.getResponseHeaders().put(h.getKey(), h.getValue());
                }
            }
            long length = c.getContentLengthLong();
            exchange.sendResponseHeaders(code, head || length == 0 ? -1 : (length < 0 ? 0 : length));
            if (!head && length != 0) {
                InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
                if (in != null) {
                    try (InputStream body = in; OutputStream out = exchange.getResponseBody()) {
                        body.transferTo(out);
                    }
                }
            }
        } finally {
            exchange.close();
        }
    }
}
