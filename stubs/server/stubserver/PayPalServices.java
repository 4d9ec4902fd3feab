/*
 * Part of the stand-in for the app's backend (which can't be had): the PayPal payment services and
 * pages. PayPalService Lookup opens a PayPal step for the session's pending order (a payload and the
 * ACS and term URLs of this server); the ACS page (POST /paypal/acs, form PaReq/TermUrl/MD) answers
 * with a redirect to the PayPal page (/paypal/checkout), whose buttons lead to the term URL
 * (/paypal/term); PayPalService Authenticate then says whether PayPal approved the payment.
 * PayPal is a billing service: this stand-in approves no payment unless the server is told to
 * (StubServer.setPayPalApproves(true), for tests); the user's cancel on the PayPal page also
 * refuses it. An approved lookup lets CartServices.placeOrder take "paypal" as payment.
 */
package stubserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.node.ObjectNode;

import com.sun.net.httpserver.HttpExchange;

final class PayPalServices {

    private static final SecureRandom RANDOM = new SecureRandom();

    private PayPalServices() {
    }

    static void register(Routes routes) {
        routes.secured("/PayPalService/Lookup.svc", PayPalServices::lookup);
        routes.secured("/PayPalService/Authenticate.svc", PayPalServices::authenticate);
    }

    /** {"lookupType"} -> PaypalResponse: lookUpresp {acsUrl, payload, orderId, errorCode} and termUrl. */
    static ObjectNode lookup(Call call) {
        if (call.session.cartLines.isEmpty()) {
            return Json.formException("Your cart is empty.");
        }
        StringBuilder payload = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            payload.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        String orderId = CartServices.pendingOrderNumber(call);
        ObjectNode lookup = Json.object();
        lookup.put("payload", payload.toString());
        lookup.put("orderId", orderId);
        lookup.put("sessionId", call.session.id);
        lookup.put("express", "true".equals(call.text("lookupType")));
        lookup.put("approved", false);
        call.server.payPalLookups.put(payload.toString(), lookup);
        call.session.checkout.put("paypal", payload.toString());

        ObjectNode reply = Json.ok();
        ObjectNode component = reply.putObject("lookUpresp");
        component.put("acsUrl", call.baseUrl + "/paypal/acs");
        component.put("payload", payload.toString());
        component.put("orderId", orderId);
        component.putNull("errorCode");
        reply.put("termUrl", call.baseUrl + "/paypal/term");
        return reply;
    }

    /**
     * {"payload","orderId","express"} -> PaypalAuthenticateResponse (strict: canceled, errorCode):
     * not canceled only when the server approves PayPal payments and the user did not cancel.
     */
    static ObjectNode authenticate(Call call) {
        ObjectNode lookup = call.server.payPalLookups.get(String.valueOf(call.text("payload")));
        ObjectNode reply = Json.object();
        if (lookup == null || !call.session.id.equals(lookup.path("sessionId").asText())
                || !lookup.path("orderId").asText().equals(call.text("orderId"))) {
            reply.put("canceled", true);
            reply.put("errorCode", "UNKNOWN_PAYMENT");
        } else if ("cancel".equals(lookup.path("userAction").getTextValue())) {
            reply.put("canceled", true);
            reply.put("errorCode", "CANCELED_BY_USER");
        } else if (!call.server.isPayPalApproving()) {
            reply.put("canceled", true);
            reply.put("errorCode", "NOT_APPROVED");
        } else {
            lookup.put("approved", true);
            reply.put("canceled", false);
            reply.putNull("errorCode");
        }
        return reply;
    }

    /** The pages under /paypal/: acs (form POST), checkout (the PayPal page), return (its buttons), term. */
    static void page(StubServer server, HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if (path.equals("/paypal/acs") && "POST".equals(exchange.getRequestMethod())) {
                Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String payload = form.get("PaReq");
                if (payload == null || !server.payPalLookups.containsKey(payload)) {
                    html(exchange, 400, "<p>Unknown payment request.</p>");
                    return;
                }
                redirect(exchange, base + "/paypal/checkout?token=" + payload);
            } else if (path.equals("/paypal/checkout")) {
                String token = form(exchange.getRequestURI().getRawQuery()).get("token");
                ObjectNode lookup = token == null ? null : server.payPalLookups.get(token);
                if (lookup == null) {
                    html(exchange, 404, "<p>Unknown payment.</p>");
                    return;
                }
                html(exchange, 200, "<h2>PayPal</h2><p>Order " + lookup.path("orderId").asText() + "</p>"
                        + "<p><a href=\"/paypal/return?token=" + token + "&amp;action=pay\">Pay with PayPal</a></p>"
                        + "<p><a href=\"/paypal/return?token=" + token + "&amp;action=cancel\">Cancel</a></p>");
            } else if (path.equals("/paypal/return")) {
                Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
                ObjectNode lookup = query.get("token") == null ? null : server.payPalLookups.get(query.get("token"));
                if (lookup == null) {
                    html(exchange, 404, "<p>Unknown payment.</p>");
                    return;
                }
                lookup.put("userAction", "cancel".equals(query.get("action")) ? "cancel" : "pay");
                redirect(exchange, base + "/paypal/term");
            } else if (path.equals("/paypal/term")) {
                html(exchange, 200, "<p>Returning to the store…</p>");
            } else {
                html(exchange, 404, "<p>Not found.</p>");
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty()) {
                    values.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
        }
        return values;
    }

    private static void redirect(HttpExchange exchange, String location) throws IOException {
        exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(302, -1);
    }

    private static void html(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
