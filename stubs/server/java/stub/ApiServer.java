package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's API server, which is not part of this project. It binds to 127.0.0.1,
 * keeps its collections in memory, seeded from seed.json, and answers every path that the
 * native-lib stand-in hands the app. Every answer carries "success" and "status"; errors are
 * HTTP 4xx with a JSON "message".
 */
public final class ApiServer {

    /** An error answered as HTTP {@code code} with {@code message}. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Route {
        JSONObject answer(String method, JSONObject body) throws JSONException, ApiError;
    }

    private final HttpServer server;
    private final JSONObject collections;
    private final Map<String, Route> routes = new HashMap<>();
    private int lastId = 1000;

    public ApiServer(int port) throws IOException, JSONException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            collections = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        routes.put("/security", (method, body) -> {
            String pattern = body.optString("pattern");
            if (pattern.isEmpty()) throw new ApiError(422, "A pattern is required");
            collection("security").put(withId(new JSONObject().put("pattern", pattern)));
            return written("Pattern saved");
        });
        routes.put("/security/remove", (method, body) -> {
            if (collection("security").length() == 0) throw new ApiError(404, "No device lock is set");
            collections.put("security", new JSONArray());
            return written("Device lock removed");
        });
        routes.put("/balance", (method, body) ->
                new JSONObject().put("success", true).put("status", true).put("data", collections.getJSONObject("balance")));
        routes.put("/beneficiaries", (method, body) -> listed("beneficiaries"));
        routes.put("/currencies", (method, body) -> listed("currencies"));
        routes.put("/gateways/bank", (method, body) -> listed("bank_gateways"));
        routes.put("/gateways/mobile", (method, body) -> listed("mobile_gateways"));
        routes.put("/deposits/bank", (method, body) -> kept("bank_deposits", body, "Deposit received", "gateway_id", "currency", "amount"));
        routes.put("/deposits/mobile", (method, body) -> kept("mobile_deposits", body, "Deposit received", "gateway_id", "currency", "amount"));
        routes.put("/withdrawals/bank", (method, body) -> kept("bank_withdrawals", body, "Withdrawal received", "account_number", "amount"));
        routes.put("/withdrawals/mobile", (method, body) -> kept("mobile_withdrawals", body, "Withdrawal received", "number", "amount"));
        routes.put("/chat/group", (method, body) -> kept("group_messages", body, "Message received", "message"));
        routes.put("/chat/live", (method, body) -> kept("live_messages", body, "Message received", "message"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The setting TOPUP_API that points the native-lib stand-in at this server. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized JSONArray collection(String name) throws JSONException {
        if (!collections.has(name)) collections.put(name, new JSONArray());
        return collections.getJSONArray(name);
    }

    /** A GET answer: the whole collection under "data". */
    private JSONObject listed(String name) throws JSONException {
        return new JSONObject().put("success", true).put("status", true).put("data", collection(name));
    }

    /** A POST answer: body kept in the collection with a new id once every field is given. */
    private JSONObject kept(String name, JSONObject body, String message, String... fields) throws JSONException, ApiError {
        for (String field : fields) {
            if (body.optString(field).isEmpty()) throw new ApiError(422, "The " + field.replace('_', ' ') + " is required");
        }
        collection(name).put(withId(body));
        return written(message);
    }

    private JSONObject withId(JSONObject item) throws JSONException {
        return item.put("id", ++lastId);
    }

    private static JSONObject written(String message) throws JSONException {
        return new JSONObject().put("success", true).put("status", true).put("message", message);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String reply;
        try {
            Route route = routes.get(exchange.getRequestURI().getPath());
            if (route == null) throw new ApiError(404, "Not found");
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            reply = route.answer(exchange.getRequestMethod(), text.isEmpty() ? new JSONObject() : new JSONObject(text)).toString();
        } catch (ApiError e) {
            code = e.code;
            reply = error(e.getMessage());
        } catch (JSONException e) {
            code = 400;
            reply = error(e.getMessage());
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(String message) {
        try {
            return new JSONObject().put("success", false).put("status", false).put("message", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
