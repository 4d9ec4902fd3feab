/*
 * Stand-in for the app's backend, which can't be had: a small working server on 127.0.0.1 that answers
 * the app's JSON services (POST /AGSMobileServices/<Service>/<Op>.svc) from the request, the caller's
 * session state and the data files in stubs/data/, and serves static files (fonts, images) under
 * /static/ from stubs/web/. Bodies and replies are enciphered with the session's secure token
 * (see Ciphers); generateSecureToken goes plain. An unknown or expired JSESSIONID gets HTTP 500 with
 * the plain SESSION_EXPIRED body. Services are added by group: one class per group registers its
 * paths in Routes (BootstrapServices, ContentServices).
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class StubServer {

    static final File WEB_DIR = new File("stubs/web");

    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Routes routes = new Routes();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** The accounts made by Registration, keyed by lower-cased e-mail address (AccountServices). */
    final Map<String, ObjectNode> accounts = new ConcurrentHashMap<>();
    /** The placed orders, keyed by order number (CartServices, OrderServices). */
    final Map<String, ObjectNode> orders = new ConcurrentHashMap<>();
    /** The PayPal steps opened by PayPalService/Lookup, keyed by payload (PayPalServices). */
    final Map<String, ObjectNode> payPalLookups = new ConcurrentHashMap<>();
    /** What the contact form, push registration and analytics sent (InfoServices). */
    public final InfoServices info = new InfoServices();
    private final AtomicLong orderNumbers = new AtomicLong(500000000L + RANDOM.nextInt(400000000));
    private volatile boolean payPalApproving;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        BootstrapServices.register(routes);
        ContentServices.register(routes);
        AccountServices.register(routes);
        CartServices.register(routes);
        OrderServices.register(routes);
        PayPalServices.register(routes);
        VehicleServices.register(routes);
        StoreServices.register(routes);
        DealServices.register(routes);
        RepairServices.register(routes);
        InfoServices.register(routes);
        ShopServices.register(routes);
        http.createContext("/", this::service);
        http.createContext("/static/", this::staticFile);
        http.createContext("/static/deals/", DealServices::brochure);
        http.createContext("/analytics-ws/analytics/passthrough", info::passthrough);
        http.createContext("/enabledAnalyticsEngine-ws/analytics/engineEnabled", info::enginesEnabled);
        http.createContext("/c2dm/register3", info::pushServiceRegister);
        http.createContext("/paypal/", exchange -> PayPalServices.page(this, exchange));
        http.createContext("/old/", OldXmlServices::serve);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. A port that can't be bound throws UncheckedIOException. */
    public static StubServer start(int port) {
        StubServer server;
        try {
            server = new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>", the value for the app's "api_base_url" preference. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Ends one session: its next request gets the SESSION_EXPIRED answer. */
    public void expireSession(String sessionId) {
        sessions.remove(sessionId);
    }

    /**
     * PayPal is a billing service, so its stand-in approves no payment unless a test asks for it
     * here: true makes PayPalService/Authenticate approve (the user can still cancel on the page).
     */
    public void setPayPalApproves(boolean approves) {
        payPalApproving = approves;
    }

    boolean isPayPalApproving() {
        return payPalApproving;
    }

    /** A new order number (nine digits). */
    String nextOrderNumber() {
        return String.valueOf(orderNumbers.incrementAndGet());
    }

    /** Ends every session. */
    public void expireAllSessions() {
        sessions.clear();
    }

    /** A new empty (guest) session with a random id and secure token. */
    Session createSession() {
        Session session = new Session(randomHex(16), randomHex(16), "guest" + randomHex(6));
        sessions.put(session.id, session);
        return session;
    }

    boolean isAlive(String sessionId) {
        return sessionId != null && sessions.containsKey(sessionId);
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private void service(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] raw = exchange.getRequestBody().readAllBytes();
            Multipart form = Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"), raw);
            String body = form != null ? form.text("description") : new String(raw, StandardCharsets.UTF_8);
            Handler plain = routes.plainHandler(path);
            if (plain != null) {
                ObjectNode reply = plain.handle(new Call(this, null, parse(body), baseUrl(exchange)));
                send(exchange, 200, Json.MAPPER.writeValueAsString(reply), "application/json");
                return;
            }
            Handler secured = routes.securedHandler(path);
            if (secured == null) {
                send(exchange, 404, error("NOT_FOUND", "No service at " + path), "application/json");
                return;
            }
            String sessionId = cookie(exchange, "JSESSIONID");
            Session session = sessionId == null ? null : sessions.get(sessionId);
            if (session == null) {
                send(exchange, 500, error("SESSION_EXPIRED", "Session expired or unknown"), "application/json");
                return;
            }
            String plainBody = body.trim().isEmpty() ? "{}" : Ciphers.decrypt(body, session.secureToken);
            if (plainBody == null) {
                send(exchange, 400, error("BAD_REQUEST", "The body could not be deciphered"), "application/json");
                return;
            }
            ObjectNode reply;
            synchronized (session) {
                Call call = new Call(this, session, parse(plainBody), baseUrl(exchange));
                call.form = form;
                reply = secured.handle(call);
            }
            if (reply == null) {
                send(exchange, 404, error("NOT_FOUND", "Nothing found at " + path), "application/json");
                return;
            }
            send(exchange, 200, Ciphers.encrypt(Json.MAPPER.writeValueAsString(reply), session.secureToken),
                    "text/plain; charset=utf-8");
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            send(exchange, 500, error("INTERNAL_ERROR", String.valueOf(e)), "application/json");
        } finally {
            exchange.close();
        }
    }

    private static JsonNode parse(String body) throws IOException {
        return body.trim().isEmpty() ? Json.object() : Json.MAPPER.readTree(body);
    }

    /** The plain error body of the non-200 answers (parses as the app's SessionExpirationResponse). */
    private static String error(String message, String detail) throws IOException {
        ObjectNode body = Json.object();
        body.put("errorMessage", message);
        body.put("detailedErrorMessage", detail);
        return Json.MAPPER.writeValueAsString(body);
    }

    private static String cookie(HttpExchange exchange, String name) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1].trim();
                }
            }
        }
        return null;
    }

    private String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? getBaseUrl() : "http://" + host;
    }

    private void staticFile(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/static/".length());
            File root = WEB_DIR.getCanonicalFile();
            File file = new File(root, name).getCanonicalFile();
            if (!"GET".equals(exchange.getRequestMethod()) && !"HEAD".equals(exchange.getRequestMethod())
                    || !file.toPath().startsWith(root.toPath()) || !file.isFile()) {
                send(exchange, 404, "Not found", "text/plain");
                return;
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", contentType(name));
            exchange.sendResponseHeaders(200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : bytes.length);
            if (!"HEAD".equals(exchange.getRequestMethod())) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".ttf")) {
            return "font/ttf";
        } else if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (name.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    static void send(HttpExchange exchange, int status, String text, String type) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server on the port given as the first argument (none or 0: a free port) and prints its base URL. */
    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
    }
}
