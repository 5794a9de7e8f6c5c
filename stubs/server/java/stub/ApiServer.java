package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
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
        routes.put("/balance", (method, body) -> answer(collections.getJSONObject("balance")));
        routes.put("/beneficiaries", (method, body) -> !method.equals("POST") ? listed("beneficiaries")
                : received("beneficiaries", body, "Beneficiary added", "account_number", "beneficiary_name", "bank_name", "country",
                        "district_name", "branch_name", "routing_number", "phone_number", "email", "description"));
        routes.put("/currencies", (method, body) -> listed("currencies"));
        routes.put("/beneficiaries/delete", (method, body) -> {
            JSONArray all = collection("beneficiaries");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i).getInt("id") != body.optInt("id", -1)) continue;
                all.remove(i);
                return written("Beneficiary deleted");
            }
            throw new ApiError(404, "No such beneficiary");
        });
        routes.put("/cards", (method, body) -> {
            if (collection("cards").length() == 0) throw new ApiError(404, "No card is issued");
            return answer(collection("cards").get(0));
        });
        routes.put("/fund/countries", (method, body) -> listed("fund_countries"));
        routes.put("/fund/banks", (method, body) -> answer(where("fund_banks", "country_id", body.opt("country_id"))));
        routes.put("/fund/transfers", (method, body) -> received("fund_transfers", body,
                body.optString("amount") + " " + body.optString("currency") + " sent to " + body.optString("beneficiary_name"),
                "amount", "currency", "notes", "bank_name", "branch_name", "account_number", "district_name", "routing_number",
                "phone_number", "beneficiary_name"));
        routes.put("/savings/banks", (method, body) -> listed("savings_banks"));
        routes.put("/savings/installments", (method, body) -> found(collection("savings_installments")));
        routes.put("/savings/overview", (method, body) -> answer(new JSONObject()
                .put("pendingSavings", where("savings", "status", "pending").length())
                .put("maturedSavings", where("savings", "status", "matured").length())
                .put("cancelledSavings", where("savings", "status", "cancelled").length())));
        // A pending application is a running one.
        routes.put("/savings/running", (method, body) -> found(where("savings", "status", "pending")));
        routes.put("/savings/matured", (method, body) -> found(where("savings", "status", "matured")));
        routes.put("/savings/cancelled", (method, body) -> found(where("savings", "status", "cancelled")));
        routes.put("/savings", (method, body) -> {
            JSONObject bank = null;
            for (int i = 0; i < collection("savings_banks").length(); i++) {
                JSONObject offer = collection("savings_banks").getJSONObject(i);
                if (offer.getString("profit").equals(body.optString("profit"))) bank = offer;
            }
            if (bank == null) throw new ApiError(422, "No bank offers this profit");
            String term = body.getString("duration");
            collection("savings").put(withId(new JSONObject().put("status", "pending").put("reason", "")
                    .put("bank_name", bank.getString("name")).put("logo", bank.getString("logo"))
                    .put("per_installment", body.getString("deposit")).put("savings_term", term)
                    .put("savings_type", body.getString("dps_type")).put("application_date", LocalDate.now().toString())
                    .put("mature_date", LocalDate.now().plusMonths(Integer.parseInt(term.split(" ")[0])).toString())));
            return written("Savings application received");
        });
        routes.put("/exchanges", (method, body) -> received("exchanges", body,
                "Exchange of " + body.optString("send_amount") + " " + body.optString("from_currency") + " received",
                "send_amount", "from_currency", "to_currency"));
        for (String operator : new String[]{"airtel", "banglalink", "grameen", "robi"}) {
            routes.put("/packages/" + operator, (method, body) -> answer(where("packages", "operator", operator)));
        }
        routes.put("/packages/purchase", (method, body) -> {
            JSONArray bought = where("packages", "id", body.opt("package_id"));
            if (bought.length() == 0) throw new ApiError(404, "No such package");
            collection("purchases").put(withId(new JSONObject().put("package_id", body.getInt("package_id"))));
            return written(bought.getJSONObject(0).getString("name") + " purchased");
        });
        routes.put("/loans/interest", (method, body) -> answer(collections.getJSONObject("loan_interest")));
        routes.put("/loans", (method, body) -> found(collection("loans")));
        routes.put("/loans/installments", (method, body) -> found(collection("loan_installments")));
        routes.put("/mbanking/countries", (method, body) -> listed("mbanking_countries"));
        routes.put("/mbanking/providers", (method, body) -> ofCountry("mbanking_providers", body));
        routes.put("/mbanking/send", (method, body) -> received("mbanking_sends", body, "Money sent", "bank_id", "number", "amount"));
        routes.put("/utility/countries", (method, body) -> listed("utility_countries"));
        routes.put("/utility/utilities", (method, body) -> ofCountry("utilities", body));
        routes.put("/utility/bills", (method, body) -> received("utility_bills", body, "Bill paid", "code", "number", "amount"));
        routes.put("/gateways/bank", (method, body) -> listed("bank_gateways"));
        routes.put("/gateways/mobile", (method, body) -> listed("mobile_gateways"));
        routes.put("/deposits/bank", (method, body) -> received("bank_deposits", body, "Deposit received", "gateway_id", "currency", "amount"));
        routes.put("/deposits/mobile", (method, body) -> received("mobile_deposits", body, "Deposit received", "gateway_id", "currency", "amount"));
        routes.put("/withdrawals/bank", (method, body) -> received("bank_withdrawals", body, "Withdrawal received", "account_number", "amount"));
        routes.put("/withdrawals/mobile", (method, body) -> received("mobile_withdrawals", body, "Withdrawal received", "number", "amount"));
        routes.put("/chat/group", (method, body) -> received("group_messages", body, "Message received", "message"));
        routes.put("/chat/live", (method, body) -> received("live_messages", body, "Message received", "message"));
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

    /** A GET answer: data under "data". */
    private static JSONObject answer(Object data) throws JSONException {
        return new JSONObject().put("success", true).put("status", true).put("data", data);
    }

    /** A GET answer: the whole collection under "data". */
    private JSONObject listed(String name) throws JSONException {
        return answer(collection(name));
    }

    /** The items of the collection whose key has value (compared as text, so a query's "1" finds 1). */
    private JSONArray where(String name, String key, Object value) throws JSONException {
        JSONArray all = collection(name), found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (String.valueOf(all.getJSONObject(i).opt(key)).equals(String.valueOf(value))) found.put(all.get(i));
        }
        return found;
    }

    /** A list answer; an empty list is not found (both flags false). */
    private static JSONObject found(JSONArray data) throws JSONException {
        return new JSONObject().put("success", data.length() > 0).put("status", data.length() > 0).put("data", data);
    }

    /** The items of the collection whose country_id is the body's. */
    private JSONObject ofCountry(String name, JSONObject body) throws JSONException, ApiError {
        if (!body.has("country_id")) throw new ApiError(422, "A country is required");
        return answer(where(name, "country_id", body.get("country_id")));
    }

    /** A POST that keeps body (with a new id) once every field is given. */
    private JSONObject received(String name, JSONObject body, String message, String... fields) throws JSONException, ApiError {
        for (String field : fields) {
            if (body.isNull(field) || body.optString(field).isEmpty()) throw new ApiError(422, "The " + field.replace('_', ' ') + " is required");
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
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            // A query's parameters are read as body fields.
            String query = exchange.getRequestURI().getQuery();
            if (query != null) for (String pair : query.split("&")) body.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
            reply = route.answer(exchange.getRequestMethod(), body).toString();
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
