/*
 * Part of the stand-in for the app's backend (which can't be had): the contact form
 * (JiraService/CreateIssue, multipart), push registration (PushNotificationRegisterService), and the two
 * analytics endpoints the app reaches outside /AGSMobileServices: the Hadoop passthrough
 * (POST /analytics-ws/analytics/passthrough) and the engine-enabling poll
 * (GET /enabledAnalyticsEngine-ws/analytics/engineEnabled, engines from stubs/data/analytics.json).
 * It also stands in for the push service the app's GCM library registers with (POST /c2dm/register3, form
 * app/sender -> "token=<id>"; app/delete=true/token -> "deleted=<app>"), so a push registration is known
 * to be live or dropped. One instance per server keeps what was sent, readable by tests.
 */
package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

import com.sun.net.httpserver.HttpExchange;

public final class InfoServices {

    private static final String[] CONTACT_KEYS = {"firstName", "lastName", "emailAddress", "city", "state",
            "topicType", "message", "dayTimePhoneNumber"};
    private static final String[] REGISTRATION_KEYS = {"deviceId", "deviceName", "deviceOs", "profileId", "tokenId"};
    private static final String[] DOCUMENT_TYPES = {"session", "view", "event"};

    private final List<ObjectNode> issues = new ArrayList<>();
    private final Map<String, ObjectNode> pushRegistrations = new LinkedHashMap<>();
    private final List<ObjectNode> analytics = new ArrayList<>();
    /** The push service's live registration ids and the app each belongs to. */
    private final Map<String, String> pushTokens = new LinkedHashMap<>();

    InfoServices() {
    }

    static void register(Routes routes) {
        routes.secured("/JiraService/CreateIssue.svc", InfoServices::createIssue);
        routes.secured("/PushNotificationRegisterService/RegisterPushNotification.svc",
                InfoServices::registerPushNotification);
    }

    /**
     * The issues sent by the contact form, oldest first: the contact keys of the description
     * (firstName, emailAddress, topicType, message, ...), "sessionId", and the attached file as
     * "attachmentName" (the file name it was sent with) and "attachment" (binary).
     */
    public synchronized List<ObjectNode> getIssues() {
        return new ArrayList<>(issues);
    }

    /**
     * The push registrations by device id: the RegisterDeviceToken keys, "sessionId", and "live" (whether
     * the push service still holds the tokenId, i.e. a message to the device could be delivered).
     */
    public synchronized Map<String, ObjectNode> getPushRegistrations() {
        Map<String, ObjectNode> out = new LinkedHashMap<>();
        for (Map.Entry<String, ObjectNode> entry : pushRegistrations.entrySet()) {
            ObjectNode registration = Json.object();
            registration.putAll(entry.getValue());
            registration.put("live", pushTokens.containsKey(registration.path("tokenId").asText()));
            out.put(entry.getKey(), registration);
        }
        return out;
    }

    /** The analytics documents posted to the passthrough, oldest first ({"headers":{...},"body":{...}}). */
    public synchronized List<ObjectNode> getAnalytics() {
        return new ArrayList<>(analytics);
    }

    /**
     * {"description": <JSON text of the contact form>} as the "description" part of a multipart body,
     * the attached file as the "multipartEntity" part. A description without a message, or a request that is not multipart, is refused.
     */
    static ObjectNode createIssue(Call call) throws IOException {
        if (call.form == null) {
            return Json.formException("The issue must be sent as multipart/form-data");
        }
        String description = call.text("description");
        JsonNode contact;
        try {
            contact = description == null ? null : Json.MAPPER.readTree(description);
        } catch (IOException e) {
            contact = null;
        }
        if (contact == null || !contact.isObject()) {
            return Json.formException("The issue has no description");
        }
        ObjectNode issue = Json.pick(contact, CONTACT_KEYS);
        if (issue.path("message").asText().trim().isEmpty()) {
            return Json.formException("The issue has no message");
        }
        issue.put("sessionId", call.session.id);
        if (call.form.parts.containsKey("multipartEntity")) {
            issue.put("attachmentName", call.form.fileNames.get("multipartEntity"));
            issue.put("attachment", call.form.parts.get("multipartEntity"));
        }
        InfoServices info = call.server.info;
        synchronized (info) {
            info.issues.add(issue);
        }
        return Json.ok();
    }

    /**
     * Keeps the device's registration (replacing an earlier one of the same device). The profile id
     * must be the session's: the logged-in user's repositoryId, or the guest profile id.
     */
    static ObjectNode registerPushNotification(Call call) {
        for (String required : REGISTRATION_KEYS) {
            String value = call.text(required);
            if (value == null || value.trim().isEmpty()) {
                return Json.formException("Missing " + required);
            }
        }
        Session session = call.session;
        String profileId = session.profile != null ? session.profile.path("repositoryId").asText()
                : session.guestRepositoryId;
        if (!profileId.equals(call.text("profileId"))) {
            return Json.formException("Unknown profile " + call.text("profileId"));
        }
        ObjectNode registration = Json.pick(call.body, REGISTRATION_KEYS);
        registration.put("sessionId", session.id);
        InfoServices info = call.server.info;
        synchronized (info) {
            info.pushRegistrations.put(call.text("deviceId"), registration);
        }
        return Json.ok();
    }

    /** POST /analytics-ws/analytics/passthrough: keeps a session/view/event document; 200 {} (plain JSON). */
    void passthrough(HttpExchange exchange) throws IOException {
        try {
            JsonNode document = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                try {
                    document = Json.MAPPER.readTree(exchange.getRequestBody());
                } catch (IOException e) {
                    document = null;
                }
            }
            String type = document == null ? null : document.path("headers").path("document_type").getTextValue();
            if (type == null || !java.util.Arrays.asList(DOCUMENT_TYPES).contains(type)
                    || !document.path("body").isObject()) {
                send(exchange, 400, "{\"error\":\"A document needs headers.document_type (session, view or event) and a body\"}");
                return;
            }
            synchronized (this) {
                analytics.add((ObjectNode) document);
            }
            send(exchange, 200, "{}");
        } finally {
            exchange.close();
        }
    }

    /** GET /enabledAnalyticsEngine-ws/analytics/engineEnabled: the engine names of stubs/data/analytics.json. */
    void enginesEnabled(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "[]");
                return;
            }
            send(exchange, 200, Json.MAPPER.writeValueAsString(Json.data("analytics.json").path("enabledEngines")));
        } finally {
            exchange.close();
        }
    }

    /** POST /c2dm/register3 (push service): registers (answers "token=<id>") or, with delete=true, drops a token. */
    void pushServiceRegister(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            String app = form.get("app");
            String answer;
            if (!"POST".equals(exchange.getRequestMethod()) || app == null || app.isEmpty()) {
                answer = "Error=INVALID_PARAMETERS";
            } else if ("true".equals(form.get("delete"))) {
                synchronized (this) {
                    answer = app.equals(pushTokens.get(form.get("token"))) && pushTokens.remove(form.get("token")) != null
                            ? "deleted=" + app : "Error=INVALID_PARAMETERS";
                }
            } else if (form.get("sender") == null || form.get("sender").isEmpty()) {
                answer = "Error=MISSING_SENDER";
            } else {
                String token = UUID.randomUUID().toString().replace("-", "");
                synchronized (this) {
                    pushTokens.put(token, app);
                }
                answer = "token=" + token;
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
