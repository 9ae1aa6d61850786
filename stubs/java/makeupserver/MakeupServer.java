// Server replacement (stands in for the app's backend, which is not here): a small HTTP server on
// 127.0.0.1 (JDK com.sun.net.httpserver + Gson). Routes by path alone whatever the host; merges
// query string, urlencoded form and multipart fields into one params map; stores multipart files
// and serves them back by path; answers JSON. Feature areas are listed in createAreas().
package makeupserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MakeupServer {

    /** The feature areas, one instance each, created at every start. */
    static List<Area> createAreas() {
        List<Area> areas = new ArrayList<>();
        areas.add(new AccountsArea());
        areas.add(new ShopArea());
        areas.add(new AppointmentsArea());
        areas.add(new MessagesArea());
        areas.add(new WalletArea());
        areas.add(new AddressesArea());
        areas.add(new DiscoverArea());
        areas.add(new CircleArea());
        areas.add(new BrowseArea());
        areas.add(new ArticleArea());
        areas.add(new ExperienceArea());
        areas.add(new SaleArea());
        areas.add(new ProductsArea());
        areas.add(new PaymentsArea());
        return areas;
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject seed;
    private final File filesDir;
    private int fileCount;

    private MakeupServer(HttpServer http) throws IOException {
        this.http = http;
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "makeupserver");
            t.setDaemon(true);
            return t;
        });
        this.seed = loadSeed();
        this.filesDir = Files.createTempDirectory("makeupserver-files").toFile();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with every area of createAreas() registered. */
    public static MakeupServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            MakeupServer s = new MakeupServer(http);
            for (Area a : createAreas()) s.areas.put(a.getClass(), a);
            for (Area a : s.areas.values()) a.register(s);
            http.createContext("/", s::serve);
            http.setExecutor(s.executor);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** java makeupserver.MakeupServer [port]   (default 8080) */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        MakeupServer s = start(port);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/" */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        File[] dirs = filesDir.listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                File[] files = dir.listFiles();
                if (files != null) for (File f : files) f.delete();
                dir.delete();
            }
        }
        filesDir.delete();
    }

    /** Answers POST (and GET) on path, e.g. "appLand/dl" (a leading "/" is ignored). */
    public synchronized void route(String path, Handler handler) {
        String p = normalise(path);
        if (routes.containsKey(p)) throw new IllegalStateException("route registered twice: " + p);
        routes.put(p, handler);
    }

    /** The running instance of an area listed in createAreas(). */
    public synchronized <A extends Area> A area(Class<A> type) {
        Area a = areas.get(type);
        if (a == null) throw new IllegalArgumentException("no area " + type.getName() + " in MakeupServer.createAreas()");
        return type.cast(a);
    }

    /** A copy of the top-level entry key of the seed file, or null. */
    public JsonElement seed(String key) {
        JsonElement e = seed.get(key);
        return e == null ? null : e.deepCopy();
    }

    public Gson gson() {
        return gson;
    }

    /** The stored upload for a relative path such as "upload/3-bg.jpg", or null. */
    public synchronized File storedFile(String relativePath) {
        String p = normalise(relativePath);
        if (p.isEmpty() || p.contains("..")) return null;
        File f = new File(filesDir, p);
        return f.isFile() ? f : null;
    }

    /** {"result":"01"}; handlers add their fields. */
    public static LinkedHashMap<String, Object> ok() {
        return code("01");
    }

    /** {"result":code}, e.g. code("03"). */
    public static LinkedHashMap<String, Object> code(String code) {
        LinkedHashMap<String, Object> m = new LinkedHashMap<>();
        m.put("result", code);
        return m;
    }

    // ---- request handling ----

    private void serve(HttpExchange ex) {
        String path = "";
        try {
            path = normalise(ex.getRequestURI().getPath());
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                Handler handler = routes.get(path);
                if (handler != null) {
                    Map<String, String> params = new LinkedHashMap<>();
                    Map<String, String> files = new LinkedHashMap<>();
                    parseUrlEncoded(ex.getRequestURI().getRawQuery(), params);
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("application/x-www-form-urlencoded")) {
                        parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
                    } else if (lower.startsWith("multipart/form-data")) {
                        parseMultipart(body, boundary(type), params, files);
                    }
                    Object answer = handler.handle(new Req(path, params, files, this));
                    if (answer == null) throw new IllegalStateException("handler for " + path + " returned null");
                    if (answer instanceof Html) {
                        send(ex, 200, "text/html; charset=utf-8", ((Html) answer).page.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                File stored = storedFile(path);
                if (stored != null) {
                    String type = URLConnection.guessContentTypeFromName(stored.getName());
                    send(ex, 200, type != null ? type : "application/octet-stream", readAll(new FileInputStream(stored)));
                    return;
                }
            }
            System.err.println("makeupserver: no route for " + ex.getRequestMethod() + " /" + path);
            Map<String, Object> notFound = code("404");
            notFound.put("error", "no route");
            notFound.put("path", path);
            send(ex, 404, "application/json; charset=utf-8", gson.toJson(notFound).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            System.err.println("makeupserver: error on /" + path);
            t.printStackTrace();
            Map<String, Object> error = code("500");
            error.put("error", String.valueOf(t));
            try {
                send(ex, 500, "application/json; charset=utf-8", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private static String normalise(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) p = p.substring(1);
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) != -1) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))", Pattern.CASE_INSENSITIVE).matcher(contentType);
        if (!m.find()) throw new IllegalArgumentException("multipart without boundary: " + contentType);
        return m.group(1) != null ? m.group(1) : m.group(2);
    }

    private void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, String> files)
            throws IOException {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        if (pos < 0) return;
        pos += first.length;
        while (pos + 1 < body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            if (body[pos] == '\r' && body[pos + 1] == '\n') pos += 2;
            int end = indexOf(body, next, pos);
            if (end < 0) break;
            int h = indexOf(body, headerEnd, pos);
            if (h >= 0 && h <= end) {
                String headers = new String(body, pos, h - pos, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, h + 4, end);
                String disposition = header(headers, "Content-Disposition");
                String name = dispositionParam(disposition, "name");
                String filename = dispositionParam(disposition, "filename");
                if (name != null) {
                    if (filename != null) {
                        files.put(name, store(filename, data));
                    } else {
                        params.put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = end + next.length;
        }
    }

    private static String header(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return null;
    }

    private static String dispositionParam(String disposition, String key) {
        if (disposition == null) return null;
        Matcher m = Pattern.compile("(?:^|;)\\s*" + key + "\\s*=\\s*(?:\"([^\"]*)\"|([^;]*))", Pattern.CASE_INSENSITIVE)
                .matcher(disposition);
        if (!m.find()) return null;
        String v = m.group(1) != null ? m.group(1) : m.group(2).trim();
        return v.replace("%22", "\"").replace("%0A", "\n").replace("%0D", "\r");
    }

    /** Stores an uploaded file; returns the relative path it is served under, "upload/<n>-<name>". */
    private String store(String filename, byte[] data) throws IOException {
        String base = filename.substring(Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\')) + 1);
        String safe = base.replaceAll("[^A-Za-z0-9._-]", "_");
        if (safe.isEmpty() || safe.replace(".", "").isEmpty()) safe = "file";
        String relative = "upload/" + (++fileCount) + "-" + safe;
        File f = new File(filesDir, relative);
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
        return relative;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static JsonObject loadSeed() throws IOException {
        File f = new File(System.getProperty("makeup.seed", "stubs/seed.json"));
        if (!f.isFile()) {
            System.err.println("makeupserver: no seed file at " + f.getAbsolutePath() + ", starting without seed data");
            return new JsonObject();
        }
        try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(r);
            if (!e.isJsonObject()) throw new IOException("seed file " + f + " is not a JSON object");
            return e.getAsJsonObject();
        }
    }
}
