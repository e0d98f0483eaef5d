/*
 * Stand-in for the app's own server, which cannot be had here: a small HTTP server on 127.0.0.1
 * that answers the app's calls from a JSON data file and the request, and keeps the chips it is
 * sent. It also serves the images of the images folder beside the data file.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

public class StubServer {

    private final HttpServer server;
    private final Path images;
    private final JsonObject data;
    private int requestCount;

    /** Starts on a free port with the data file; "{server}" in it stands for this server's address. */
    public StubServer(String dataFile) throws IOException {
        Path file = Paths.get(dataFile).toAbsolutePath();
        images = file.resolveSibling("images");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{server}", getAddress())).getAsJsonObject();
        server.createContext("/api/", this::api);
        server.createContext("/images/", this::image);
        server.start();
    }

    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** What the app's base-address setting takes. */
    public String getBaseUrl() {
        return getAddress() + "api/";
    }

    /** How many calls the app has made. */
    public synchronized int getRequestCount() {
        return requestCount;
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject answer;
        synchronized (this) {
            requestCount++;
            answer = answer(exchange.getRequestURI().getPath().substring("/api/".length()), request);
        }
        send(exchange, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        send(exchange, "image/png", Files.readAllBytes(images.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName())));
    }

    private JsonObject answer(String path, JsonObject request) {
        JsonObject result = new JsonObject();
        switch (path) {
            case "check_mobile":
                JsonObject user = find("users", "mobile", request.get("mobile"));
                return user == null ? error(1, "This mobile number is not registered.") : ok(user);
            case "menu_list":
                JsonArray menus = new JsonArray();
                for (JsonElement menu : data.getAsJsonArray("menus")) {
                    if (Objects.equals(menu.getAsJsonObject().get("parentID"), request.get("menuID"))) {
                        menus.add(menu);
                    }
                }
                result.add("menuData", menus);
                return ok(result);
            case "offer_list":
                result.add("offerList", offers(request.get("type").getAsInt(), request.get("userID")));
                return ok(result);
            case "offer_detail":
                JsonObject offer = find("offers", "id", request.get("offerID"));
                return offer == null ? error(2, "This offer is no longer there.") : ok(offer);
            case "offer_chip":
                return chip(request);
            case "family_contact":
                JsonElement contacts = data.getAsJsonObject("familyContacts").get(request.get("clientUserID").getAsString());
                result.add("contact", contacts == null ? new JsonArray() : contacts);
                return ok(result);
            default:
                return error(404, "Unknown call: " + path);
        }
    }

    /** Type 1: offers; 2: part-funded offers; 3: the offers that the user has chipped in to. */
    private JsonArray offers(int type, JsonElement userID) {
        JsonArray offers = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("offers")) {
            JsonObject offer = element.getAsJsonObject();
            boolean chipped = false;
            for (JsonElement chip : data.getAsJsonArray("chips")) {
                chipped |= chip.getAsJsonObject().get("userID").equals(userID) && chip.getAsJsonObject().get("offerID").equals(offer.get("id"));
            }
            if (type == 3 ? chipped : offer.get("type").getAsInt() == type) {
                offers.add(offer);
            }
        }
        return offers;
    }

    /** Records the user's chip and moves the amount from what remains to what is chipped. */
    private JsonObject chip(JsonObject request) {
        JsonObject offer = find("offers", "id", request.get("offerID"));
        if (offer == null) {
            return error(2, "This offer is no longer there.");
        }
        float amount = request.get("amount").getAsFloat();
        float chipped = offer.get("totalChipped").getAsFloat() + amount;
        offer.addProperty("totalChipped", chipped);
        offer.addProperty("fundRemained", Math.max(0, offer.get("price").getAsFloat() - chipped));
        data.getAsJsonArray("chips").add(request);
        return ok(offer);
    }

    private JsonObject find(String list, String key, JsonElement value) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject ok(JsonObject result) {
        JsonObject answer = error(0, "OK");
        answer.add("data", result);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
