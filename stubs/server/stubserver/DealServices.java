/*
 * Part of the stand-in for the app's backend (which can't be had): the deals services.
 * DealsService GetDealsLandingPage, FindDealByCategoryForApp, GetDealMakerDetailsForApp,
 * AddDealItemsToOrderForApp and DynamicContent GetDealsLandingPageTargeters, built from
 * stubs/data/deals.json for the deals store (the store of the last landing page, else the session's
 * preferred store): a deal is offered while it has not expired and lists that store (or no stores).
 * A deal's items are products of stubs/data/catalog.json at the deal's price; a deal that needs a vehicle
 * offers only the items that fit the session's default vehicle. AddDealItemsToOrderForApp puts the chosen
 * items into the session's cart lines (CartServices).
 * The brochure is served as a file from stubs/web/deals/ under /static/deals/.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import com.sun.net.httpserver.HttpExchange;

final class DealServices {

    /** Keys whose values starting with "/" are paths on this server, made absolute in the replies. */
    private static final String[] URL_KEYS = {"dealImageURL", "dealBackgroundImageUrl", "imageUrl", "externalLink"};
    /** The keys of DealShelfItem. */
    private static final String[] SHELF_KEYS = {"dealId", "name", "dealName", "dealMessage", "dealBackgroundImageUrl",
            "dealImageURL", "expirationDate", "onlineOnlyDeal"};
    private static final String DEALS_PATH = "/static/deals/";

    private DealServices() {
    }

    static void register(Routes routes) {
        routes.secured("/DealsService/GetDealsLandingPage.svc", DealServices::getDealsLandingPage);
        routes.secured("/DynamicContent/GetDealsLandingPageTargeters.svc", DealServices::getTargeters);
        routes.secured("/DealsService/FindDealByCategoryForApp.svc", DealServices::findDealByCategory);
        routes.secured("/DealsService/GetDealMakerDetailsForApp.svc", DealServices::getDealMakerDetails);
        routes.secured("/DealsService/AddDealItemsToOrderForApp.svc", DealServices::addDealItemsToOrder);
    }

    /**
     * {"profileId","storeId"} -> DealsLandingPageResponse: the categories with deals offered at that store
     * (the session's preferred store when none is given) and this week's brochure. The store becomes the
     * session's deals store.
     */
    static ObjectNode getDealsLandingPage(Call call) throws IOException {
        String storeId = call.text("storeId");
        if (storeId == null || storeId.trim().isEmpty()) {
            storeId = CartServices.storeNumber(call.session);
        }
        if (storeId == null) {
            return Json.formException("Choose a store to see its deals.");
        }
        if (CartServices.store(storeId.trim()) == null) {
            return Json.formException("No store " + storeId + ".");
        }
        call.session.dealsStore = storeId.trim();
        JsonNode data = Json.data("deals.json");
        ObjectNode reply = Json.ok();
        ArrayNode categories = reply.putObject("dealsLandingPage").putArray("dealCategory");
        for (JsonNode category : data.path("categories")) {
            for (JsonNode deal : data.path("deals")) {
                if (deal.path("categoryId").asText().equals(category.path("categID").asText())
                        && offered(deal, call.session.dealsStore)) {
                    categories.add(Json.pick(category, "categID", "categoryName"));
                    break;
                }
            }
        }
        String file = data.path("circular").path("file").getTextValue();
        if (file != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Calendar week = Calendar.getInstance();
            week.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            ObjectNode circular = reply.putObject("circularPdf");
            circular.put("circularPdfUrl", call.baseUrl + DEALS_PATH + file);
            circular.put("startDate", format.format(week.getTime()));
            week.add(Calendar.DATE, 6);
            circular.put("endDate", format.format(week.getTime()));
        }
        return reply;
    }

    /**
     * {"targeterName"} -> DealImageLandingPageResponse: the featured and spotlight ads of that targeter;
     * an ad for a deal carries the deal (and is left out while the deal is not offered).
     */
    static ObjectNode getTargeters(Call call) throws IOException {
        JsonNode data = Json.data("deals.json");
        String name = call.text("targeterName");
        JsonNode targeter = data.path("targeters").get(String.valueOf(name));
        if (name == null || targeter == null) {
            return Json.formException("No targeter named " + name);
        }
        ObjectNode reply = Json.ok();
        reply.put("featuredDealsAds", ads(call, data, targeter.path("featured")));
        reply.put("spotlightDealsAds", ads(call, data, targeter.path("spotlight")));
        return reply;
    }

    private static ArrayNode ads(Call call, JsonNode data, JsonNode entries) {
        ArrayNode ads = Json.MAPPER.createArrayNode();
        for (JsonNode entry : entries) {
            ObjectNode ad = Json.object();
            ad.put("contentInfo", Json.pick(entry, "imageUrl", "externalLink", "description"));
            if (entry.has("dealId")) {
                JsonNode deal = deal(data, entry.path("dealId").asText());
                if (deal == null || !offered(deal, dealsStore(call.session))) {
                    continue;
                }
                ad.put("dealInfoBean", Json.pick(deal, SHELF_KEYS));
            }
            ads.add(Json.withBase(ad, call.baseUrl, URL_KEYS));
        }
        return ads;
    }

    /** {"categoryId","offset","itemtoDisplay"} -> DealsShelfPageResponse: one page of the category's offered deals. */
    static ObjectNode findDealByCategory(Call call) throws IOException {
        JsonNode data = Json.data("deals.json");
        String categoryId = call.text("categoryId");
        boolean known = false;
        for (JsonNode category : data.path("categories")) {
            known |= category.path("categID").asText().equals(categoryId);
        }
        if (!known) {
            return Json.formException("No deal category " + categoryId + ".");
        }
        int offset = number(call.text("offset"), 0);
        int count = number(call.text("itemtoDisplay"), 0);
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putObject("atgResponse").putArray("dealShelfList");
        int index = 0;
        for (JsonNode deal : data.path("deals")) {
            if (deal.path("categoryId").asText().equals(categoryId) && offered(deal, dealsStore(call.session))) {
                if (index >= offset && (count <= 0 || list.size() < count)) {
                    list.add(Json.withBase(Json.pick(deal, SHELF_KEYS), call.baseUrl, URL_KEYS));
                }
                index++;
            }
        }
        return reply;
    }

    /**
     * {"dealID","isOnlineOnly","step","currentOffset","itemtoDisplay"} -> DealMakerPageResponse: the items of
     * that step of the deal, its quantity limits and the delivery modes; or dealMakerErrors (errorCode "1"
     * when the deal needs a vehicle and the session has none).
     */
    static ObjectNode getDealMakerDetails(Call call) throws IOException {
        JsonNode deal = deal(Json.data("deals.json"), call.text("dealID"));
        int step = number(call.text("step"), 1);
        ObjectNode page = Json.object();
        page.put("step", step);
        ObjectNode reply = Json.ok();
        reply.put("atgResponse", page);
        String store = dealsStore(call.session);
        if (deal == null || !offered(deal, store)) {
            page.putArray("dealMakerErrors").add("This deal is not available at your store.");
            return reply;
        }
        JsonNode steps = deal.path("steps");
        page.put("totalSteps", steps.size());
        if (deal.path("requiresVehicle").asBoolean() && call.session.defaultVehicle == null) {
            page.put("errorCode", "1");
            page.putArray("dealMakerErrors").add("Choose your vehicle to see the parts of this deal that fit it.");
            return reply;
        }
        if (step < 1 || step > steps.size()) {
            page.putArray("dealMakerErrors").add("This deal has no step " + step + ".");
            return reply;
        }
        List<JsonNode> stepItems = items(deal, steps.get(step - 1), call.session);
        if (stepItems.isEmpty()) {
            page.putArray("dealMakerErrors").add("None of the parts of this step fit your vehicle.");
            return reply;
        }
        page.putArray("dealMakerErrors");
        JsonNode current = steps.get(step - 1);
        ObjectNode maker = page.putObject("dealMakerResponse");
        boolean online = false;
        boolean inStore = false;
        for (JsonNode s : steps) {
            for (JsonNode item : items(deal, s, call.session)) {
                online |= shipItem(item);
                inStore |= storeItem(deal, item);
            }
        }
        JsonNode pickupStore = CartServices.store(CartServices.storeNumber(call.session));
        maker.put("STHAvailable", online);
        maker.put("storePickUpAvailable", inStore && pickupStore != null && pickupStore.path("bopusEnabled").asBoolean());
        maker.put("sthMessage", online ? "Ships to your home in 3-5 business days" : "Not available for shipping");
        maker.put("storePickUpMessage", !inStore ? "Not available for store pickup"
                : pickupStore == null ? "Choose a store to pick up this deal"
                : !pickupStore.path("bopusEnabled").asBoolean() ? "Store #" + pickupStore.path("storeNum").asText()
                        + " does not offer store pickup"
                : "Pick up at store #" + pickupStore.path("storeNum").asText() + ", " + pickupStore.path("address").asText());
        ObjectNode limits = maker.putObject("constraintInfoVO");
        limits.put("minQty", current.path("minQty").asText());
        limits.put("maxQty", current.path("maxQty").asText());
        ArrayNode items = maker.putArray("mItemList");
        int offset = number(call.text("currentOffset"), 0);
        int count = number(call.text("itemtoDisplay"), 0);
        for (int i = offset; i < stepItems.size() && (count <= 0 || items.size() < count); i++) {
            JsonNode item = stepItems.get(i);
            ObjectNode out = Json.object();
            out.put("itemSkuId", item.path("productId").asText());
            out.put("productId", item.path("productId").asText());
            out.put("partNumber", item.path("partNumber").asText());
            out.put("itemBrandName", item.path("name").asText());
            out.put("itemCategoryName", item.path("categoryName").asText());
            out.put("imageUrl", call.baseUrl + item.path("image").asText());
            out.put("discUnitPrice", item.path("discUnitPrice").asDouble());
            out.put("quantity", "0");
            ObjectNode availability = out.putObject("skuAvailabilityPriceInfo");
            availability.put("skuid", item.path("productId").asText());
            availability.put("availableInOnline", shipItem(item));
            availability.put("availableInStore", storeItem(deal, item));
            availability.put("availableInVdpOnline", false);
            availability.put("storeAvail", storeItem(deal, item));
            availability.put("storeRetailPrice", CartServices.money(item.path("price").asDouble()));
            items.add(out);
        }
        return reply;
    }

    /**
     * {"addDealsToCart":{"dealId","categoryId","sendToStore","onlineOnlyDeal","sessionToken","itemList"}} ->
     * AddVehicleModelResponse: the chosen items (the last quantity given for an item counts) go into the
     * cart at the deal price, when every step's total is within its limits and each item can be delivered
     * the chosen way.
     */
    static ObjectNode addDealItemsToOrder(Call call) throws IOException {
        JsonNode request = call.body.path("addDealsToCart");
        JsonNode deal = deal(Json.data("deals.json"), request.path("dealId").asText());
        if (deal == null || !offered(deal, dealsStore(call.session))) {
            return Json.formException("This deal is not available at your store.");
        }
        JsonNode vehicle = call.session.defaultVehicle;
        if (deal.path("requiresVehicle").asBoolean() && vehicle == null) {
            return Json.formException("Choose your vehicle before adding this deal.");
        }
        boolean toStore = "true".equalsIgnoreCase(request.path("sendToStore").asText());
        if (toStore && deal.path("onlineOnlyDeal").asBoolean()) {
            return Json.formException("This deal is available online only.");
        }
        if (toStore && CartServices.storeNumber(call.session) == null) {
            return Json.formException("Choose a store for pickup first.");
        }
        if (toStore && !CartServices.store(CartServices.storeNumber(call.session)).path("bopusEnabled").asBoolean()) {
            return Json.formException("Your store does not offer store pickup.");
        }
        Map<String, Integer> quantities = new LinkedHashMap<>();
        for (JsonNode entry : request.path("itemList")) {
            String text = entry.path("quantity").asText().trim();
            int quantity = text.isEmpty() ? 0 : number(text, -1);
            if (quantity < 0 || quantity > 99) {
                return Json.formException("Enter a quantity from 0 to 99.");
            }
            quantities.put(entry.path("itemSkuId").asText(), quantity);
        }
        Map<JsonNode, Integer> chosen = new LinkedHashMap<>();
        int stepNumber = 0;
        for (JsonNode step : deal.path("steps")) {
            stepNumber++;
            int total = 0;
            for (JsonNode item : items(deal, step, call.session)) {
                Integer quantity = quantities.remove(item.path("productId").asText());
                if (quantity != null && quantity > 0) {
                    if (toStore ? !storeItem(deal, item) : !shipItem(item)) {
                        return Json.formException(item.path("name").asText()
                                + (toStore ? " can't be picked up in store." : " can't be shipped."));
                    }
                    chosen.put(item, quantity);
                    total += quantity;
                }
            }
            int min = step.path("minQty").asInt();
            int max = step.path("maxQty").asInt();
            if (total < min || total > max) {
                return Json.formException("Step " + stepNumber + " (" + step.path("title").asText() + "): choose "
                        + (min == max ? String.valueOf(min) : min + " to " + max) + " items.");
            }
        }
        for (Map.Entry<String, Integer> rest : quantities.entrySet()) {
            if (rest.getValue() > 0) {
                return Json.formException("Item " + rest.getKey() + " is not part of this deal.");
            }
        }
        for (Map.Entry<JsonNode, Integer> entry : chosen.entrySet()) {
            addLine(call, deal, entry.getKey(), entry.getValue(), toStore, vehicle);
        }
        return Json.ok();
    }

    /** Adds a deal item to the cart: a line of the same product, deal and delivery mode grows, else a new line. */
    private static void addLine(Call call, JsonNode deal, JsonNode item, int quantity, boolean toStore, JsonNode vehicle)
            throws IOException {
        int dealId = Integer.parseInt(deal.path("dealId").asText());
        String mode = toStore ? CartServices.BOPUS : CartServices.STH;
        for (ObjectNode line : call.session.cartLines) {
            if (line.path("ProductID").asText().equals(item.path("productId").asText())
                    && line.path("Saving Deal ID").asInt() == dealId && line.path("ShippingMethod").asText().equals(mode)) {
                line.put("Quantity", Math.min(99, line.path("Quantity").asInt() + quantity));
                return;
            }
        }
        ObjectNode product = Json.object();
        product.put("ProductID", item.path("productId").asText());
        product.put("Product Name", item.path("name").asText());
        product.put("Part Number", item.path("partNumber").asText());
        product.put("Price", item.path("discUnitPrice").asDouble());
        product.put("Core Price", (int) Math.round(item.path("corePrice").asDouble()));
        product.put("Image URL", call.baseUrl + item.path("image").asText());
        product.put("Warranty", item.path("warranty").asText());
        if (deal.path("requiresVehicle").asBoolean()) {
            product.put("VehicleID", vehicle.path("vehicleId").asText());
            product.put("VehicleName", vehicleName(vehicle));
        }
        product.put("OnlineAvailablity", shipItem(item) ? item.path("shipToHome").asText() : "na");
        product.put("StoreAvailablity", storeItem(deal, item) ? item.path("storePickUp").asText() : "na");
        product.put("hasDeal", true);
        product.put("savings Message", "Deal: " + deal.path("name").asText());
        product.put("Saving Deal ID", dealId);
        product.put("CategoryName", item.path("categoryName").asText());
        call.session.cartLines.add(CartServices.newLine(call.session, product, quantity, toStore));
    }

    /** Serves the files of stubs/web/deals/ (the brochure) under /static/deals/ for GET, HEAD and POST. */
    static void brochure(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            File root = new File(StubServer.WEB_DIR, "deals").getCanonicalFile();
            File file = new File(root, exchange.getRequestURI().getPath().substring(DEALS_PATH.length())).getCanonicalFile();
            if (!("GET".equals(method) || "HEAD".equals(method) || "POST".equals(method))
                    || !file.toPath().startsWith(root.toPath()) || !file.isFile()) {
                byte[] text = "Not found".getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/plain");
                exchange.sendResponseHeaders(404, text.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(text);
                }
                return;
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type",
                    file.getName().endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
            exchange.sendResponseHeaders(200, "HEAD".equals(method) ? -1 : bytes.length);
            if (!"HEAD".equals(method)) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The store whose deals the session sees: the last landing page's store, else the preferred store. */
    private static String dealsStore(Session session) {
        return session.dealsStore != null ? session.dealsStore : CartServices.storeNumber(session);
    }

    /** Whether a deal is offered at a store: not expired, and it lists the store or no stores. */
    private static boolean offered(JsonNode deal, String store) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (deal.path("expirationDate").asText().compareTo(today) < 0) {
            return false;
        }
        if (!deal.has("stores")) {
            return true;
        }
        for (JsonNode s : deal.path("stores")) {
            if (s.asText().equals(store)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The items of a deal's step: each a product of catalog.json with the deal's price (discUnitPrice) and
     * its category label (categoryName); for a deal that needs a vehicle, only the products that fit the
     * session's default vehicle.
     */
    private static List<JsonNode> items(JsonNode deal, JsonNode step, Session session) throws IOException {
        JsonNode catalog = Json.data("catalog.json");
        String vehicleId = session.defaultVehicle == null ? null : session.defaultVehicle.path("vehicleId").asText();
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode entry : step.path("items")) {
            for (JsonNode product : catalog.path("products")) {
                if (product.path("productId").asText().equals(entry.path("productId").asText())
                        && (!deal.path("requiresVehicle").asBoolean() || fits(product, vehicleId))) {
                    ObjectNode item = Json.object();
                    item.putAll((ObjectNode) product);
                    item.put("discUnitPrice", entry.path("discUnitPrice").asDouble());
                    item.put("categoryName", categoryLabel(catalog, product.path("category").asText()));
                    out.add(item);
                }
            }
        }
        return out;
    }

    /** Whether a product fits the vehicle (a product without a fitment list fits every vehicle). */
    private static boolean fits(JsonNode product, String vehicleId) {
        if (!product.has("fitment")) {
            return true;
        }
        for (JsonNode id : product.path("fitment")) {
            if (id.asText().equals(vehicleId)) {
                return true;
            }
        }
        return false;
    }

    /** The label of the catalogue category at that path, or "". */
    private static String categoryLabel(JsonNode catalog, String path) {
        for (JsonNode category : catalog.path("categories")) {
            for (JsonNode leaf : category.path("children")) {
                if (leaf.path("path").asText().equals(path)) {
                    return leaf.path("label").asText();
                }
            }
        }
        return "";
    }

    /** "year make model engine" of the default vehicle's catalogue vehicle (vehicles.json), else its display name. */
    private static String vehicleName(JsonNode vehicle) throws IOException {
        for (JsonNode v : Json.data("vehicles.json").path("vehicles")) {
            if (v.path("vehicleId").asText().equals(vehicle.path("vehicleId").asText())) {
                return v.path("year").asText() + " " + v.path("make").asText() + " " + v.path("model").asText() + " "
                        + v.path("engine").asText();
            }
        }
        return vehicle.path("vehicleDisplayName").asText();
    }

    /** Whether a deal's item can be shipped (its catalogue code is not "na"). */
    private static boolean shipItem(JsonNode item) {
        return available(item.path("shipToHome").asText());
    }

    /** Whether a deal's item can be picked up in store (never for an online-only deal). */
    private static boolean storeItem(JsonNode deal, JsonNode item) {
        return available(item.path("storePickUp").asText()) && !deal.path("onlineOnlyDeal").asBoolean();
    }

    private static boolean available(String code) {
        return !code.trim().isEmpty() && !"na".equalsIgnoreCase(code.trim());
    }

    private static JsonNode deal(JsonNode data, String dealId) {
        for (JsonNode deal : data.path("deals")) {
            if (deal.path("dealId").asText().equals(dealId)) {
                return deal;
            }
        }
        return null;
    }

    /** A whole number from text, or the fallback when absent or not a number. */
    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
