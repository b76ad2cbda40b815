// Stand-in for the app's backend servers: an HTTP server on loopback answering the endpoints the jobs call.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()} (or {@link #start(File)} to serve pack files): it listens on
 * 127.0.0.1 at a free port and sets the system property {@code backend.url}, which the app's
 * network core uses in place of every placeholder host. Requests are matched by path (the hosts
 * are gone by then), case-insensitively; an unknown path answers 404, so the app takes its
 * failure path. Files of the served directory are answered under {@code files/}, pictures under
 * {@code img/} (a 1x1 PNG when the directory has no such picture).
 *
 * <p>Each area adds its endpoints in one small class {@code stubs.backend.<Area>Handlers}
 * implementing {@link Area}; the classes named in {@link #AREAS} that exist are registered at
 * start. Tests may also {@link #register} handlers directly.
 */
public final class BackendStandIn {
    public static final String PROPERTY = "backend.url";
    static final String[] AREAS = {"StartHandlers", "HomeHandlers", "VideoHandlers", "ParentHandlers",
            "AccountHandlers", "StoreHandlers", "AdsHandlers", "AnalyticsHandlers", "DebugHandlers"};
    static final Gson GSON = new Gson();
    /** a 1x1 image answered for pictures the served directory does not hold */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** One area's endpoints. */
    public interface Area {
        void register(BackendStandIn backend);
    }

    /** Answers one endpoint. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> config = new ConcurrentHashMap<>();
    private volatile File filesDir;

    private BackendStandIn(File filesDir) throws IOException {
        this.filesDir = filesDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
    }

    public static BackendStandIn start() throws IOException {
        return start(null);
    }

    /**
     * @param filesDir directory whose files are served under {@code files/} (pack zips), or null
     */
    public static BackendStandIn start(File filesDir) throws IOException {
        BackendStandIn backend = new BackendStandIn(filesDir);
        for (String name : AREAS) {
            try {
                Object area = Class.forName("stubs.backend." + name).getDeclaredConstructor().newInstance();
                ((Area) area).register(backend);
            } catch (ClassNotFoundException ignored) {
                // that area has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        // started from a daemon thread so that its dispatcher thread is a daemon too and never
        // keeps the JVM alive
        Thread starter = new Thread(backend.server::start, "backend-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.setProperty(PROPERTY, backend.url());
        return backend;
    }

    /**
     * Runs the stand-in on its own: {@code java stubs.backend.BackendStandIn [filesDir]} prints the
     * URL to give the app as {@code -Dbackend.url=...} and serves until stopped.
     */
    public static void main(String[] args) throws Exception {
        BackendStandIn backend = start(args.length > 0 ? new File(args[0]) : null);
        System.out.println(backend.url());
        Thread.currentThread().join();
    }

    public void stop() {
        if (url().equals(System.getProperty(PROPERTY))) {
            System.clearProperty(PROPERTY);
        }
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** @return {@code http://127.0.0.1:PORT/} */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** @return the URL a served file is downloaded from */
    public String fileUrl(String name) {
        return url() + "files/" + name;
    }

    public File getFilesDir() {
        return filesDir;
    }

    public void setFilesDir(File filesDir) {
        this.filesDir = filesDir;
    }

    /** @return the packs among the served files */
    public Catalog catalog() {
        return new Catalog(this);
    }

    /**
     * @param path endpoint path as the code writes it, e.g. {@code PageData/IndexData_V3}
     */
    public void register(String path, Handler handler) {
        handlers.put(normalize(path), handler);
    }

    /** Sets the value of a remote config key (a JSON text or a plain string). */
    public void setConfig(String key, String value) {
        config.put(key, value);
    }

    public Map<String, String> getConfig() {
        return config;
    }

    /** @return every request received so far, oldest first */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    // ---- replies ----

    /** The business envelope around data: success, status "1" and resultCode "0". */
    public static Reply ok(Object data) {
        JsonObject envelope = envelope("1", "0", "ok");
        envelope.add("data", GSON.toJsonTree(data));
        return Reply.json(envelope);
    }

    /** The business envelope of a failure: the code as both status and resultCode. */
    public static Reply fail(String code, String message) {
        return Reply.json(envelope(code, code, message));
    }

    private static JsonObject envelope(String status, String resultCode, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("info", message);
        envelope.addProperty("resultCode", resultCode);
        envelope.addProperty("resultMessage", message);
        return envelope;
    }

    public static final class Reply {
        final int code;
        final String contentType;
        final byte[] body;
        final File file;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Reply(int code, String contentType, byte[] body, File file) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
            this.file = file;
        }

        /** Any JSON value, without an envelope. */
        public static Reply json(Object value) {
            String text = value instanceof String ? (String) value : GSON.toJson(value);
            return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), null);
        }

        public static Reply text(int code, String text) {
            return new Reply(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), null);
        }

        public static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body, null);
        }

        public static Reply file(File file) {
            return new Reply(200, "application/octet-stream", null, file);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** One received request. */
    public static final class Request {
        public final String method;
        /** path without the leading slash, decoded */
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /**
         * @return the body as a JSON object: a JSON body as it is, a form body field by field,
         * otherwise an empty object
         */
        public JsonObject json() {
            String text = body == null ? "" : body.trim();
            if (text.startsWith("{")) {
                try {
                    return JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON after all
                }
            }
            JsonObject object = new JsonObject();
            if (!text.isEmpty() && !text.startsWith("{") && !text.startsWith("[") && text.contains("=")) {
                for (Map.Entry<String, String> e : parseForm(text).entrySet()) {
                    object.addProperty(e.getKey(), e.getValue());
                }
            }
            return object;
        }

        /** @return the named value from the query, else from the body, else null */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement value = json().get(name);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query);
        }
    }

    // ---- serving ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = read(exchange);
            requests.add(request);
            Reply reply = dispatch(request);
            write(exchange, request, reply);
        } catch (Throwable e) {
            try {
                byte[] text = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, text.length);
                exchange.getResponseBody().write(text);
            } catch (IOException ignored) {
                // the reply was already under way, or the client has gone
            }
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(Request request) throws Exception {
        String key = normalize(request.path);
        if (key.startsWith("files/")) {
            return serveFile(request.path.substring("files/".length()));
        }
        if (key.startsWith("img/")) {
            Reply file = serveFile(request.path);
            return file.file != null ? file : Reply.bytes("image/png", PNG);
        }
        Handler handler = handlers.get(key);
        if (handler == null) {
            String best = null;
            for (String candidate : handlers.keySet()) {
                if (key.endsWith("/" + candidate) && (best == null || candidate.length() > best.length())) {
                    best = candidate;
                }
            }
            handler = best == null ? null : handlers.get(best);
        }
        if (handler == null) {
            return Reply.text(404, "no stand-in endpoint for " + request.path);
        }
        Reply reply = handler.handle(request);
        return reply != null ? reply : Reply.text(404, "no answer for " + request.path);
    }

    private Reply serveFile(String name) {
        File dir = filesDir;
        if (dir == null) {
            return Reply.text(404, "no files served");
        }
        File file = new File(dir, name);
        try {
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator) || !file.isFile()) {
                return Reply.text(404, "no file " + name);
            }
        } catch (IOException e) {
            return Reply.text(404, "no file " + name);
        }
        return Reply.file(file);
    }

    private static Request read(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        String path = decode(rawPath == null ? "" : rawPath);
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Map<String, String> query = rawQuery == null ? new LinkedHashMap<>() : parseForm(rawQuery);
        Map<String, String> headers = new TreeMap<>();
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            if (e.getKey() != null && !e.getValue().isEmpty()) {
                headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return new Request(exchange.getRequestMethod(), path, query, headers,
                new String(out.toByteArray(), StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange exchange, Request request, Reply reply) throws IOException {
        Headers headers = exchange.getResponseHeaders();
        headers.set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> e : reply.headers.entrySet()) {
            headers.set(e.getKey(), e.getValue());
        }
        boolean head = "HEAD".equalsIgnoreCase(request.method);
        if (reply.file == null) {
            exchange.sendResponseHeaders(reply.code, head ? -1 : (reply.body.length == 0 ? -1 : reply.body.length));
            if (!head && reply.body.length > 0) {
                exchange.getResponseBody().write(reply.body);
            }
            return;
        }
        long length = reply.file.length();
        long from = 0;
        long to = length - 1;
        int code = 200;
        String range = request.header("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] parts = range.substring(6).trim().split("-", -1);
            try {
                if (parts[0].isEmpty()) {
                    from = Math.max(0, length - Long.parseLong(parts[1]));
                } else {
                    from = Long.parseLong(parts[0]);
                    if (!parts[1].isEmpty()) {
                        to = Math.min(to, Long.parseLong(parts[1]));
                    }
                }
                code = 206;
            } catch (NumberFormatException e) {
                from = 0;
                to = length - 1;
            }
            if (from > to || from >= length) {
                headers.set("Content-Range", "bytes */" + length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            headers.set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        headers.set("Accept-Ranges", "bytes");
        headers.set("ETag", "\"" + Catalog.md5(reply.file) + "\"");
        long count = to - from + 1;
        if (head) {
            headers.set("Content-Length", String.valueOf(count));
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(reply.file, "r")) {
            in.seek(from);
            OutputStream out = exchange.getResponseBody();
            byte[] buffer = new byte[64 * 1024];
            long left = count;
            while (left > 0) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                left -= n;
            }
        }
    }

    static String normalize(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.toLowerCase(Locale.ROOT);
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.put(name, value);
        }
        return map;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
