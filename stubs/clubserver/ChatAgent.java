/*
 * Stand-in for the club's chat agent, the cloud service that the ai.api SDK talks to and that
 * can't be had here: a small HTTP server on this machine that answers the SDK's query requests
 * (POST <serviceUrl>query, bearer client access token, JSON AIRequest in, AIResponse out) from the
 * query text and the club's data: it takes the member number after "New Number", and answers about
 * the club's upcoming events, the member's requests and the side menu's services.
 */
package clubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class ChatAgent {

    private static final String NEW_NUMBER = "new number";

    private final ClubData data;
    /** Per session: the member who said their number, or null while the agent waits for it. */
    private final Map<String, JsonObject> members = new HashMap<>();
    private HttpServer server;

    public ChatAgent(ClubData data) {
        this.data = data;
    }

    /** Starts on the given port (0: a free one) of this machine's loopback address. */
    public ChatAgent start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The service URL the SDK is pointed at. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject answer;
        int status = 200;
        JsonElement settings = data.document("settingsConfiguration");
        String token = settings != null && settings.isJsonObject() ? Endpoints.text(settings.getAsJsonObject().get("clientAccessToken")) : "";
        if (!exchange.getRequestURI().getPath().endsWith("/query") || !"POST".equals(exchange.getRequestMethod())) {
            status = 404;
            answer = error(404, "not_found", "No such service: " + exchange.getRequestURI().getPath());
        } else if (token.isEmpty() || !("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
            answer = error(401, "unauthorized", "Wrong client access token");
        } else {
            JsonObject request = JsonParser.parseString(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
            String query = request.has("query") ? request.getAsJsonArray("query").get(0).getAsString().trim() : "";
            synchronized (data) {
                answer = answer(Endpoints.text(request.get("sessionId")), query);
            }
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Works out the intent of the text and its answer. */
    private JsonObject answer(String sessionId, String query) {
        String text = query.toLowerCase(Locale.US);
        JsonObject member = members.get(sessionId);
        if (text.equals(NEW_NUMBER)) {
            members.put(sessionId, null);
            return result(sessionId, query, "member.number.new", "Please tell me your member number.");
        }
        if (members.containsKey(sessionId) && member == null) {
            JsonObject found = data.find("members", "memberNumber", query);
            if (found == null) {
                return result(sessionId, query, "member.number.unknown", "No member has the number " + query + ". Please tell me your member number.");
            }
            members.put(sessionId, found);
            return result(sessionId, query, "member.number.set", "Thank you, " + Endpoints.text(found.get("firstName")) + ". How can I help you?");
        }
        for (JsonElement e : data.list("clubEvents")) {
            JsonObject event = e.getAsJsonObject();
            if (EventEndpoints.notOver(event) && text.contains(Endpoints.text(event.get("eventName")).toLowerCase(Locale.US))) {
                return result(sessionId, query, "events.detail", Endpoints.text(event.get("eventName")) + " at the "
                        + Endpoints.text(event.get("locationName")) + ", " + event.getAsJsonObject("eventDetail").getAsJsonArray("eventSeatings")
                        .get(0).getAsJsonObject().get("startTime").getAsString() + ": " + Endpoints.text(event.get("description")));
            }
        }
        if (text.contains("event")) {
            List<String> names = new ArrayList<>();
            for (JsonElement e : data.list("clubEvents")) {
                if (EventEndpoints.notOver(e.getAsJsonObject())) {
                    names.add(Endpoints.text(e.getAsJsonObject().get("eventName")));
                }
            }
            return result(sessionId, query, "events.list", names.isEmpty() ? "The club has no events planned."
                    : "The club's events: " + String.join(", ", names) + ".");
        }
        if (text.contains("request")) {
            if (member == null) {
                return result(sessionId, query, "requests.list", "Please tell me your member number first.");
            }
            List<String> requests = new ArrayList<>();
            for (JsonElement e : data.list("conciergeRequests")) {
                JsonObject request = e.getAsJsonObject();
                if (Endpoints.text(request.get("memberId")).equals(Endpoints.text(member.get("memberId")))) {
                    requests.add(request.getAsJsonObject("requestType").get("name").getAsString() + " (" + Endpoints.text(request.get("lifeCycleStatusText")) + ")");
                }
            }
            return result(sessionId, query, "requests.list", requests.isEmpty() ? "You have no requests."
                    : "You have " + requests.size() + (requests.size() == 1 ? " request: " : " requests: ") + String.join(", ", requests) + ".");
        }
        for (JsonElement e : data.list("menuItems")) {
            String name = Endpoints.text(e.getAsJsonObject().get("appMenuItemName"));
            if (!name.isEmpty() && text.contains(name.toLowerCase(Locale.US))) {
                return result(sessionId, query, "menu.open", "You can open " + name + " from the side menu.");
            }
        }
        return result(sessionId, query, "input.unknown", "Sorry, I can't help with \"" + query
                + "\" yet. Ask me about the club's events, your requests or the club's services.");
    }

    private static JsonObject result(String sessionId, String query, String action, String speech) {
        JsonObject fulfillment = new JsonObject();
        fulfillment.addProperty("speech", speech);
        JsonObject metadata = new JsonObject();
        metadata.addProperty("intentId", action);
        metadata.addProperty("intentName", action);
        JsonObject result = new JsonObject();
        result.addProperty("source", "agent");
        result.addProperty("resolvedQuery", query);
        result.addProperty("action", action);
        // Every answer here carries a fixed score of 1.0 and empty parameters and contexts, even
        // for input.unknown, whereas the api.ai service reports how well the query matched as a
        // score from 0 to 1 and can fill in the parameters and contexts its agent defines.
        result.addProperty("score", 1.0);
        result.add("parameters", new JsonObject());
        result.add("contexts", new JsonArray());
        result.add("metadata", metadata);
        result.add("fulfillment", fulfillment);
        JsonObject answer = error(200, "success", null);
        answer.addProperty("id", UUID.randomUUID().toString());
        answer.addProperty("lang", "en");
        answer.addProperty("sessionId", sessionId);
        answer.add("result", result);
        return answer;
    }

    private static JsonObject error(int code, String type, String details) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("errorType", type);
        if (details != null) {
            status.addProperty("errorDetails", details);
        }
        JsonObject answer = new JsonObject();
        answer.add("status", status);
        return answer;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
