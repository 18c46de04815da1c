// Stand-in for the app's portal server: a small HTTP server on 127.0.0.1 answering the endpoints the
// app calls, each answer computed from the request and the plain data file stubs/server/data.json.
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    private static final String DATA_FILE = "stubs/server/data.json";

    private final HttpServer http;
    private final Portal portal;
    /** Every request, as "path?query" in arrival order, for runs that print what was asked. */
    public final java.util.List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();

    public StubServer() throws IOException {
        portal = new Portal(new JsonParser().parse(new String(Files.readAllBytes(new File(DATA_FILE).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base address to hand the app as -Dapp.server. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last SMS code sendcode.do made for a phone (registration) or a loginid (password reset). */
    public String lastCode(String phoneOrLoginid) {
        return portal.lastCode(phoneOrLoginid);
    }

    /** A section of the data the answers are computed from, live: a test may change it (e.g. "version"). */
    public com.google.gson.JsonObject data(String section) {
        return portal.data.getAsJsonObject(section);
    }

    /** Starts the server and sets the app's host setting to it. */
    public static StubServer startForApp() throws IOException {
        StubServer server = new StubServer();
        System.setProperty("app.server", server.url());
        return server;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> uploads = new HashMap<>();
        params(ex, p, uploads);
        log.add(path + (p.isEmpty() ? "" : "?" + p));
        String name = path.substring(path.lastIndexOf('/') + 1);
        Object body;
        try {
            if (path.contains("/files/")) {
                body = file(name);
            } else if (name.equals("downloadfile.do")) {
                body = file(p.get("fileurl"));
            } else if (name.endsWith(".html")) {
                body = portal.appPage(path);
            } else {
                body = portal.answer(name, p, uploads);
            }
        } catch (RuntimeException e) {
            body = Portal.error(e.toString());
        }
        if (body == null) {
            send(ex, 404, "text/plain", "not found: " + path);
        } else if (body instanceof byte[]) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html"
                    : "application/octet-stream", (byte[]) body);
        } else if (body instanceof String) {
            send(ex, 200, "text/html", (String) body);
        } else {
            send(ex, 200, "application/json", new GsonBuilder().disableHtmlEscaping().create().toJson((JsonElement) body));
        }
    }

    /** A file of stubs/server/files, or an uploaded head picture. */
    private byte[] file(String name) throws IOException {
        File file = new File(new File(DATA_FILE).getParentFile(), "files/" + name);
        if (name != null && !name.contains("/") && file.isFile()) {
            return Files.readAllBytes(file.toPath());
        }
        synchronized (portal) {
            return portal.uploads.get(name);
        }
    }

    /** Query and form fields into p; multipart text fields into p, file fields into files. */
    private static void params(HttpExchange ex, Map<String, String> p, Map<String, byte[]> files) throws IOException {
        split(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            split(new String(body, StandardCharsets.UTF_8), p);
        } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            // ISO-8859-1 maps bytes one to one, so part offsets are byte offsets.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (end < 0 || nameAt < 0 || nameAt > end) {
                    continue;
                }
                String field = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                byte[] value = part.substring(end + 4, Math.max(end + 4, part.length() - 2))
                        .getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, end).contains("filename=")) {
                    files.put(field, value);
                } else {
                    p.put(field, new String(value, StandardCharsets.UTF_8));
                }
            }
        }
    }

    private static void split(String form, Map<String, String> p) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
