/*
 * Part of the stand-in for the app's backend (which can't be had): the order services, answered
 * from the orders the server keeps (StubServer.orders, made by CartServices.placeOrder).
 * OrderService OrderConfirmation, GetOrderDetails (order number + profile id), GetOrderDetailsByEmail
 * (order number + e-mail address); ProfileService GetHistoryOrders (the signed-in profile's orders,
 * newest first, paged) and CancelOrder (the app sends blanks: it cancels the order the session
 * looked at last).
 */
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class OrderServices {

    private OrderServices() {
    }

    static void register(Routes routes) {
        routes.secured("/OrderService/OrderConfirmation.svc", OrderServices::orderConfirmation);
        routes.secured("/OrderService/GetOrderDetails.svc", OrderServices::getOrderDetails);
        routes.secured("/OrderService/GetOrderDetailsByEmail.svc", OrderServices::getOrderDetailsByEmail);
        routes.secured("/ProfileService/GetHistoryOrders.svc", OrderServices::getHistoryOrders);
        routes.secured("/ProfileService/CancelOrder.svc", OrderServices::cancelOrder);
    }

    /** {"orderId"} -> OrderDetailResponse with the flat summary (BillingInfo, STH, BOPUS, OrderSummary) of an order this session placed. */
    static ObjectNode orderConfirmation(Call call) throws IOException {
        ObjectNode order = call.server.orders.get(String.valueOf(call.text("orderId")));
        if (order == null || !call.session.id.equals(order.path("sessionId").asText())) {
            return Json.formException("We could not find order " + call.text("orderId") + ".");
        }
        ObjectNode reply = Json.ok();
        ObjectNode flat = Json.ok();
        flat.putAll(summary(order));
        reply.put("atgResponse", flat);
        return reply;
    }

    /** {"orderNumber","profileId"} -> OrderDetailResponse (atgResponse.orderSummary) of that profile's order. */
    static ObjectNode getOrderDetails(Call call) throws IOException {
        ObjectNode order = call.server.orders.get(String.valueOf(call.text("orderNumber")).trim());
        String profileId = call.text("profileId");
        boolean mine = order != null && (order.path("owner").asText().equals(CartServices.owner(call.session))
                || order.path("owner").asText().equals(profileId) && call.session.profile != null
                        && profileId.equals(call.session.profile.path("repositoryId").asText()));
        return details(call, mine ? order : null, call.text("orderNumber"));
    }

    /** {"orderNumber","emailId"} -> OrderDetailResponse of the order placed with that e-mail address. */
    static ObjectNode getOrderDetailsByEmail(Call call) throws IOException {
        ObjectNode order = call.server.orders.get(String.valueOf(call.text("orderNumber")).trim());
        String email = String.valueOf(call.text("emailId")).trim();
        return details(call, order != null && order.path("email").asText().equalsIgnoreCase(email) ? order : null,
                call.text("orderNumber"));
    }

    /** {"startIndex","noOfItems"} -> GetOrderHistoryResponse: the signed-in profile's orders, newest first. */
    static ObjectNode getHistoryOrders(Call call) {
        if (call.session.profile == null) {
            return Json.formException("Sign in to see your orders.");
        }
        String owner = CartServices.owner(call.session);
        List<ObjectNode> mine = new ArrayList<>();
        for (ObjectNode order : call.server.orders.values()) {
            if (order.path("owner").asText().equals(owner)) {
                mine.add(order);
            }
        }
        mine.sort((a, b) -> Long.compare(b.path("placedAt").asLong(), a.path("placedAt").asLong()));
        int start = number(call.text("startIndex"), 0);
        int count = number(call.text("noOfItems"), 10);
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putArray("atgResponse");
        for (int i = Math.max(start, 0); i < mine.size() && i < start + count; i++) {
            ObjectNode item = list.addObject();
            item.put("repositoryId", mine.get(i).path("orderNumber").asText());
            item.put("status", mine.get(i).path("status").asText());
            item.put("submittedDate", mine.get(i).path("submittedDate").asText());
            item.put("total", mine.get(i).path("total").asDouble());
        }
        return reply;
    }

    /**
     * {"orderNumber","emailId"} -> CancelOrderResponse: cancels the named order, or with a blank
     * number the order this session looked at last, while it can still be cancelled.
     */
    static ObjectNode cancelOrder(Call call) {
        String number = String.valueOf(call.text("orderNumber")).trim();
        ObjectNode order;
        if (call.text("orderNumber") == null || number.isEmpty()) {
            number = call.session.checkout.path("lastViewedOrder").asText();
            order = call.server.orders.get(number);
        } else {
            order = call.server.orders.get(number);
            if (order != null && !order.path("owner").asText().equals(CartServices.owner(call.session))) {
                order = null;
            }
        }
        if (order == null) {
            return Json.formException("Open the order you want to cancel first.");
        }
        if (!order.path("isCancelAvailable").asBoolean()) {
            return Json.formException("Order " + number + " can no longer be cancelled.");
        }
        order.put("status", "Cancelled");
        order.put("isCancelAvailable", false);
        return Json.ok();
    }

    private static ObjectNode details(Call call, ObjectNode order, String number) throws IOException {
        if (order == null) {
            return Json.formException("We could not find order " + number + ".");
        }
        call.session.checkout.put("lastViewedOrder", order.path("orderNumber").asText());
        ObjectNode reply = Json.ok();
        reply.putObject("atgResponse").put("orderSummary", summary(order));
        return reply;
    }

    /** The stored summary with the order's current status and cancel state. */
    private static ObjectNode summary(ObjectNode order) throws IOException {
        ObjectNode summary = (ObjectNode) Json.MAPPER.readTree(Json.MAPPER.writeValueAsString(order.get("summary")));
        String status = order.path("status").asText();
        ((ObjectNode) summary.get("OrderSummary")).put("isCancelAvailable", order.path("isCancelAvailable").asBoolean());
        JsonNode sth = summary.get("STH");
        if (sth != null) {
            ((ObjectNode) sth.get("ShippingAddress")).put("Order Status", status);
        }
        JsonNode bopus = summary.get("BOPUS");
        if (bopus != null) {
            ((ObjectNode) bopus.get("Store Pickup Info")).put("Order Status", status);
            ((ObjectNode) bopus.get("Store PickUp Info")).put("Order Status", status);
        }
        return summary;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
