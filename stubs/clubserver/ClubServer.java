/*
 * Stand-in for the club's server, which can't be had here: a small HTTP server on this machine
 * that answers the app's WebServices calls from a seeded data file (club-data.json beside this
 * file), keeps what the app saves, and checks what it is asked. Tests start it in-process on a
 * free port; `main` starts it for the README's start command.
 */
package clubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ClubServer {

    public static final String DEFAULT_DATA_FILE = "stubs/clubserver/club-data.json";

    /** One endpoint's work: the request in, the payload out (or a Refusal). */
    public interface Handler {
        Object handle(Request request) throws Refusal;
    }

    /** Thrown by a handler to answer an invalid Response with the server's message. */
    public static class Refusal extends Exception {
        public Refusal(String message) {
            super(message);
        }
    }

    /** A handler's payload with a message of its own (else the message is "Success"). */
    public static class Reply {
        final Object payload;
        final String message;

        public Reply(Object payload, String message) {
            this.payload = payload;
            this.message = message;
        }
    }

    /** A call as the handlers see it: path values by name, the JSON body, the data store. */
    public static class Request {
        public final Map<String, String> path;
        public final JsonElement body;
        public final ClubData data;
        public final String baseUrl;

        Request(Map<String, String> path, JsonElement body, ClubData data, String baseUrl) {
            this.path = path;
            this.body = body;
            this.data = data;
            this.baseUrl = baseUrl;
        }

        public String path(String name) {
            return path.get(name);
        }

        public JsonObject bodyObject() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.parts = template.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) {
                return null;
            }
            Map<String, String> values = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    values.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return values;
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final List<Route> routes = new ArrayList<>();
    private final ClubData data;
    private HttpServer server;

    public ClubServer(String dataFile) throws IOException {
        this.data = new ClubData(dataFile);
        Endpoints.register(this);
    }

    public ClubData getData() {
        return data;
    }

    public void get(String template, Handler handler) {
        routes.add(new Route("GET", template, handler));
    }

    public void post(String template, Handler handler) {
        routes.add(new Route("POST", template, handler));
    }

    public void put(String template, Handler handler) {
        routes.add(new Route("PUT", template, handler));
    }

    /** The handler registered for the method and path (values in place of templates), or null. */
    public Handler handler(String method, String path) {
        for (Route r : routes) {
            if (r.match(method, trimSlashes(path).split("/")) != null) {
                return r.handler;
            }
        }
        return null;
    }

    /** Starts on the given port (0: a free one) of this machine's loopback address. */
    public ClubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The root URL the app is pointed at. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        String[] path = trimSlashes(rawPath).split("/");
        for (int i = 0; i < path.length; i++) {
            path[i] = URLDecoder.decode(path[i], "UTF-8");
        }
        JsonObject envelope = new JsonObject();
        int status = 200;
        Route route = null;
        Map<String, String> values = null;
        for (Route r : routes) {
            values = r.match(exchange.getRequestMethod(), path);
            if (values != null) {
                route = r;
                break;
            }
        }
        if (route == null) {
            status = 404;
            envelope.addProperty("valid", false);
            envelope.addProperty("responseMessage", "No such service: " + rawPath);
        } else {
            try {
                JsonElement body = readBody(exchange.getRequestBody());
                Object payload;
                synchronized (data) {
                    payload = route.handler.handle(new Request(values, body, data, getUrl()));
                }
                envelope.addProperty("valid", true);
                envelope.addProperty("responseMessage", payload instanceof Reply ? ((Reply) payload).message : "Success");
                if (payload instanceof Reply) {
                    payload = ((Reply) payload).payload;
                }
                envelope.add("response", payload == null ? JsonNull.INSTANCE
                        : payload instanceof JsonElement ? (JsonElement) payload : GSON.toJsonTree(payload));
            } catch (Refusal refusal) {
                envelope.addProperty("valid", false);
                envelope.addProperty("responseMessage", refusal.getMessage());
            }
        }
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonElement readBody(InputStream in) throws IOException {
        byte[] bytes = readAll(in);
        if (bytes.length == 0) {
            return null;
        }
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String trimSlashes(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == '/') start++;
        while (end > start && s.charAt(end - 1) == '/') end--;
        return s.substring(start, end);
    }

    /** Starts the server on the port given (default 8080), and the chat agent on 8090, until the process ends. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ClubServer server = new ClubServer(args.length > 1 ? args[1] : DEFAULT_DATA_FILE).start(port);
        System.out.println("Club server stand-in at " + server.getUrl());
        ChatAgent agent = new ChatAgent(server.getData()).start(8090);
        System.out.println("Chat agent stand-in at " + agent.getUrl());
    }

    static String readFile(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }
}
