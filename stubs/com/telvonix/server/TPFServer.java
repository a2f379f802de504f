/*
 * Stand-in for the TPF server (the game's sign-in server, which is not rebuilt here): a small HTTP
 * server on 127.0.0.1 that tests and the example start in-process. It accepts a channel login whose
 * SdkToken is non-empty and answers a user id and token made for it, accepts real-name info that
 * carries an extra, and keeps the events it receives. Answers are {"code":0,...} or
 * {"code":1,"msg":...}.
 */
package com.telvonix.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class TPFServer {
    private interface Handler {
        JSONObject answer(JSONObject request, String query) throws JSONException;
    }

    /** Each event received, as {"type":...,"info":{...}}. */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    private final AtomicInteger lastUserId = new AtomicInteger(10000);
    private final HttpServer server;

    public TPFServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        route("/login/channelAuth", (request, query) -> {
            String token = new JSONObject(request.getString("SdkLoginDetail")).optString("SdkToken");
            if (token.isEmpty()) {
                return refuse("empty SdkToken");
            }
            return new JSONObject().put("code", 0).put("UserId", String.valueOf(lastUserId.incrementAndGet()))
                    .put("Token", UUID.randomUUID().toString());
        });
        route("/login/checkRealName", (request, query) ->
                request.has("extra") ? new JSONObject().put("code", 0) : refuse("no real-name extra"));
        route("/event", (request, query) -> {
            events.add(new JSONObject().put("type", query.replace("type=", "")).put("info", request));
            return new JSONObject().put("code", 0);
        });
        server.start();
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JSONObject refuse(String msg) throws JSONException {
        return new JSONObject().put("code", 1).put("msg", msg);
    }

    private void route(String path, Handler handler) {
        server.createContext(path, exchange -> {
            String answer;
            try {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                answer = handler.answer(new JSONObject(body), exchange.getRequestURI().getQuery()).toString();
            } catch (JSONException e) {
                answer = "{\"code\":1,\"msg\":\"bad request\"}";
            }
            reply(exchange, answer);
        });
    }

    private static void reply(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
