// Stand-in for the app's REST backend: serves ApiInterface's endpoints on 127.0.0.1 from in-memory state.
package laverie.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LaverieServer {

    static final String PATH = "/api/v2/";
    static final Map<String, String> LAST_OTP = new ConcurrentHashMap<>();
    static volatile Backend current;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Backend backend;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private LaverieServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend = new Backend("http://127.0.0.1:" + http.getAddress().getPort() + "/files/");
        current = backend;
        http.createContext(PATH, this::api);
        http.createContext("/files/", this::file);
        http.setExecutor(pool);
        http.start();
    }

    public static LaverieServer start(int port) {
        try {
            LaverieServer server = new LaverieServer(port);
            log("listening on " + server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PATH;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last OTP sent to a phone, as its user reads it in the log; null if none was sent. */
    public static String lastOtp(String phone) {
        return LAST_OTP.get(Backend.digits(phone));
    }

    /** Moves the server's clock forward, as the passing of time moves orders from upcoming to past. */
    public static void advanceClock(long minutes) {
        Backend.clockOffsetMinutes += minutes;
    }

    /** What the payment gateway's callback does: saves a card to the user who asked for the payment key. */
    public static boolean saveCard(String paymentKey, String maskedPan, String subtype) {
        return current != null && current.saveCard(paymentKey, maskedPan, subtype);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("laverie.port", "8080"));
        start(port);
        Thread.currentThread().join();
    }

    static void log(String line) {
        System.out.println("[laverie-server] " + line);
    }

    private void api(HttpExchange ex) throws IOException {
        String route = ex.getRequestURI().getPath().substring(PATH.length());
        Backend.Req req = new Backend.Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (ex.getRequestURI().getRawQuery() != null)
            parseForm(ex.getRequestURI().getRawQuery(), req.fields);
        if (type != null && type.startsWith("multipart/form-data"))
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req);
        else
            parseForm(new String(body, StandardCharsets.UTF_8), req.fields);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        req.token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        Backend.Reply reply;
        try {
            reply = backend.handle(route, req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Backend.Reply(500, Backend.status("500", String.valueOf(e.getMessage())));
        }
        log(ex.getRequestMethod() + " " + route + " -> " + reply.http);
        send(ex, reply.http, "application/json; charset=utf-8", gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        byte[] data = backend.file(ex.getRequestURI().getPath().substring("/files/".length()));
        if (data == null)
            send(ex, 404, "text/plain", new byte[0]);
        else
            send(ex, 200, "application/octet-stream", data);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Backend.Req req) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0)
                break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, headersEnd + 4, next - 2 - headersEnd - 4);
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null)
                req.files.put(name, content.toByteArray());
            else
                req.fields.put(name, content.toString(StandardCharsets.UTF_8));
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0)
            at = headers.indexOf(";" + key + "=\"");
        if (at < 0)
            return null;
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2)
            m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }
}
