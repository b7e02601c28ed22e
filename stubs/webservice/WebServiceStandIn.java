/*
 * main serves every path from the loopback address, on the port given as the first argument,
 * through one synchronized handler, so the device map and the student list change one request at a
 * time. The handler reads the body as UTF-8 and parses it with the nested recursive reader. Fields
 * are picked through a helper that gives null for anything not an object, so a device body with no
 * uid is stored under the key "null". Ids count from 1 in first-seen order, and each student
 * answer returns the list's new size.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's web service, on the JDK alone: java stubs/webservice/WebServiceStandIn.java PORT
 * (see README.md). POST .../devices answers {"id": N}, one id per device uid while it runs; POST
 * .../students keeps and prints each student it gets. Any other path is 404, a body that is not JSON 400.
 */
public class WebServiceStandIn {

    private static final Map<String, Integer> DEVICES = new LinkedHashMap<>();
    private static final List<Object> STUDENTS = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", WebServiceStandIn::handle);
        server.start();
        System.out.println("Web service stand-in on http://127.0.0.1:" + port + "/api/v1/");
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean devices = path.endsWith("/devices");
        if (!exchange.getRequestMethod().equals("POST") || !(devices || path.endsWith("/students"))) {
            reply(exchange, 404, "{\"error\":\"not found\"}");
            return;
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Object json;
        try {
            json = new Json(body).document();
        } catch (IllegalArgumentException e) {
            reply(exchange, 400, "{\"error\":\"the body is not JSON\"}");
            return;
        }
        if (devices) {
            Object uid = field(field(json, "device"), "uid");
            Integer id = DEVICES.computeIfAbsent(String.valueOf(uid), key -> DEVICES.size() + 1);
            System.out.println("Device " + uid + " has id " + id);
            reply(exchange, 200, "{\"id\":" + id + "}");
        } else {
            STUDENTS.add(field(json, "student"));
            System.out.println("Student " + STUDENTS.size() + ": " + body);
            reply(exchange, 200, "{\"id\":" + STUDENTS.size() + "}");
        }
    }

    private static Object field(Object object, String name) {
        return object instanceof Map ? ((Map<?, ?>) object).get(name) : null;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A small JSON reader: objects become maps, arrays lists, and numbers, true, false and null
     * their text; anything else throws IllegalArgumentException.
     */
    private static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Object document() {
            Object value = value();
            space();
            if (at != text.length()) {
                throw new IllegalArgumentException("text after the value at " + at);
            }
            return value;
        }

        private Object value() {
            space();
            if (at >= text.length()) {
                throw new IllegalArgumentException("no value at " + at);
            }
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> object = new LinkedHashMap<>();
                at++;
                if (!next('}')) {
                    do {
                        space();
                        String key = string();
                        expect(':');
                        object.put(key, value());
                    } while (next(','));
                    expect('}');
                }
                return object;
            }
            if (c == '[') {
                List<Object> array = new ArrayList<>();
                at++;
                if (!next(']')) {
                    do {
                        array.add(value());
                    } while (next(','));
                    expect(']');
                }
                return array;
            }
            if (c == '"') {
                return string();
            }
            int start = at;
            while (at < text.length() && "+-.0123456789eEtruefalsn".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            String word = text.substring(start, at);
            if (!word.matches("true|false|null|-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?")) {
                throw new IllegalArgumentException("bad value at " + start);
            }
            return word;
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (at < text.length() && text.charAt(at) != '"') {
                char c = text.charAt(at++);
                if (c == '\\') {
                    if (at >= text.length()) {
                        break;
                    }
                    char e = text.charAt(at++);
                    if (e == 'u' && at + 4 <= text.length()) {
                        out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                        at += 4;
                    } else {
                        out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                    }
                } else {
                    out.append(c);
                }
            }
            expect('"');
            return out.toString();
        }

        private void space() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private boolean next(char c) {
            space();
            if (at < text.length() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!next(c)) {
                throw new IllegalArgumentException("'" + c + "' expected at " + at);
            }
        }
    }
}
