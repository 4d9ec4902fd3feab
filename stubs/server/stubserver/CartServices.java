/*
 * Part of the stand-in for the app's backend (which can't be had): the cart and checkout services.
 * OrderService GetItems, UpdateShoppingCart (by action: update, remove, deliver), ClaimCoupon,
 * RemovePromotion, GetverifyOrderForCheckOut, UpdateShippingMethods, GetOrderSummary, Placeorder;
 * ProfileService CreateBillingAddress, CreateShippingAddress, CreateFedeXShippingAddress,
 * ShippingOption; StoreLocatorService GetStateForCountry, FindStoreHours. They work on the session's
 * cart lines (Session.cartLines, each holding the CartItemResponse keys) and its checkout state
 * (Session.checkout), with coupons, shipping methods and tax from stubs/data/cart.json, states from
 * states.json and stores from stores.json. Placeorder turns the cart into an order kept by the
 * server (StubServer.orders), which OrderServices answers from.
 */
package stubserver;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class CartServices {

    /** The keys of a cart line the app reads (CartItemResponse); a line holds only these. */
    static final String[] LINE_KEYS = {"commerceItemId", "ProductID", "Product Name", "Part Number", "Price",
            "Core Price", "Quantity", "Image URL", "Warranty", "VehicleID", "VehicleName", "ShippingMethod",
            "OnlineAvailablity", "StoreAvailablity", "OnlineDeliverMsg", "StoreDeliveryMsg", "ErrorMsg", "hasDeal",
            "savings Message", "Saving Deal ID", "promoId", "type", "CategoryName"};
    /** The keys of StoreModelResponse taken from a store of stores.json. */
    private static final String[] STORE_KEYS = {"storeNum", "address", "city", "state", "zipCode", "phone",
            "latitude", "longitude", "24HourStore", "bopusEnabled", "openCode", "monOpenTime", "monCloseTime",
            "tueOpenTime", "tueCloseTime", "wedOpenTime", "wedCloseTime", "thuOpenTime", "thuCloseTime",
            "friOpenTime", "friCloseTime", "satOpenTime", "satCloseTime", "sunOpenTime", "sunCloseTime"};
    /** The address keys of the app's AddressRequest, kept as the session's billing or shipping address. */
    private static final String[] ADDRESS_KEYS = {"firstName", "middleName", "lastName", "address1", "address2",
            "city", "state", "zipCode", "phoneAreaCode", "phonePrefix", "phoneSuffix", "email"};
    private static final Pattern ZIP = Pattern.compile("\\d{5}(-\\d{4})?");
    /** Street words and their postal abbreviations (the address check suggests the abbreviated form). */
    private static final String[][] STREET_WORDS = {{"STREET", "ST"}, {"AVENUE", "AVE"}, {"ROAD", "RD"},
            {"BOULEVARD", "BLVD"}, {"DRIVE", "DR"}, {"LANE", "LN"}, {"COURT", "CT"}, {"PLACE", "PL"},
            {"HIGHWAY", "HWY"}, {"PARKWAY", "PKWY"}, {"NORTH", "N"}, {"SOUTH", "S"}, {"EAST", "E"},
            {"WEST", "W"}, {"APARTMENT", "APT"}, {"SUITE", "STE"}};
    static final String STH = "STH";
    static final String BOPUS = "BOPUS";

    private CartServices() {
    }

    static void register(Routes routes) {
        routes.secured("/OrderService/GetItems.svc", CartServices::getItems);
        routes.secured("/OrderService/UpdateShoppingCart.svc", CartServices::updateShoppingCart);
        routes.secured("/OrderService/ClaimCoupon.svc", CartServices::claimCoupon);
        routes.secured("/OrderService/RemovePromotion.svc", CartServices::removePromotion);
        routes.secured("/OrderService/GetverifyOrderForCheckOut.svc", CartServices::verifyOrderForCheckout);
        routes.secured("/ProfileService/CreateBillingAddress.svc", CartServices::createBillingAddress);
        routes.secured("/ProfileService/CreateShippingAddress.svc", CartServices::createShippingAddress);
        routes.secured("/ProfileService/CreateFedeXShippingAddress.svc", CartServices::createFedexShippingAddress);
        routes.secured("/ProfileService/ShippingOption.svc", CartServices::shippingOption);
        routes.secured("/OrderService/UpdateShippingMethods.svc", CartServices::updateShippingMethods);
        routes.secured("/OrderService/GetOrderSummary.svc", CartServices::getOrderSummary);
        routes.secured("/OrderService/Placeorder.svc", CartServices::placeOrder);
        routes.secured("/StoreLocatorService/GetStateForCountry.svc", CartServices::getStateForCountry);
        routes.secured("/StoreLocatorService/FindStoreHours.svc", CartServices::findStoreHours);
    }

    // ---------------------------------------------------------------------------------- cart

    /**
     * A new cart line (CartItemResponse keys) for a product: the caller gives the product's fields
     * in CartItemResponse names ("ProductID", "Product Name", "Part Number", "Price", ...); the line
     * gets its commerce item id, quantity and delivery mode here.
     */
    static ObjectNode newLine(Session session, JsonNode product, int quantity, boolean sendToStore) {
        ObjectNode line = Json.pick(product, LINE_KEYS);
        int next = session.checkout.path("nextLineId").asInt(1);
        session.checkout.put("nextLineId", next + 1);
        line.put("commerceItemId", "ci" + next);
        line.put("Quantity", quantity);
        line.put("ShippingMethod", sendToStore ? BOPUS : STH);
        if (!line.has("type")) {
            line.put("type", "");
        }
        return line;
    }

    /**
     * The session's cart (CartModelResponse): the lines grouped by vehicle (group type "", so the
     * app lets their delivery mode change), the claimed coupons as Additional Savings, and totals.
     */
    static ObjectNode getItems(Call call) throws IOException {
        Totals totals = totals(call.session);
        Map<String, ArrayNode> groups = new LinkedHashMap<>();
        for (ObjectNode line : call.session.cartLines) {
            String vehicle = line.path("VehicleName").getTextValue();
            ArrayNode items = groups.get(vehicle);
            if (items == null) {
                items = Json.MAPPER.createArrayNode();
                groups.put(vehicle, items);
            }
            ObjectNode item = Json.pick(line, LINE_KEYS);
            if (!item.has("OnlineDeliverMsg")) {
                item.put("OnlineDeliverMsg", onlineMessage(item.path("OnlineAvailablity").asText()));
            }
            if (!item.has("StoreDeliveryMsg")) {
                item.put("StoreDeliveryMsg", storeMessage(item.path("StoreAvailablity").asText(), storeNumber(call.session)));
            }
            items.add(item);
        }
        ObjectNode cart = Json.object();
        ArrayNode itemGroups = cart.putArray("ItemGroups");
        for (Map.Entry<String, ArrayNode> group : groups.entrySet()) {
            ObjectNode out = itemGroups.addObject();
            out.put("type", "");
            out.put("vehicle", group.getKey());
            out.put("items", group.getValue());
        }
        ArrayNode savings = cart.putArray("Additional Savings");
        for (JsonNode coupon : claimedCoupons(call.session)) {
            ObjectNode saving = savings.addObject();
            saving.put("description", coupon.path("description").asText());
            saving.put("savings", round(couponSaving(coupon, totals.merchandise)));
            saving.put("promotionId", coupon.path("promotionId").asText());
            saving.put("couponId", coupon.path("couponId").asText());
        }
        JsonNode codes = call.session.checkout.path("coupons");
        if (codes.size() > 0) {
            cart.put("couponClaimCode", codes.get(codes.size() - 1).asText());
        }
        cart.put("subtotal", round(totals.merchandise));
        cart.put("storeTotal", round(totals.store));
        cart.put("tax", round(totals.tax));
        cart.put("total", round(totals.total));
        cart.put("totalSaving", money(totals.savings));
        ObjectNode reply = Json.ok();
        reply.put("currentShoppingCartDetailsNew", cart);
        return reply;
    }

    /** {"action","itemId",...}: update sets "qty" (0 removes), remove drops the line, deliver sets "mode" (STH or BOPUS). */
    static ObjectNode updateShoppingCart(Call call) throws IOException {
        String action = String.valueOf(call.text("action"));
        ObjectNode line = findLine(call.session, call.text("itemId"));
        if (line == null) {
            return failure("That item is no longer in your cart.");
        }
        switch (action) {
            case "update": {
                int qty;
                try {
                    qty = Integer.parseInt(String.valueOf(call.text("qty")).trim());
                } catch (NumberFormatException e) {
                    qty = -1;
                }
                if (qty < 0 || qty > 99) {
                    return failure("Enter a number from 0 to 99.");
                }
                if (qty == 0) {
                    call.session.cartLines.remove(line);
                } else {
                    line.put("Quantity", qty);
                }
                break;
            }
            case "remove":
                call.session.cartLines.remove(line);
                break;
            case "deliver": {
                boolean toStore = BOPUS.equalsIgnoreCase(String.valueOf(call.text("mode")).trim());
                if (toStore) {
                    if (storeNumber(call.session) == null) {
                        return failure("Choose a store for pickup first.");
                    }
                    if (!"stock".equalsIgnoreCase(line.path("StoreAvailablity").asText().trim())) {
                        return failure("This item can't be picked up in store.");
                    }
                } else if (!available(line.path("OnlineAvailablity").getTextValue())) {
                    return failure("This item can't be shipped.");
                }
                line.put("ShippingMethod", toStore ? BOPUS : STH);
                break;
            }
            default:
                return failure("Unknown cart action " + action + ".");
        }
        dropCouponsOfEmptyCart(call.session);
        return Json.ok();
    }

    /** {"couponClaimCode"} -> the coupon of cart.json with that code is added to the cart's savings. */
    static ObjectNode claimCoupon(Call call) throws IOException {
        String code = String.valueOf(call.text("couponClaimCode")).trim();
        JsonNode coupon = null;
        for (JsonNode c : Json.data("cart.json").path("coupons")) {
            if (c.path("code").asText().equalsIgnoreCase(code)) {
                coupon = c;
            }
        }
        if (coupon == null) {
            return failure("The coupon code " + code + " is not recognised.");
        }
        if (call.session.cartLines.isEmpty()) {
            return failure("Add items to your cart before entering a coupon.");
        }
        ArrayNode codes = codes(call.session);
        for (JsonNode claimed : codes) {
            if (claimed.asText().equals(coupon.path("code").asText())) {
                return failure("That coupon is already applied to your cart.");
            }
        }
        double minimum = coupon.path("minimum").asDouble();
        if (totals(call.session).merchandise < minimum) {
            return failure("This coupon needs an order of $" + money(minimum) + " or more.");
        }
        codes.add(coupon.path("code").asText());
        return Json.ok();
    }

    /** {"promotionId"} -> the claimed coupon with that promotion id leaves the cart. */
    static ObjectNode removePromotion(Call call) throws IOException {
        String promotionId = call.text("promotionId");
        for (JsonNode coupon : claimedCoupons(call.session)) {
            if (coupon.path("promotionId").asText().equals(promotionId)) {
                ArrayNode kept = Json.MAPPER.createArrayNode();
                for (JsonNode code : codes(call.session)) {
                    if (!code.asText().equals(coupon.path("code").asText())) {
                        kept.add(code);
                    }
                }
                call.session.checkout.put("coupons", kept);
                return Json.ok();
            }
        }
        return failure("No promotion " + promotionId + " is applied to your cart.");
    }

    /** {} -> the cart can go to checkout: it has lines, all available, and a store for pickup lines. */
    static ObjectNode verifyOrderForCheckout(Call call) {
        String problem = cartProblem(call.session);
        if (problem != null) {
            return failure(problem);
        }
        pendingOrderNumber(call);
        return Json.ok();
    }

    // ----------------------------------------------------------------------------- addresses

    /** The AddressRequest keys -> the session's billing address (all fields checked). */
    static ObjectNode createBillingAddress(Call call) throws IOException {
        String problem = addressProblem(call.body, true);
        if (problem != null) {
            return Json.formException(problem);
        }
        call.session.checkout.put("billing", Json.pick(call.body, ADDRESS_KEYS));
        return Json.ok();
    }

    /**
     * The AddressRequest keys -> the session's shipping address (ShippingAddressResponse): valid when
     * it is written in postal form; otherwise the postal form comes back as the suggested address
     * (kept only if the app sends it back with CreateFedeXShippingAddress). States without ground
     * shipping get a shipping restriction.
     */
    static ObjectNode createShippingAddress(Call call) throws IOException {
        String problem = addressProblem(call.body, false);
        if (problem != null) {
            return Json.formException(problem);
        }
        ObjectNode address = Json.pick(call.body, ADDRESS_KEYS);
        ObjectNode component = Json.ok();
        String state = address.path("state").asText().trim().toUpperCase(Locale.US);
        for (JsonNode restricted : Json.data("cart.json").path("noGroundShippingStates")) {
            if (restricted.asText().equals(state)) {
                component.put("shippingAddressValid", false);
                component.put("shippingRestriction", "We can't ship to " + state + " from the app.");
                ObjectNode reply = Json.ok();
                reply.put("component", component);
                return reply;
            }
        }
        call.session.checkout.put("shipping", address);
        String street1 = text(address, "address1");
        String street2 = text(address, "address2");
        String city = text(address, "city");
        boolean postal = postalForm(street1).equals(street1) && postalForm(street2).equals(street2)
                && postalForm(city).equals(city);
        component.put("shippingAddressValid", postal);
        if (!postal) {
            ObjectNode suggested = component.putObject("suggestedShippingAddress");
            suggested.put("address1", postalForm(street1));
            if (!street2.isEmpty()) {
                suggested.put("address2", postalForm(street2));
            }
            suggested.put("city", postalForm(city));
            suggested.put("state", state);
            suggested.put("zipcode", text(address, "zipCode"));
        }
        ObjectNode reply = Json.ok();
        reply.put("component", component);
        return reply;
    }

    /** {"fedexStreet1","fedexCity","fedexState","fedexPostalCode"} -> replaces those parts of the shipping address. */
    static ObjectNode createFedexShippingAddress(Call call) {
        JsonNode shipping = call.session.checkout.get("shipping");
        if (shipping == null) {
            return Json.formException("Enter a shipping address first.");
        }
        String zip = String.valueOf(call.text("fedexPostalCode")).trim();
        if (!ZIP.matcher(zip).matches() || call.text("fedexStreet1") == null || call.text("fedexCity") == null) {
            return Json.formException("The suggested address is incomplete.");
        }
        ObjectNode address = (ObjectNode) shipping;
        address.put("address1", call.text("fedexStreet1"));
        address.put("city", call.text("fedexCity"));
        address.put("state", String.valueOf(call.text("fedexState")).toUpperCase(Locale.US));
        address.put("zipCode", zip);
        return Json.ok();
    }

    // ------------------------------------------------------------------------------ shipping

    /** {} -> ShippingOptionResponse (strict): the methods of cart.json, the chosen one (else Ground) selected. */
    static ObjectNode shippingOption(Call call) throws IOException {
        JsonNode data = Json.data("cart.json");
        Totals totals = totals(call.session);
        String chosen = call.session.checkout.has("shippingMethod")
                ? call.session.checkout.path("shippingMethod").asText() : "Ground";
        ObjectNode regular = Json.object();
        for (JsonNode method : data.path("shippingMethods")) {
            ObjectNode out = Json.pick(method, "shippingMethod", "shippingMethodName", "shippingMethodETA", "amount");
            boolean free = freeShipping(method, totals.sth);
            out.put("discounted", free);
            if (free) {
                out.put("amountAfterDiscount", 0);
            }
            out.put("selected", method.path("key").asText().equals(chosen));
            regular.put(method.path("key").asText(), out);
        }
        ObjectNode reply = Json.object();
        reply.putObject("currentOrderAvailableShippingMethods").put("regular", regular);
        return reply;
    }

    /** {"regularShippingMethod"} -> the session's shipping method (by name). */
    static ObjectNode updateShippingMethods(Call call) throws IOException {
        String name = String.valueOf(call.text("regularShippingMethod")).trim();
        for (JsonNode method : Json.data("cart.json").path("shippingMethods")) {
            if (method.path("shippingMethodName").asText().equalsIgnoreCase(name)
                    || method.path("key").asText().equalsIgnoreCase(name)) {
                call.session.checkout.put("shippingMethod", method.path("key").asText());
                return Json.ok();
            }
        }
        return Json.formException("Unknown shipping method " + name + ".");
    }

    // ------------------------------------------------------------------------- order summary

    /** {} -> OrderDetailList (top level): the pending order's summary with its order number. */
    static ObjectNode getOrderSummary(Call call) throws IOException {
        String problem = summaryProblem(call.session);
        if (problem != null) {
            return Json.formException(problem);
        }
        ObjectNode reply = Json.ok();
        reply.put("orderSummary", summary(call, pendingOrderNumber(call), "Pending", null));
        return reply;
    }

    /**
     * {"paymentMethod","creditCardNumber","creditCardType","expirationMonth","expirationYear",
     * "securityNumber",...} -> PlaceOrderResponse: a credit card is checked (number, type, expiry,
     * security code; cart.json's declinedCards are declined), PayPal needs the approval of
     * PayPalService/Authenticate for this order. The placed order is kept by the server and the
     * cart is emptied.
     */
    static ObjectNode placeOrder(Call call) throws IOException {
        String problem = summaryProblem(call.session);
        if (problem != null) {
            return Json.formException(problem);
        }
        String orderNumber = pendingOrderNumber(call);
        ObjectNode payment = Json.object();
        String method = String.valueOf(call.text("paymentMethod")).trim();
        if ("paypal".equalsIgnoreCase(method)) {
            JsonNode lookup = call.server.payPalLookups.get(call.session.checkout.path("paypal").asText());
            if (lookup == null || !lookup.path("approved").asBoolean() || !orderNumber.equals(lookup.path("orderId").asText())) {
                return declined("PayPal has not approved this payment.", "PAYPAL_NOT_APPROVED");
            }
            payment.put("paymentType", "PayPal");
            payment.put("cardType", "PayPal");
        } else {
            String number = String.valueOf(call.text("creditCardNumber")).replaceAll("[ -]", "");
            String type = String.valueOf(call.text("creditCardType"));
            String cardProblem = cardProblem(number, type, call.text("expirationMonth"), call.text("expirationYear"),
                    String.valueOf(call.text("securityNumber")).trim());
            if (cardProblem != null) {
                return declined(cardProblem, "INVALID_CARD");
            }
            for (JsonNode declined : Json.data("cart.json").path("declinedCards")) {
                if (declined.asText().equals(number)) {
                    return declined("The card was declined.", "DECLINED");
                }
            }
            payment.put("paymentType", "credit");
            payment.put("cardType", type);
            payment.put("lastFourDigit", number.substring(number.length() - 4));
        }
        ObjectNode order = Json.object();
        order.put("orderNumber", orderNumber);
        order.put("sessionId", call.session.id);
        order.put("owner", owner(call.session));
        order.put("email", call.session.checkout.path("billing").path("email").asText());
        order.put("status", "Submitted");
        order.put("submittedDate", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
        order.put("placedAt", System.currentTimeMillis());
        order.put("total", round(totals(call.session).total));
        order.put("isCancelAvailable", true);
        order.put("payment", payment);
        order.put("summary", summary(call, orderNumber, "Submitted", payment));
        call.server.orders.put(orderNumber, order);
        call.session.cartLines.clear();
        ObjectNode checkout = call.session.checkout;
        checkout.remove("coupons");
        checkout.remove("pendingOrder");
        checkout.remove("paypal");
        checkout.remove("shippingMethod");
        ObjectNode reply = Json.ok();
        reply.putObject("component").putNull("failureType");
        return reply;
    }

    // -------------------------------------------------------------------------- store, states

    /** {"country"} -> StateCountryListModelResponse: the states of that country in states.json. */
    static ObjectNode getStateForCountry(Call call) throws IOException {
        String country = call.text("country") == null ? "US" : call.text("country");
        JsonNode states = Json.data("states.json").get(country);
        if (states == null) {
            return Json.formException("No states for country " + country + ".");
        }
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putArray("atgResponse");
        for (JsonNode state : states) {
            ObjectNode out = Json.pick(state, "stateCode", "stateDescription");
            out.put("repositoryId", country + "-" + state.path("stateCode").asText());
            out.put("countryCode", country);
            list.add(out);
        }
        return reply;
    }

    /** {"storeID"} -> StoreModelResponse: that store of stores.json. */
    static ObjectNode findStoreHours(Call call) throws IOException {
        JsonNode store = store(call.text("storeID"));
        if (store == null) {
            return Json.formException("No store " + call.text("storeID") + ".");
        }
        ObjectNode reply = Json.ok();
        reply.putAll(Json.pick(store, STORE_KEYS));
        return reply;
    }

    // ------------------------------------------------------------------------------- helpers

    /** Money sums of the session's cart. */
    static final class Totals {
        double merchandise;
        double sth;
        double store;
        double savings;
        double shipping;
        double tax;
        double total;
    }

    static Totals totals(Session session) throws IOException {
        JsonNode data = Json.data("cart.json");
        Totals t = new Totals();
        for (ObjectNode line : session.cartLines) {
            double amount = lineAmount(line);
            t.merchandise += amount;
            if (STH.equalsIgnoreCase(line.path("ShippingMethod").asText())) {
                t.sth += amount;
            } else {
                t.store += amount;
            }
        }
        for (JsonNode coupon : claimedCoupons(session)) {
            t.savings += couponSaving(coupon, t.merchandise);
        }
        t.savings = Math.min(t.savings, t.merchandise);
        JsonNode method = shippingMethod(session);
        if (t.sth > 0 && method != null && !freeShipping(method, t.sth)) {
            t.shipping = method.path("amount").asDouble();
        }
        t.tax = round(data.path("taxRate").asDouble() * (t.merchandise - t.savings));
        t.total = round(t.merchandise - t.savings + t.shipping + t.tax);
        return t;
    }

    /** Price and core price times quantity. */
    static double lineAmount(JsonNode line) {
        return (line.path("Price").asDouble() + line.path("Core Price").asDouble()) * line.path("Quantity").asInt();
    }

    /** The error answer the cart screen reads: the text as form exception and as message. */
    static ObjectNode failure(String text) {
        ObjectNode reply = Json.formException(text);
        reply.put("message", text);
        return reply;
    }

    static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** The order's owner: the signed-in profile, else the session's guest profile id. */
    static String owner(Session session) {
        return session.profile != null ? session.profile.path("repositoryId").asText() : session.guestRepositoryId;
    }

    /** The order number allocated to the session's cart at checkout (kept until the order is placed). */
    static String pendingOrderNumber(Call call) {
        String number = call.session.checkout.path("pendingOrder").getTextValue();
        if (number == null) {
            number = call.server.nextOrderNumber();
            call.session.checkout.put("pendingOrder", number);
        }
        return number;
    }

    static JsonNode store(String storeNumber) throws IOException {
        for (JsonNode store : Json.data("stores.json").path("stores")) {
            if (store.path("storeNum").asText().equals(storeNumber)) {
                return store;
            }
        }
        return null;
    }

    /**
     * The order summary (OrderSummary, strict: BillingInfo, OrderSummary, STH, BOPUS) of the
     * session's cart under an order number, with the given status and payment (null before payment).
     */
    static ObjectNode summary(Call call, String orderNumber, String status, JsonNode payment) throws IOException {
        Session session = call.session;
        Totals totals = totals(session);
        ObjectNode summary = Json.object();
        JsonNode billing = session.checkout.path("billing");
        ObjectNode billingInfo = summary.putObject("BillingInfo");
        billingInfo.put("First Name", text(billing, "firstName"));
        billingInfo.put("Last Name", text(billing, "lastName"));
        billingInfo.put("Address1", text(billing, "address1"));
        billingInfo.put("Address2", text(billing, "address2"));
        billingInfo.put("City", text(billing, "city"));
        billingInfo.put("State", text(billing, "state"));
        billingInfo.put("PostalCode", text(billing, "zipCode"));
        billingInfo.put("Email", text(billing, "email"));

        ObjectNode levelTwo = summary.putObject("OrderSummary");
        levelTwo.put("SubTotal", round(totals.merchandise));
        levelTwo.put("Shipping", round(totals.shipping));
        levelTwo.put("Tax", round(totals.tax));
        levelTwo.put("Total", round(totals.total));
        levelTwo.put("Savings", money(totals.savings));
        levelTwo.put("Ship To Home Total", round(totals.sth + totals.shipping));
        levelTwo.put("Store Pickup Total", round(totals.store));
        levelTwo.put("isCancelAvailable", payment != null);
        if (payment != null) {
            levelTwo.putAll(Json.pick(payment, "paymentType", "cardType", "lastFourDigit"));
            if (payment.has("lastFourDigit")) {
                levelTwo.put("LastFourDigitCard", payment.get("lastFourDigit"));
            }
        }

        ArrayNode sthLines = Json.MAPPER.createArrayNode();
        ArrayNode storeLines = Json.MAPPER.createArrayNode();
        for (ObjectNode line : session.cartLines) {
            (STH.equalsIgnoreCase(line.path("ShippingMethod").asText()) ? sthLines : storeLines).add(orderLine(line));
        }
        if (sthLines.size() > 0) {
            JsonNode method = shippingMethod(session);
            JsonNode shipping = session.checkout.path("shipping");
            ObjectNode sth = summary.putObject("STH");
            sth.put("Order Number", orderNumber);
            sth.put("ShipToHomeRes", sthLines);
            sth.put("ShippingOptions", Json.pick(method, "shippingMethod", "shippingMethodName", "shippingMethodETA",
                    "amount"));
            sth.put("Shipping Method", method.path("shippingMethodName").asText());
            sth.put("SthTotal", money(totals.sth + totals.shipping));
            ObjectNode address = sth.putObject("CShippingAddress");
            address.put("First Name", text(shipping, "firstName"));
            address.put("Last Name", text(shipping, "lastName"));
            address.put("name", (text(shipping, "firstName") + " " + text(shipping, "lastName")).trim());
            address.put("Address line 1", text(shipping, "address1"));
            address.put("Address line 2", text(shipping, "address2"));
            address.put("City", text(shipping, "city"));
            address.put("state", text(shipping, "state"));
            address.put("PostalCode", text(shipping, "zipCode"));
            address.put("email", text(shipping, "email"));
            address.put("Order Number", orderNumber);
            address.put("Shipping Method", method.path("shippingMethodName").asText());
            address.put("Ship To Home Sub Total", money(totals.sth));
            ObjectNode statusAddress = Json.object();
            statusAddress.putAll(address);
            statusAddress.put("Order Status", status);
            sth.put("ShippingAddress", statusAddress);
        }
        if (storeLines.size() > 0) {
            ObjectNode bopus = summary.putObject("BOPUS");
            bopus.put("Order Number", orderNumber);
            ObjectNode info = Json.object();
            info.put("Store Number", storeNumber(session));
            info.put("Order Number", orderNumber);
            info.put("Order Status", status);
            info.put("Store Confirmation", payment == null ? "" : "P" + orderNumber);
            info.put("Store Transaction ID", payment == null ? "" : "T" + orderNumber);
            info.put("Store Transaction Date", new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()));
            info.put("Store PickUp Sub Total", money(totals.store));
            bopus.put("Store Pickup Info", info);
            bopus.putObject("Store PickUp Info").putAll(info);
            bopus.put("Store pickup", storeLines);
            bopus.put("Store Pickup Total", money(totals.store));
        }
        return summary;
    }

    /** A cart line as an order line (ShipToHomeResponse keys). */
    private static ObjectNode orderLine(JsonNode line) {
        ObjectNode out = Json.object();
        out.put("CategoryName", line.path("CategoryName").getTextValue());
        out.put("CorePrice", line.path("Core Price").asInt());
        out.put("ImageUrl", line.path("Image URL").getTextValue());
        out.put("Part", line.path("Part Number").getTextValue());
        out.put("Price", line.path("Price").asDouble());
        if (line.path("ProductID").asText().matches("\\d{1,9}")) {
            out.put("ProductId", Integer.parseInt(line.path("ProductID").asText()));
        }
        out.put("ProductName", line.path("Product Name").getTextValue());
        out.put("Quantity", line.path("Quantity").asInt());
        out.put("VehicleId", line.path("VehicleID").getTextValue());
        out.put("VehicleName", line.path("VehicleName").getTextValue());
        out.put("Warranty", line.path("Warranty").getTextValue());
        out.put("hasDeal", line.path("hasDeal").asBoolean());
        out.put("savings Message", line.path("savings Message").getTextValue());
        return out;
    }

    private static String text(JsonNode node, String key) {
        JsonNode value = node.get(key);
        return value == null || value.isNull() ? "" : value.asText().trim();
    }

    private static ObjectNode declined(String text, String failureType) {
        ObjectNode reply = Json.formException(text);
        reply.putObject("component").put("failureType", failureType);
        return reply;
    }

    private static ObjectNode findLine(Session session, String commerceItemId) {
        for (ObjectNode line : session.cartLines) {
            if (line.path("commerceItemId").asText().equals(commerceItemId)) {
                return line;
            }
        }
        return null;
    }

    /** The ship-to-home line of a cart item by its availability code. */
    private static String onlineMessage(String code) {
        switch (code.trim().toLowerCase(Locale.US)) {
            case "stock":
                return "Ships in 2-5 business days";
            case "vdp":
            case "vdpds":
                return "Ships from the vendor in 5-7 business days";
            default:
                return "Not available to ship";
        }
    }

    /** The store pickup line of a cart item by its availability code and the session's store. */
    private static String storeMessage(String code, String storeNumber) {
        if (!"stock".equalsIgnoreCase(code.trim())) {
            return "Not available for store pickup";
        }
        return storeNumber == null ? "Choose a store for pickup" : "Ready today at store " + storeNumber;
    }

    /** Availability codes that allow shipping ("na" or none does not). */
    private static boolean available(String code) {
        return code != null && !code.trim().isEmpty() && !"na".equalsIgnoreCase(code.trim());
    }

    /** The session's preferred store number, or null. */
    static String storeNumber(Session session) {
        return session.preferredStore == null ? null : session.preferredStore.path("storeNumber").getTextValue();
    }

    private static ArrayNode codes(Session session) {
        JsonNode codes = session.checkout.get("coupons");
        return codes instanceof ArrayNode ? (ArrayNode) codes : session.checkout.putArray("coupons");
    }

    private static List<JsonNode> claimedCoupons(Session session) throws IOException {
        List<JsonNode> coupons = new ArrayList<>();
        for (JsonNode code : session.checkout.path("coupons")) {
            for (JsonNode coupon : Json.data("cart.json").path("coupons")) {
                if (coupon.path("code").asText().equals(code.asText())) {
                    coupons.add(coupon);
                }
            }
        }
        return coupons;
    }

    /** A coupon's saving on a merchandise total (nothing below its minimum). */
    private static double couponSaving(JsonNode coupon, double merchandise) {
        if (merchandise < coupon.path("minimum").asDouble()) {
            return 0;
        }
        if (coupon.has("percent")) {
            return round(merchandise * coupon.path("percent").asDouble() / 100);
        }
        return Math.min(coupon.path("amount").asDouble(), merchandise);
    }

    /** An emptied cart drops its coupons (coupons below their minimum stay claimed but save nothing). */
    private static void dropCouponsOfEmptyCart(Session session) {
        if (session.cartLines.isEmpty()) {
            session.checkout.remove("coupons");
        }
    }

    private static JsonNode shippingMethod(Session session) throws IOException {
        String chosen = session.checkout.path("shippingMethod").getTextValue();
        for (JsonNode method : Json.data("cart.json").path("shippingMethods")) {
            if (method.path("key").asText().equals(chosen)) {
                return method;
            }
        }
        return null;
    }

    private static boolean freeShipping(JsonNode method, double sthAmount) throws IOException {
        return "Ground".equals(method.path("key").asText())
                && sthAmount >= Json.data("cart.json").path("freeGroundShippingFrom").asDouble();
    }

    /** Why the cart can't go to checkout, or null. */
    private static String cartProblem(Session session) {
        if (session.cartLines.isEmpty()) {
            return "Your cart is empty.";
        }
        boolean pickup = false;
        for (ObjectNode line : session.cartLines) {
            if (line.has("ErrorMsg") && !line.path("ErrorMsg").asText().isEmpty()) {
                return "Remove the items marked in red first.";
            }
            pickup |= !STH.equalsIgnoreCase(line.path("ShippingMethod").asText());
        }
        if (pickup && storeNumber(session) == null) {
            return "Choose a store for pickup first.";
        }
        return null;
    }

    /** Why the pending order can't be summed up or placed yet, or null. */
    private static String summaryProblem(Session session) throws IOException {
        String problem = cartProblem(session);
        if (problem != null) {
            return problem;
        }
        if (!session.checkout.has("billing")) {
            return "Enter a billing address first.";
        }
        for (ObjectNode line : session.cartLines) {
            if (STH.equalsIgnoreCase(line.path("ShippingMethod").asText())) {
                if (!session.checkout.has("shipping")) {
                    return "Enter a shipping address first.";
                }
                if (shippingMethod(session) == null) {
                    return "Choose a shipping method first.";
                }
            }
        }
        return null;
    }

    /** Why an address can't be used (required fields, known state, ZIP, phone, e-mail), or null. */
    private static String addressProblem(JsonNode body, boolean billing) throws IOException {
        String[][] required = {{"firstName", "first name"}, {"lastName", "last name"}, {"address1", "address"},
                {"city", "city"}, {"state", "state"}, {"zipCode", "ZIP code"}};
        for (String[] field : required) {
            if (text(body, field[0]).isEmpty()) {
                return "Enter the " + field[1] + ".";
            }
        }
        boolean knownState = false;
        for (JsonNode state : Json.data("states.json").path("US")) {
            knownState |= state.path("stateCode").asText().equalsIgnoreCase(text(body, "state"));
        }
        if (!knownState) {
            return "Choose a state.";
        }
        if (!ZIP.matcher(text(body, "zipCode")).matches()) {
            return "Enter a 5-digit ZIP code.";
        }
        String phone = text(body, "phoneAreaCode") + text(body, "phonePrefix") + text(body, "phoneSuffix");
        if ((billing || !phone.isEmpty()) && !phone.matches("\\d{10}")) {
            return "Enter a 10-digit phone number.";
        }
        String email = text(body, "email");
        if ((billing || !email.isEmpty()) && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return "Enter a valid e-mail address.";
        }
        return null;
    }

    /** The postal form of an address part: upper case, single spaces, no periods, street words abbreviated. */
    static String postalForm(String text) {
        StringBuilder out = new StringBuilder();
        for (String word : text.replace(".", "").trim().toUpperCase(Locale.US).split("\\s+")) {
            for (String[] pair : STREET_WORDS) {
                if (pair[0].equals(word)) {
                    word = pair[1];
                }
            }
            out.append(out.length() == 0 ? "" : " ").append(word);
        }
        return out.toString();
    }

    /** Why a card can't be charged (number, type, expiry, security code), or null. */
    private static String cardProblem(String number, String type, String month, String year, String cvv) {
        String prefix;
        int length;
        int cvvLength = 3;
        switch (type) {
            case "visa":
                prefix = "4";
                length = 16;
                break;
            case "masterCard":
                prefix = "5";
                length = 16;
                break;
            case "americanExpress":
                prefix = "3";
                length = 15;
                cvvLength = 4;
                break;
            case "discover":
                prefix = "6";
                length = 16;
                break;
            default:
                return "Choose a card type.";
        }
        if (!number.matches("\\d+") || number.length() != length || !number.startsWith(prefix) || !luhn(number)) {
            return "Check the card number.";
        }
        int m;
        int y;
        try {
            m = Integer.parseInt(String.valueOf(month).trim());
            y = Integer.parseInt(String.valueOf(year).trim());
        } catch (NumberFormatException e) {
            return "Enter the card's expiry date.";
        }
        if (y < 100) {
            y += 2000;
        }
        Calendar now = Calendar.getInstance();
        int thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        if (m < 1 || m > 12 || y * 12 + m - 1 < thisMonth) {
            return "The card has expired.";
        }
        if (!cvv.matches("\\d{" + cvvLength + "}")) {
            return "Check the card's security code.";
        }
        return null;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (twice) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
