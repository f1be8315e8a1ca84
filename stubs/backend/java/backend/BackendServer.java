/*
 * Backend stand-in: a small working replacement of the app's servers (the hosts of app.api.ApiUrls,
 * by Retrofit host id, and the cashier, customer-service and web hosts), which can't be had here.
 * A plain-HTTP server (the JDK's com.sun.net.httpserver) on a free loopback port; it keeps an
 * in-memory Store loaded from backend-data.json beside it, and each endpoint reads and changes that
 * store. The app is pointed at it by the system property carshop.backend (see ApiUrls); the tests
 * and the README's start command start it through cn.DorteMex.start.Backend. Not part of the app's
 * classes: the build adds stubs/backend/java as a test source root only.
 *
 * A job adds its endpoints as a handler class of its area (like StartHandlers) with a
 * register(BackendServer) method that calls route(path, handler), listed in start() below; its data
 * goes into backend-data.json.
 *
 * Alone: mvn -q test-compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.classpathScope=test [-Dexec.args=PORT]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendServer {

    /** Answers one request; the value returned is written as the JSON body (a byte[] as it is). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** The envelope of the gateway answers (cn.DorteMex.domain.Response): code 10000 is success. */
    public static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 10000);
        reply.addProperty("message", "");
        reply.add("data", GSON.toJsonTree(data));
        return reply;
    }

    static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Store store;
    private final HttpServer server;

    private BackendServer(Store store, int port) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // No executor: the server's one dispatcher thread answers the requests in turn, so the
        // handlers change the store one at a time.
        server.createContext("/", this::serve);
    }

    /** Loads the data file, registers the endpoints and starts serving on the port (0 = a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(Store.load(), port);
        StartHandlers.register(backend);
        CartHandlers.register(backend);
        SearchHandlers.register(backend);
        StoreHandlers.register(backend);
        LoginHandlers.register(backend);
        CarHandlers.register(backend);
        ForumHandlers.register(backend);
        ProductHandlers.register(backend);
        GarageHandlers.register(backend);
        ViolationHandlers.register(backend);
        FuelHandlers.register(backend);
        OrderHandlers.register(backend);
        AddressHandlers.register(backend);
        CouponHandlers.register(backend);
        BookingHandlers.register(backend);
        ForumPagesHandlers.register(backend);
        UserHandlers.register(backend);
        MessageHandlers.register(backend);
        MemberHandlers.register(backend);
        OrderListHandlers.register(backend);
        RefundHandlers.register(backend);
        ShareHandlers.register(backend);
        ScanHandlers.register(backend);
        CarServiceHandlers.register(backend);
        MaintenanceHandlers.register(backend);
        TireHandlers.register(backend);
        ReviewHandlers.register(backend);
        InvoiceHandlers.register(backend);
        FavouriteHandlers.register(backend);
        ProductDetailHandlers.register(backend);
        StoreMapHandlers.register(backend);
        ChatHandlers.register(backend);
        CashierHandlers.register(backend);
        MaintenancePackageHandlers.register(backend);
        LocationHandlers.register(backend);
        backend.server.start();
        return backend;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public Store store() {
        return store;
    }

    /** The address the app's hosts are replaced by: http://127.0.0.1:PORT */
    public String address() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = routes.get(path);
        byte[] body;
        int status;
        try {
            if (handler == null) {
                status = 404;
                body = GSON.toJson(error(404, "no such path: " + path)).getBytes(StandardCharsets.UTF_8);
            } else {
                Call call = new Call(exchange);
                Object reply;
                // a test reads the store on its own thread (Store's methods take the same lock)
                synchronized (store) {
                    reply = handler.handle(call);
                }
                status = call.status;
                body = reply instanceof byte[] ? (byte[]) reply
                        : (reply instanceof String ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = GSON.toJson(error(500, e.toString())).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " -> " + status
                + (status == 404 ? " (unknown path)" : ""));
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its query, headers and body (JSON or form fields). */
    public static final class Call {
        private final HttpExchange exchange;
        private final Map<String, String> query;
        private final String body;
        private final byte[] bytes;
        private int status = 200;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.query = fields(exchange.getRequestURI().getRawQuery());
            this.bytes = exchange.getRequestBody().readAllBytes();
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        /** The body's bytes as sent (a multipart upload's picture, say). */
        public byte[] bytes() {
            return bytes.clone();
        }

        public String query(String name) {
            return query.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public void setHeader(String name, String value) {
            exchange.getResponseHeaders().set(name, value);
        }

        /** The HTTP status of the answer (200 unless set), for callers that read only the status. */
        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * The body as a JSON object; an empty object when the body is empty or no JSON object. A
         * JSON string that holds an object is read as that object: the app's Gson body converter
         * writes a Retrofit {@code @Body String json} parameter so (AutomotiveProductsService.addCartData).
         */
        public JsonObject json() {
            try {
                JsonElement parsed = JsonParser.parseString(body);
                if (parsed.isJsonPrimitive() && parsed.getAsJsonPrimitive().isString()) {
                    parsed = JsonParser.parseString(parsed.getAsString());
                }
                return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** The body as text (a multipart upload's parts, say). */
        public String body() {
            return body;
        }

        /** The body's form fields (application/x-www-form-urlencoded). */
        public Map<String, String> form() {
            return fields(body);
        }

        private static Map<String, String> fields(String encoded) {
            Map<String, String> fields = new HashMap<>();
            if (encoded == null || encoded.isEmpty()) {
                return fields;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return fields;
        }
    }

    /** Starts the stand-in alone, on the port given (or a free one), until the process is stopped. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + backend.address() + " (point the app at it with -Dcarshop.backend="
                + backend.address() + ")");
    }
}
