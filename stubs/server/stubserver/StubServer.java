package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The stand-in for the app's server (the API behind HttpConfig.BASE_URL, which can't be had).
 * It serves each endpoint of http/service/MainService that the app calls, under the same
 * path, on 127.0.0.1, with the JDK's HTTP server and Gson. Every reply is HTTP 200 with JSON
 * {code, msg, data}: 0 success, 1 a refusal whose msg the app shows, -1 when a call that needs a
 * user has no or an unknown token (sent as the param "token" in the form body or the URL query).
 * State lives in memory (Api), seeded at start from stubs/server/data.json (path relative to the
 * working directory, which is the project root under Maven). SMS codes are printed on the console
 * instead of being sent. Buying VIP only creates a WeChat pay order: no payment is ever reported,
 * so no call makes a user VIP or pays an order; only a test may, through user(phone).is_vip or
 * user(phone).vipOrders. The pictures and apks that the data links to are served as placeholders.
 *
 * Test API:
 *   StubServer server = StubServer.start();   // 127.0.0.1, a free port, seeded from data.json
 *   HttpConfig.BASE_URL = server.baseUrl();   // "http://127.0.0.1:<port>/"
 *   server.lastSmsCode(phone)                 // the code that fun/send made for that phone (or null)
 *   server.user(phone)                        // the user record (public fields) or null
 *   server.app()                              // the app version record of shoutu/get_apk_link
 *   server.serve(path, bytes)                 // serves bytes at baseUrl() + path
 *   server.stop();
 * Alone (from the project root, test classes and gson on the class path):
 *   java -cp target/test-classes:<gson jar> stubserver.StubServer [port]   (default port 8080)
 */
public class StubServer {

    static final String DATA_FILE = "stubs/server/data.json";

    private final HttpServer http;
    private final Api api;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The links and images of the data ("{base}...") point at this server, so no run calls a remote address.
        String text = new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8);
        JsonObject data = gson.fromJson(text.replace("{base}", baseUrl()), JsonObject.class);
        api = new Api(data, this);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String lastSmsCode(String phone) {
        synchronized (api) {
            return api.sms.get(phone);
        }
    }

    public User user(String phone) {
        synchronized (api) {
            return api.userByPhone(phone);
        }
    }

    /** The record shoutu/get_apk_link serves, so a test may set version_code and apk_link. */
    public JsonObject app() {
        synchronized (api) {
            return api.data.getAsJsonObject("app");
        }
    }

    /** Serves bytes under baseUrl() + path, as the files fun/upload keeps (e.g. an apk for apk_link). */
    public void serve(String path, byte[] bytes) {
        synchronized (api) {
            api.uploads.put(path, bytes);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] body;
            String type;
            synchronized (api) {
                byte[] file = ex.getRequestMethod().equals("GET") ? api.uploads.getOrDefault(path, linked(path)) : null;
                if (file != null) {
                    body = file;
                    type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
                } else {
                    Api.Reply reply;
                    try {
                        reply = api.call(path, readParams(ex));
                    } catch (Api.Reply r) {
                        reply = r;
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        throw e;
                    }
                    if (reply == null) {
                        ex.sendResponseHeaders(404, -1);
                        return;
                    }
                    Map<String, Object> envelope = new LinkedHashMap<>();
                    envelope.put("code", reply.code);
                    envelope.put("msg", reply.msg);
                    envelope.put("data", reply.data);
                    body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
                    type = "application/json; charset=utf-8";
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    /** The files data.json links to: each img/ path a small PNG of one colour, each apk a file of zeros (the apps can't be had). */
    private static byte[] linked(String path) throws IOException {
        if (path.startsWith("img/") && path.endsWith(".png")) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(0x90A4AE));
            graphics.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        }
        return path.endsWith(".apk") ? new byte[4096] : null;
    }

    /** Query, x-www-form-urlencoded and multipart params in one map; the bytes of each multipart part also under "file:" + name. */
    private static Map<String, Object> readParams(HttpExchange ex) throws IOException {
        Map<String, Object> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return params;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, Object> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, byte[] boundary, Map<String, Object> params) {
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headStart);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headStart);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String name = headerValue(head, "name");
                if (name != null) {
                    params.put("file:" + name, content);
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String headerValue(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
