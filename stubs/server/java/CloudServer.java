// Stand-in for the vendor's cloud server (api.vendor.example, GlobalConfig.SERVICE_URL), written for this
// project: a plain HTTP server that answers the app's cloud calls from JSON files, one folder per device.
//
// Start:  java stubs/server/java/CloudServer.java <port> [dataDir]      (dataDir defaults to stubs/server/data)
// In-process:  HttpServer s = stubs.CloudServer.start(0, dataDir);  ...  s.stop(0);   (port 0 = a free port)
// The app reaches it with -Dservice.url=http://127.0.0.1:<port>/ (the trailing slash is needed).
//
// Requests
//   GET  /<endpoint>/<param>                      endpoint: chart-dev-info, chart-dev-per, chart-dev-quar, chart-dev-rty,
//   POST /wifi/v01/forcecharge/<param>              chart-dev-rtm, dev-timers, chart-dev-t, chart-dev-v, chart-dev-alert,
//                                                   chart-dev-status, chart-dev-ecr, error-code
//        <param> is what the app sends: JSON -> Base64 -> percent-encoded path segment. It is percent-decoded (a '+'
//        stays a '+'), Base64-decoded (whitespace ignored, URL-safe letters and missing padding accepted) and parsed
//        as JSON; its "uid" names the device. The auth value is not checked.
//   GET  /update            -> <data>/update.json
//   GET  /sc                -> <data>/sc.json
//   GET  /get-system-time   -> this server's clock as plain text "yyyy-MM-dd HH:mm:ss" (the app parses the whole body);
//                              <data>/clock-offset, if there, holds how many seconds this clock runs ahead (negative: behind)
//   GET  /<any other path>  -> the file <data>/<path> as it is (e.g. the apk named in update.json)
//
// Data folder layout
//   <data>/update.json, <data>/sc.json, <data>/app.apk, <data>/clock-offset ...
//   <data>/<uid>/<endpoint>.json           the answer for that endpoint and device, sent as it is,
//                                          e.g. <data>/123456/chart-dev-t.json; forcecharge's file is forcecharge.json
//   <data>/<uid>/<endpoint>-<yyyy>.json     optional: chosen first when the request has that "year"
//   <data>/<uid>/<endpoint>-<yyyy>-<MM>.json optional: chosen first when the request has that "year" and "month"
//   <data>/<uid>/forcecharge.json          {"pwd":"..."}: forcecharge answers {"code":200,...} only when the request's
//                                          pwd equals it, else {"code":401,"msg":...} (both with HTTP 200)
// In every JSON file sent, ${base} is replaced by this server's own address, http://<host:port>/.
// An unknown uid, endpoint or file answers HTTP 404 with {"code":404,"msg":...}; an undecodable param HTTP 400.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CloudServer {

    /** The Retrofit endpoints of EnterpriseInfoApi; each is followed by one {param} path segment. */
    static final Set<String> ENDPOINTS = Set.of("error-code", "chart-dev-per", "chart-dev-quar", "chart-dev-alert",
            "chart-dev-t", "chart-dev-v", "dev-timers", "chart-dev-status", "chart-dev-info", "wifi/v01/forcecharge",
            "chart-dev-ecr", "chart-dev-rty", "chart-dev-rtm");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = start(port, data);
        System.out.println("CloudServer on http://127.0.0.1:" + server.getAddress().getPort() + "/ data " + data.toAbsolutePath());
    }

    /** Starts the server on the loopback address; port 0 takes a free port (see getAddress().getPort()). */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        Path data = dataDir.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data);
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
                send(exchange, 500, "application/json", error(500, String.valueOf(e)).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Path data) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        int slash = path.lastIndexOf('/');
        if (slash > 0 && ENDPOINTS.contains(path.substring(0, slash))) {
            String endpoint = path.substring(0, slash);
            device(exchange, data, endpoint.substring(endpoint.lastIndexOf('/') + 1), path.substring(slash + 1));
        } else if (path.equals("update") || path.equals("sc")) {
            sendFile(exchange, data, data.resolve(path + ".json"));
        } else if (path.equals("get-system-time")) {
            Path offset = data.resolve("clock-offset");
            long ahead = Files.isRegularFile(offset) ? Long.parseLong(Files.readString(offset).trim()) : 0;
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new Date().getTime() + ahead * 1000));
            send(exchange, 200, "text/plain; charset=utf-8", now.getBytes(StandardCharsets.UTF_8));
        } else {
            sendFile(exchange, data, data.resolve(percentDecode(path)));
        }
    }

    /** Answers one device endpoint from <data>/<uid>/<name>[-<year>[-<month>]].json. */
    private static void device(HttpExchange exchange, Path data, String name, String rawParam) throws IOException {
        Map<?, ?> param;
        try {
            param = (Map<?, ?>) new Json(decodeParam(rawParam)).value();
        } catch (RuntimeException e) {
            sendJson(exchange, 400, error(400, "bad param: " + e.getMessage()));
            return;
        }
        Object uid = param.get("uid");
        if (!(uid instanceof String) || !((String) uid).matches("[A-Za-z0-9_.-]+") || uid.equals(".") || uid.equals("..")
                || !Files.isDirectory(data.resolve((String) uid))) {
            sendJson(exchange, 404, error(404, "unknown device: " + uid));
            return;
        }
        Path dir = data.resolve((String) uid);
        if (name.equals("forcecharge")) {
            Path file = dir.resolve("forcecharge.json");
            if (!Files.isRegularFile(file)) {
                sendJson(exchange, 404, error(404, "no forcecharge for device " + uid));
                return;
            }
            Object pwd = ((Map<?, ?>) new Json(Files.readString(file)).value()).get("pwd");
            boolean ok = pwd != null && pwd.equals(param.get("pwd"));
            sendJson(exchange, 200, ok ? "{\"code\":200,\"msg\":\"ok\"}" : error(401, "Wrong password"));
            return;
        }
        List<String> names = new ArrayList<>();
        Integer year = number(param.get("year"));
        Integer month = number(param.get("month"));
        if (year != null && month != null) {
            names.add(name + "-" + year + "-" + String.format("%02d", month) + ".json");
        }
        if (year != null) {
            names.add(name + "-" + year + ".json");
        }
        names.add(name + ".json");
        for (String n : names) {
            if (Files.isRegularFile(dir.resolve(n))) {
                sendFile(exchange, data, dir.resolve(n));
                return;
            }
        }
        sendJson(exchange, 404, error(404, "no " + name + " data for device " + uid));
    }

    /** Path segment -> percent-decoded (a '+' stays a '+') -> Base64 (whitespace ignored) -> text. */
    static String decodeParam(String rawParam) {
        String base64 = percentDecode(rawParam).replaceAll("\\s", "").replace('-', '+').replace('_', '/');
        while (base64.length() % 4 != 0) {
            base64 += "=";
        }
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    static String percentDecode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** A JSON number or a numeric string ("2026") as an int, else null. */
    private static Integer number(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        if (o instanceof String && ((String) o).matches("\\d+")) {
            return Integer.valueOf((String) o);
        }
        return null;
    }

    private static String error(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    /** Sends a file below the data folder; JSON files get ${base} replaced by this server's address. */
    private static void sendFile(HttpExchange exchange, Path data, Path file) throws IOException {
        file = file.normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            sendJson(exchange, 404, error(404, "not found: " + exchange.getRequestURI().getRawPath()));
            return;
        }
        String name = file.getFileName().toString();
        if (name.endsWith(".json")) {
            sendJson(exchange, 200, Files.readString(file));
        } else {
            send(exchange, 200, name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream",
                    Files.readAllBytes(file));
        }
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        json = json.replace("${base}", "http://" + host + "/");
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A small JSON reader: objects become Maps, arrays Lists, numbers Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            Object v = read();
            skipSpace();
            if (i != s.length()) {
                throw new IllegalArgumentException("trailing text at " + i);
            }
            return v;
        }

        private Object read() {
            skipSpace();
            if (i >= s.length()) {
                throw new IllegalArgumentException("unexpected end");
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                skipSpace();
                if (peek() == '}') {
                    i++;
                    return map;
                }
                do {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    map.put(key, read());
                    skipSpace();
                } while (next() == ',');
                i--;
                expect('}');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                skipSpace();
                if (peek() == ']') {
                    i++;
                    return list;
                }
                do {
                    list.add(read());
                    skipSpace();
                } while (next() == ',');
                i--;
                expect(']');
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(start, i);
            if (n.isEmpty()) {
                throw new IllegalArgumentException("unexpected '" + c + "' at " + start);
            }
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            char c;
            while ((c = next()) != '"') {
                if (c == '\\') {
                    c = next();
                    switch (c) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: b.append(c);
                    }
                } else {
                    b.append(c);
                }
            }
            return b.toString();
        }

        private void skipSpace() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private char peek() {
            return i < s.length() ? s.charAt(i) : 0;
        }

        private char next() {
            if (i >= s.length()) {
                throw new IllegalArgumentException("unexpected end");
            }
            return s.charAt(i++);
        }

        private void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("expected '" + c + "' at " + (i - 1));
            }
        }
    }
}
