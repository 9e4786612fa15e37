package com.lormelor.hszxproject.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Backend stand-in (not app code): stands in for the app's REST backend
 * (mobile.api-host.example, agent.api-host.example, mobile.store.example), which can't be had
 * here. A small HTTP server on 127.0.0.1 holding its state in memory (BackendState) and answering
 * in the forms data/remote/api/HttpClient sends and parses:
 * - JSON routes: a plain JSON body, the Authorization token header; the reply is
 *   {"code":0,"message":"...","data":...,"statusCode":200}.
 * - RSA routes: {"data":[...]} both ways (see RsaWire) with the apikey header; the reply's
 *   envelope {"code":...,"message":...,"data":...} is what RsaUtils.decryptStrings reads.
 * A missing or unknown token answers HTTP 401 with code and statusCode 401, so HttpClient's
 * checkToken logs in again.
 *
 * start() listens on a free port and sets the system property hszx.api.base, which OkHttpUtils
 * uses in place of the hosts written in the code. Endpoints are added by verb and path in
 * addRoutes() (one class per area, e.g. AccountApi).
 */
public final class BackendStandIn {
    public static final String BASE_PROPERTY = "hszx.api.base";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final BackendState state = new BackendState();
    private final Routes routes = new Routes();
    private HttpServer server;
    private ExecutorService executor;
    private String base;

    private BackendStandIn() {
        addRoutes();
    }

    /** The endpoint table: each area's class adds its routes here. */
    private void addRoutes() {
        new AccountApi(state).addTo(routes);
        new RunApi(state).addTo(routes);
        new ShouYeApi(state).addTo(routes);
        new LoginApi(state).addTo(routes);
        new PyqApi(state).addTo(routes);
        new AppApi(state).addTo(routes);
        new GoodsApi(state).addTo(routes);
        new OrderApi(state).addTo(routes);
        new WodeApi(state).addTo(routes);
        new RedPacketApi(state).addTo(routes);
        new ImApi(state).addTo(routes);
    }

    /** Starts a stand-in on a free port of 127.0.0.1 and points the app at it. */
    public static BackendStandIn start() {
        BackendStandIn standIn = new BackendStandIn();
        try {
            standIn.listen();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
        System.setProperty(BASE_PROPERTY, standIn.base);
        return standIn;
    }

    /** Stops the server and clears hszx.api.base if it still points here. */
    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
        if (base.equals(System.getProperty(BASE_PROPERTY))) {
            System.clearProperty(BASE_PROPERTY);
        }
    }

    /** "http://127.0.0.1:PORT". */
    public String base() {
        return base;
    }

    public BackendState state() {
        return state;
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(exchange, 500, json(500, "服务器内部错误", null, 500));
                } finally {
                    exchange.close();
                }
            }
        });
        // plain file downloads (e.g. the APK the version check names), from BackendState.files
        server.createContext("/download/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] file;
                synchronized (state) {
                    file = state.files.get(exchange.getRequestURI().getPath());
                }
                if (file == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.sendResponseHeaders(200, file.length);
                    exchange.getResponseBody().write(file);
                }
                exchange.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String verb = exchange.getRequestMethod().toUpperCase();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Map<String, String> vars = new HashMap<>();
        Routes.Route route = routes.find(verb, path, vars, exchange.getRequestHeaders()
                .containsKey("apikey") ? Routes.Form.RSA : Routes.Form.JSON);
        if (route == null) {
            System.err.println("[backend stand-in] no endpoint for " + verb + " " + path);
            send(exchange, 404, json(404, "接口不存在: " + verb + " " + path, null, 404));
            return;
        }
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token != null && (token.isEmpty() || token.equals("null"))) {
            token = null;
        }
        int status = 200;
        int code = 0;
        String message;
        Object data = null;
        synchronized (state) {
            try {
                JsonObject body = route.form == Routes.Form.RSA
                        ? rsaBody(exchange, text) : jsonBody(text);
                Call call = new Call(verb, path, query, vars, body, token, state);
                data = route.handler.handle(call);
                message = call.message;
            } catch (ApiError e) {
                status = e.httpStatus;
                code = e.code;
                message = e.getMessage();
            }
        }
        if (route.form == Routes.Form.RSA) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", code);
            envelope.addProperty("message", message);
            if (data != null) {
                envelope.add("data", GSON.toJsonTree(data));
            }
            JsonArray chunks = new JsonArray();
            try {
                for (String chunk : RsaWire.encrypt(GSON.toJson(envelope))) {
                    chunks.add(chunk);
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            JsonObject wire = new JsonObject();
            wire.add("data", chunks);
            send(exchange, status, GSON.toJson(wire));
        } else if (route.form == Routes.Form.RAW && code == 0) {
            send(exchange, status, GSON.toJson(data));
        } else {
            send(exchange, status, json(code, message, data, status));
        }
    }

    /** Checks the apikey header and decrypts {"data":[...]}. */
    private static JsonObject rsaBody(HttpExchange exchange, String text) {
        if (!RsaWire.API_KEY.equals(exchange.getRequestHeaders().getFirst("apikey"))) {
            throw new ApiError(10020, "非法请求");
        }
        try {
            JsonArray array = JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("data");
            List<String> chunks = new ArrayList<>();
            for (JsonElement e : array) {
                chunks.add(e.getAsString());
            }
            return RsaWire.decrypt(chunks);
        } catch (Exception e) {
            throw new ApiError(10021, "数据解密失败");
        }
    }

    private static JsonObject jsonBody(String text) {
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(10019, "请求数据格式错误");
        }
    }

    private static String json(int code, String message, Object data, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", GSON.toJsonTree(data));
        }
        o.addProperty("statusCode", status);
        return GSON.toJson(o);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
