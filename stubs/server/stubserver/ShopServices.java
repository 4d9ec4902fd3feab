/*
 * Part of the stand-in for the app's backend (which can't be had): the shop services, answered from
 * the catalogue of stubs/data/catalog.json (categories, parts with the vehicles they fit, prices,
 * UPCs, reviews), the vehicle table of vehicles.json, the repair content of repair.json and the
 * caller's session (default vehicle, cart, last scanned product).
 * TypeAheadService FindSuggestions; EndecaSearchService GetSearchResults, GetProductList,
 * GetFilteredList; AssemblerContentService GetTopCategories, GetLeftNavSubRefienments;
 * ProductDetailsService GetProductDetailsService, GetProductDetailsByUPC;
 * ProductDetailsVehicleFitmentService GetReviews, FindYears, FindMakes, FindModels, FindEngines;
 * OrderService AdditemtoOrder (adds a line to Session.cartLines in the shape CartServices reads).
 * A shelf page is a category path with optional filters as a query: "q" (keyword), "brand" and
 * "price" (a price range label); the refinement URLs the server hands out are such pages.
 */
package stubserver;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class ShopServices {

    private static final String DATA = "catalog.json";
    private static final int SEARCH_PAGE = 10;
    private static final int SUGGESTIONS = 10;

    private ShopServices() {
    }

    static void register(Routes routes) {
        routes.secured("/TypeAheadService/FindSuggestions.svc", ShopServices::findSuggestions);
        routes.secured("/EndecaSearchService/GetSearchResults.svc", ShopServices::getSearchResults);
        routes.secured("/EndecaSearchService/GetProductList.svc", ShopServices::getProductList);
        routes.secured("/EndecaSearchService/GetFilteredList.svc", ShopServices::getFilteredList);
        routes.secured("/AssemblerContentService/GetTopCategories.svc", ShopServices::getTopCategories);
        routes.secured("/AssemblerContentService/GetLeftNavSubRefienments.svc", ShopServices::getLeftNavSubRefinements);
        routes.secured("/ProductDetailsService/GetProductDetailsService.svc", ShopServices::getProductDetails);
        routes.secured("/ProductDetailsService/GetProductDetailsByUPC.svc", ShopServices::getProductDetailsByUpc);
        routes.secured("/ProductDetailsVehicleFitmentService/GetReviews.svc", ShopServices::getReviews);
        routes.secured("/ProductDetailsVehicleFitmentService/FindYears.svc", call -> fitment(call, "year", 3));
        routes.secured("/ProductDetailsVehicleFitmentService/FindMakes.svc", call -> fitment(call, "make", 1));
        routes.secured("/ProductDetailsVehicleFitmentService/FindModels.svc", call -> fitment(call, "model", 2));
        routes.secured("/ProductDetailsVehicleFitmentService/FindEngines.svc", call -> fitment(call, "engine", 4));
        routes.secured("/OrderService/AdditemtoOrder.svc", ShopServices::addItemToOrder);
    }

    // ---------------------------------------------------------------- search

    /** {"searchTxt"} -> up to ten product names, brands and category labels holding the text (AutoSuggestionModelResponse). */
    static ObjectNode findSuggestions(Call call) throws IOException {
        String text = lower(call.text("searchTxt"));
        Set<String> starts = new LinkedHashSet<>();
        Set<String> holds = new LinkedHashSet<>();
        if (!text.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (JsonNode category : categories()) {
                names.add(category.path("label").asText());
            }
            for (JsonNode p : Json.data(DATA).path("products")) {
                names.add(p.path("brand").asText());
                names.add(p.path("name").asText());
            }
            for (String name : names) {
                if (lower(name).startsWith(text)) {
                    starts.add(name);
                } else if (lower(name).contains(text)) {
                    holds.add(name);
                }
            }
        }
        starts.addAll(holds);
        ObjectNode reply = Json.ok();
        ArrayNode out = reply.putArray("atgResponse");
        for (String s : starts) {
            if (out.size() == SUGGESTIONS) {
                break;
            }
            out.add(s);
        }
        return reply;
    }

    /**
     * {"searchText","offSet","page"} -> ProductSearchResponse: parts and accessories as one record per
     * category holding matching products (an exact part number: one record flagged as a part-number
     * search), cross references by OEM number, and repair guides, specifications and component
     * locations of repair.json whose names hold the text. Ten records a page; offSet "" is the first
     * page, "1" the second. A text naming a vehicle's year and make answers with ymmenav instead (the app's
     * vehicle selection reads a year for every step it fills).
     */
    static ObjectNode getSearchResults(Call call) throws IOException {
        String text = call.text("searchText") == null ? "" : call.text("searchText").trim();
        int page = number(call.text("offSet"), 0);
        ObjectNode reply = Json.ok();
        ObjectNode ymme = vehicleNamed(text);
        if (ymme != null && ymme.has("year")) {
            reply.put("ymmenav", ymme);
            return reply;
        }
        List<ObjectNode> parts = new ArrayList<>();
        List<ObjectNode> accessories = new ArrayList<>();
        List<ObjectNode> crossReference = new ArrayList<>();
        JsonNode exact = null;
        if (!text.isEmpty()) {
            for (JsonNode p : Json.data(DATA).path("products")) {
                if (p.path("partNumber").asText().equalsIgnoreCase(text)) {
                    exact = p;
                }
                for (JsonNode oem : p.path("oemNumbers")) {
                    if (oem.asText().equalsIgnoreCase(text)) {
                        crossReference.add(record(p.path("partNumber").asText(),
                                oem.asText() + " = " + p.path("brand").asText() + " " + p.path("partNumber").asText(),
                                p.path("category").asText(), p.path("partNumber").asText(), true));
                    }
                }
            }
            if (exact != null) {
                (isPart(exact) ? parts : accessories).add(record(exact.path("productId").asText(), exact.path("name").asText(),
                        exact.path("category").asText(), exact.path("partNumber").asText(), true));
            } else {
                for (JsonNode category : leaves()) {
                    if (!products(category.path("path").asText(), text).isEmpty()) {
                        ObjectNode r = record(category.path("path").asText(), category.path("label").asText(),
                                category.path("path").asText(), text, false);
                        (category.path("path").asText().startsWith("/parts") ? parts : accessories).add(r);
                    }
                }
            }
        }
        ObjectNode list = reply.putObject("categoryList");
        list.put("replacementParts", mainCategory("partsRecords", parts, page));
        list.put("accessories", mainCategory("accessoryRecords", accessories, page));
        list.put("crossReference", mainCategory("crossReferenceRecords", crossReference, page));
        JsonNode repair = Json.data("repair.json");
        List<ObjectNode> guides = new ArrayList<>();
        List<ObjectNode> specifications = new ArrayList<>();
        List<ObjectNode> locations = new ArrayList<>();
        if (page == 0 && !text.isEmpty()) {
            Set<String> seen = new LinkedHashSet<>();
            for (JsonNode guide : repair.path("guides")) {
                for (JsonNode chapter : guide.path("chapters")) {
                    for (JsonNode section : chapter.path("sections")) {
                        for (JsonNode topic : section.path("topics")) {
                            String name = topic.path("name").asText();
                            if (matches(name, text) && seen.add(name)) {
                                guides.add(record(topic.path("pageId").asText(), name, "/repairGuideContent?pageId="
                                        + topic.path("pageId").asText() + "&partName=" + name + "&", "", false));
                            }
                        }
                    }
                }
            }
            for (JsonNode spec : repair.path("specifications")) {
                for (JsonNode child : spec.path("children")) {
                    if (matches(child.path("specificationName").asText(), text)) {
                        specifications.add(record(child.path("specificationId").asText(), child.path("specificationName").asText(),
                                "/specificationsMain?childCatId=" + child.path("specificationId").asText() + "&", "", false));
                    }
                }
            }
            for (JsonNode component : repair.path("components")) {
                if (matches(component.path("partName").asText(), text)) {
                    locations.add(record(component.path("partId").asText(), component.path("partName").asText(),
                            "/componentLocationMain?categoryNValue=" + component.path("partId").asText() + "&", "", false));
                }
            }
        }
        list.put("repairGuide", vehicleRecords("repairGuides", guides));
        list.put("specifications", vehicleRecords("specifications", specifications));
        list.put("location", vehicleRecords("locRecords", locations));
        return reply;
    }

    /** SearchMainCategories: the total and one page of the records. */
    private static ObjectNode mainCategory(String key, List<ObjectNode> records, int page) {
        ObjectNode out = Json.object();
        out.put("totalRecord", records.size());
        ArrayNode array = out.putArray(key);
        for (int i = page * SEARCH_PAGE; i < records.size() && i < (page + 1) * SEARCH_PAGE; i++) {
            array.add(records.get(i));
        }
        return out;
    }

    /** VehicleSearchRecordsLevelOne (strict): only its one list. */
    private static ObjectNode vehicleRecords(String key, List<ObjectNode> records) {
        ObjectNode out = Json.object();
        ArrayNode array = out.putArray(key);
        for (ObjectNode r : records) {
            array.add(r);
        }
        return out;
    }

    private static ObjectNode record(String id, String name, String productUrl, String keyword, boolean byPartNumber) {
        ObjectNode r = Json.object();
        r.put("id", id);
        r.put("name", name);
        r.put("productUrl", productUrl);
        r.put("filterByKeyWord", keyword);
        r.put("isSearchByPartNumber", byPartNumber ? "true" : "false");
        r.put("fromType", "search");
        return r;
    }

    /** Ymmenav for a text naming a make of vehicles.json (with a year and model when named too), else null. */
    private static ObjectNode vehicleNamed(String text) throws IOException {
        List<String> words = new ArrayList<>();
        for (String w : lower(text).split("\\s+")) {
            words.add(w);
        }
        ObjectNode nav = null;
        for (JsonNode v : Json.data("vehicles.json").path("vehicles")) {
            if (words.contains(lower(v.path("make").asText()))) {
                if (nav == null) {
                    nav = Json.object();
                    nav.put("make", v.path("make").asText());
                    nav.put("makeId", v.path("makeId").asText());
                }
                if (words.contains(lower(v.path("model").asText())) && v.path("make").asText().equals(nav.path("make").asText())) {
                    nav.put("model", v.path("model").asText());
                    nav.put("modelId", v.path("modelId").asText());
                }
                if (words.contains(v.path("year").asText())) {
                    nav.put("year", v.path("year").asText());
                }
            }
        }
        return nav;
    }

    // ---------------------------------------------------------------- categories

    /** {} -> the departments' categories (TopLevelCategoryItems; TopLevelCategory is strict). */
    static ObjectNode getTopCategories(Call call) throws IOException {
        ObjectNode reply = Json.ok();
        ArrayNode out = reply.putArray("atgResponse");
        for (JsonNode category : categories()) {
            out.add(category(category));
        }
        return reply;
    }

    /**
     * {"contentPath","navState"} -> the sub-categories of contentPath + navState, or an empty list with
     * isleafCategory true when it has none (LeftNavSubRefineMenuResponse).
     */
    static ObjectNode getLeftNavSubRefinements(Call call) throws IOException {
        String path = (call.text("contentPath") == null ? "" : call.text("contentPath"))
                + (call.text("navState") == null ? "" : call.text("navState"));
        JsonNode node = null;
        if (isDepartment(path)) {
            ObjectNode department = Json.object();
            department.putArray("children").addAll(departmentCategories(path));
            node = department;
        }
        for (JsonNode category : categories()) {
            if (category.path("path").asText().equals(path)) {
                node = category;
            }
            for (JsonNode child : category.path("children")) {
                if (child.path("path").asText().equals(path)) {
                    node = child;
                }
            }
        }
        if (node == null) {
            return Json.formException("No category at " + path + ".");
        }
        ObjectNode reply = Json.ok();
        ArrayNode refinements = reply.putArray("refinements");
        for (JsonNode child : node.path("children")) {
            refinements.add(category(child));
        }
        reply.put("isleafCategory", refinements.size() == 0);
        reply.put("hasSubCategories", refinements.size() > 0);
        return reply;
    }

    private static ObjectNode category(JsonNode category) {
        ObjectNode out = Json.object();
        out.put("label", category.path("label").asText());
        out.put("refinmentUrl", category.path("path").asText());
        return out;
    }

    // ---------------------------------------------------------------- shelf and filters

    /**
     * {"page","offSet","filterByKeyWord","isSearchByPartNumber","fromType"} -> ProductShelfItemResponse:
     * ten products of the page (offSet "" is page 1, else the page number), recordSize the total as
     * digits, refinmentsList the brand and price refinements not chosen yet. Parts are those fitting
     * the session's default vehicle when one is set (not for a part-number search).
     */
    static ObjectNode getProductList(Call call) throws IOException {
        Page page = new Page(call.text("page"));
        String keyword = call.text("filterByKeyWord") == null ? "" : call.text("filterByKeyWord").trim();
        boolean byPartNumber = "true".equalsIgnoreCase(call.text("isSearchByPartNumber"));
        if (byPartNumber) {
            page.params.remove("q");
        } else if (!keyword.isEmpty() && !page.params.containsKey("q")) {
            page.params.put("q", keyword);
        }
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode p : products(page.path, byPartNumber ? "" : page.params.get("q"))) {
            if (byPartNumber ? p.path("partNumber").asText().equalsIgnoreCase(keyword) : fitsSession(call.session, p)) {
                found.add(p);
            }
        }
        List<JsonNode> shown = refine(found, page.params);
        int size = Json.data(DATA).path("pageSize").asInt(10);
        int number = Math.max(1, number(call.text("offSet"), 1));
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putArray("productList");
        for (int i = (number - 1) * size; i < shown.size() && i < number * size; i++) {
            list.add(shelfItem(call, shown.get(i)));
        }
        reply.put("recordSize", String.valueOf(shown.size()));
        reply.put("refinmentsList", refinementGroups(found, page));
        return reply;
    }

    /**
     * {"page"} -> FilterResponseLevelOne: the refinements still open for that page (FilteredListAtgResponse,
     * strict) and the chosen ones as "Selected filters", each with the page without it.
     */
    static ObjectNode getFilteredList(Call call) throws IOException {
        Page page = new Page(call.text("page"));
        if (page.path.isEmpty()) {
            return Json.formException("No page to filter.");
        }
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode p : products(page.path, page.params.get("q"))) {
            if (fitsSession(call.session, p)) {
                found.add(p);
            }
        }
        ObjectNode atg = Json.object();
        atg.put("Refinements", refinementGroups(found, page));
        ArrayNode selected = atg.putArray("Selected filters");
        for (Map.Entry<String, String> param : page.params.entrySet()) {
            if (!param.getKey().equals("q")) {
                Page without = page.copy();
                without.params.remove(param.getKey());
                ObjectNode filter = selected.addObject();
                filter.put("name", param.getValue());
                filter.put("refinmentUrl", without.url());
            }
        }
        ObjectNode reply = Json.ok();
        reply.put("atgResponse", atg);
        return reply;
    }

    /** GetFilteredListResponse groups: Brand and Price, each value with its count, for the types not chosen yet. */
    private static ArrayNode refinementGroups(List<JsonNode> found, Page page) throws IOException {
        Map<String, Integer> brands = new LinkedHashMap<>();
        Map<String, Integer> prices = new LinkedHashMap<>();
        List<JsonNode> inPrice = refine(found, page.params);
        for (JsonNode p : inPrice) {
            brands.merge(p.path("brand").asText(), 1, Integer::sum);
            prices.merge(priceRange(p), 1, Integer::sum);
        }
        ArrayNode groups = Json.MAPPER.createArrayNode();
        addGroup(groups, "Brand", "brand", brands, page);
        addGroup(groups, "Price", "price", prices, page);
        return groups;
    }

    private static void addGroup(ArrayNode groups, String type, String param, Map<String, Integer> values, Page page) {
        if (page.params.containsKey(param) || values.size() < 2) {
            return;
        }
        ObjectNode group = groups.addObject();
        group.put("refinementType", type);
        ArrayNode refinements = group.putArray("refinements");
        for (Map.Entry<String, Integer> value : values.entrySet()) {
            Page with = page.copy();
            with.params.put(param, value.getKey());
            ObjectNode r = refinements.addObject();
            r.put("name", value.getKey() + " (" + value.getValue() + ")");
            r.put("refinmentUrl", with.url());
        }
    }

    /** The products passing the page's brand and price filters. */
    private static List<JsonNode> refine(List<JsonNode> products, Map<String, String> params) throws IOException {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode p : products) {
            if ((!params.containsKey("brand") || p.path("brand").asText().equals(params.get("brand")))
                    && (!params.containsKey("price") || priceRange(p).equals(params.get("price")))) {
                out.add(p);
            }
        }
        return out;
    }

    private static String priceRange(JsonNode p) throws IOException {
        double price = p.path("price").asDouble();
        for (JsonNode range : Json.data(DATA).path("priceRanges")) {
            if (price >= range.path("from").asDouble() && price < range.path("to").asDouble()) {
                return range.path("label").asText();
            }
        }
        return "";
    }

    /** A ProductListResponse of a product for the session. */
    private static ObjectNode shelfItem(Call call, JsonNode p) {
        ObjectNode item = Json.object();
        item.put("productId", p.path("productId").asText());
        item.put("parentProductId", p.path("parentProductId").asText());
        item.put("itemIdentifier", p.path("productId").asText());
        item.put("name", p.path("name").asText());
        item.put("partNumber", p.path("partNumber").asText());
        item.put("price", p.path("price").asText());
        item.put("corePrice", p.path("corePrice").asText());
        item.put("icon_url", call.baseUrl + p.path("image").asText());
        item.put("warrenty", p.path("warranty").asText());
        item.put("overAllRating", rating(p));
        item.put("noOfReviews", p.path("reviews").size());
        item.put("shipToHome", p.path("shipToHome").asText());
        item.put("storePickUp", p.path("storePickUp").asText());
        item.put("hasDeal", false);
        String fit = fitText(call.session, p);
        if (fit != null) {
            item.put("vehicleFit", fit);
        }
        item.put("partTypeId", p.path("partTypeId").asText());
        item.put("recordType", isPart(p) ? "Parts" : "Accessory");
        item.put("categoryName", leafLabel(p));
        item.put("skuAddedToCart", inCart(call.session, p));
        return item;
    }

    // ---------------------------------------------------------------- product detail

    /**
     * {"productId",...} -> CompleteProductDetailsResponse of that product. Without a product id (the
     * screen opened by a scan) it is the product last looked up by UPC in this session; no such product: 404.
     */
    static ObjectNode getProductDetails(Call call) throws IOException {
        String id = call.text("productId");
        if (id == null || id.trim().isEmpty()) {
            id = call.session.lastScannedProductId;
        }
        JsonNode p = product(id);
        if (p == null) {
            return null;
        }
        return details(call, p);
    }

    /** {"upc"} -> the details of the product with that UPC, which the session remembers; no such product: 404. */
    static ObjectNode getProductDetailsByUpc(Call call) throws IOException {
        String upc = call.text("upc") == null ? "" : call.text("upc").trim();
        for (JsonNode p : Json.data(DATA).path("products")) {
            if (p.path("upc").asText().equals(upc)) {
                call.session.lastScannedProductId = p.path("productId").asText();
                return details(call, p);
            }
        }
        return null;
    }

    private static ObjectNode details(Call call, JsonNode p) {
        ObjectNode products = Json.object();
        products.put("pid", p.path("productId").asText());
        products.put("name", p.path("name").asText());
        products.put("price", p.path("price").asText());
        products.put("corePrice", p.path("corePrice").asText());
        products.putArray("images").add(call.baseUrl + p.path("image").asText());
        products.put("lineCode", p.path("lineCode").asText());
        products.put("partTypeId", p.path("partTypeId").asText());
        products.put("CategoryName", leafLabel(p));
        products.put("rating", rating(p));
        products.put("recordType", isPart(p) ? "Parts" : "Accessory");
        products.put("ShipToHomeAvailable", p.path("shipToHome").asText());
        products.put("StorePickupAvailable", p.path("storePickUp").asText());
        boolean ships = !"na".equals(p.path("shipToHome").asText());
        boolean pickup = !"na".equals(p.path("storePickUp").asText());
        String store = CartServices.storeNumber(call.session);
        products.put("shipToHome", ships ? "Ships in 2-5 business days" : "Not available to ship");
        products.put("storePickup", !pickup ? "Not available for store pickup"
                : store == null ? "Choose a store for pickup" : "Ready today at store " + store);
        ArrayNode messages = products.putArray("shippingMessage");
        messages.add(ships ? "Free shipping on orders over $35" : "Store pickup only");
        products.put("hasDeal", false);
        if (p.has("rebate")) {
            products.put("rebateIno", call.baseUrl + p.path("rebate").asText());
            products.put("rebateInfoDescription", p.path("rebateDescription").asText());
        }
        ObjectNode info = products.putObject("ProductsDetails");
        info.put("partNumber", p.path("partNumber").asText());
        info.put("warranty", p.path("warranty").asText());
        if (p.has("application")) {
            info.put("Application", p.path("application").asText());
        }
        if (p.has("notes")) {
            info.put("Notes", p.path("notes").asText());
        }
        info.put("Features and Benefits Values", p.path("features"));
        info.put("Specifications", Json.pickEach(p.path("specs"), "key", "value"));
        ObjectNode atg = Json.object();
        atg.put("Products", products);
        JsonNode vehicle = call.session.defaultVehicle;
        if (vehicle != null && p.has("fitment")) {
            boolean fits = fits(p, vehicle.path("vehicleId").asText());
            atg.put("isVehicleFit", fits ? "yes" : "no");
            atg.put("Vehicle Fit", (fits ? "Fits your " : "Does not fit your ") + vehicle.path("vehicleDisplayName").asText());
        }
        atg.put("SkuAlreadyInCart", inCart(call.session, p));
        atg.put("overAllRating", rating(p));
        ObjectNode reply = Json.ok();
        reply.putArray("atgResponse").add(atg);
        return reply;
    }

    /** {"productId"} -> ProductReviewDetailsResponse (ReviewDetails strict); no id: the last scanned product. */
    static ObjectNode getReviews(Call call) throws IOException {
        String id = call.text("productId");
        JsonNode p = product(id == null || id.trim().isEmpty() ? call.session.lastScannedProductId : id);
        if (p == null) {
            return Json.formException("Product " + id + " was not found.");
        }
        ObjectNode atg = Json.object();
        atg.put("NumberOfReviews", String.valueOf(p.path("reviews").size()));
        atg.put("overAllRating", rating(p));
        ArrayNode details = atg.putArray("ReviewDetails");
        for (JsonNode r : p.path("reviews")) {
            ObjectNode d = details.addObject();
            d.put("ReviewTitle", r.path("title").asText());
            d.put("ReviewBody", r.path("body").asText());
            d.put("ReviewRating", r.path("rating").asText());
            d.put("ReviewOwner", r.path("owner").asText());
            d.put("LastRiviewedDate", r.path("date").asText());
            d.put("ReviewPros", r.path("pros").asText());
            d.put("ReviewCons", r.path("cons").asText());
        }
        ObjectNode reply = Json.object();
        reply.put("atgResponse", atg);
        return reply;
    }

    /**
     * {"sku","make","model","year"} -> the distinct years, makes, models or engines of the vehicles
     * the product fits, narrowed by the picks sent ({key: label, value: id}; an engine's value is the
     * catalog vehicle id), with the list's "level" in the product screen's walk (makes 1, models 2,
     * years 3, engines 4).
     */
    static ObjectNode fitment(Call call, String level, int walkLevel) throws IOException {
        JsonNode p = product(call.text("sku"));
        if (p == null) {
            return Json.formException("Product " + call.text("sku") + " was not found.");
        }
        Map<String, String> choices = new LinkedHashMap<>();
        for (JsonNode v : Json.data("vehicles.json").path("vehicles")) {
            if ((!p.has("fitment") || fits(p, v.path("vehicleId").asText())) && picked(call, v, "make")
                    && picked(call, v, "model") && picked(call, v, "year")) {
                String id = level.equals("engine") ? v.path("vehicleId").asText()
                        : level.equals("year") ? v.path("year").asText() : v.path(level + "Id").asText();
                choices.putIfAbsent(v.path(level).asText(), id);
            }
        }
        ObjectNode reply = Json.ok();
        reply.put("level", walkLevel);
        ArrayNode out = reply.putArray("atgResponse");
        for (Map.Entry<String, String> choice : choices.entrySet()) {
            ObjectNode o = out.addObject();
            o.put("key", choice.getKey());
            o.put("value", choice.getValue());
        }
        return reply;
    }

    private static boolean picked(Call call, JsonNode vehicle, String key) {
        String value = call.text(key);
        return value == null || value.isEmpty() || vehicle.path(key).asText().equalsIgnoreCase(value);
    }

    // ---------------------------------------------------------------- cart

    /**
     * {"catalogRefId","productId","catalogVehicleId","sendToStore"} -> the product joins the session's
     * cart (a line of the same product, vehicle and delivery mode grows by one); {"result":true}.
     */
    static ObjectNode addItemToOrder(Call call) throws IOException {
        JsonNode p = product(call.text("catalogRefId"));
        if (p == null) {
            return Json.formException("This item can't be added to the cart.");
        }
        boolean toStore = call.body.path("sendToStore").asBoolean();
        if (toStore ? "na".equals(p.path("storePickUp").asText()) : "na".equals(p.path("shipToHome").asText())) {
            return Json.formException(toStore ? "This item is not available for store pickup." : "This item can't be shipped.");
        }
        String vehicleId = call.text("catalogVehicleId") == null ? "" : call.text("catalogVehicleId").trim();
        JsonNode vehicle = null;
        for (JsonNode v : Json.data("vehicles.json").path("vehicles")) {
            if (v.path("vehicleId").asText().equals(vehicleId)) {
                vehicle = v;
            }
        }
        String mode = toStore ? CartServices.BOPUS : CartServices.STH;
        for (ObjectNode line : call.session.cartLines) {
            if (line.path("ProductID").asText().equals(p.path("productId").asText()) && !line.has("Saving Deal ID")
                    && line.path("ShippingMethod").asText().equals(mode) && line.path("VehicleID").asText().equals(vehicleId)) {
                line.put("Quantity", Math.min(99, line.path("Quantity").asInt() + 1));
                return Json.ok();
            }
        }
        ObjectNode product = Json.object();
        product.put("ProductID", p.path("productId").asText());
        product.put("Product Name", p.path("name").asText());
        product.put("Part Number", p.path("partNumber").asText());
        product.put("Price", p.path("price").asDouble());
        product.put("Core Price", (int) Math.round(p.path("corePrice").asDouble()));
        product.put("Image URL", call.baseUrl + p.path("image").asText());
        product.put("Warranty", p.path("warranty").asText());
        if (vehicle != null) {
            product.put("VehicleID", vehicleId);
            product.put("VehicleName", vehicle.path("year").asText() + " " + vehicle.path("make").asText() + " "
                    + vehicle.path("model").asText() + " " + vehicle.path("engine").asText());
        }
        product.put("OnlineAvailablity", p.path("shipToHome").asText());
        product.put("StoreAvailablity", p.path("storePickUp").asText());
        product.put("hasDeal", false);
        product.put("CategoryName", leafLabel(p));
        call.session.cartLines.add(CartServices.newLine(call.session, product, 1, toStore));
        return Json.ok();
    }

    // ---------------------------------------------------------------- catalogue helpers

    private static JsonNode categories() throws IOException {
        return Json.data(DATA).path("categories");
    }

    private static List<JsonNode> leaves() throws IOException {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode category : categories()) {
            for (JsonNode child : category.path("children")) {
                out.add(child);
            }
        }
        return out;
    }

    private static boolean isDepartment(String path) {
        return path.equals("/parts") || path.equals("/accessories");
    }

    private static List<JsonNode> departmentCategories(String department) throws IOException {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode category : categories()) {
            if (category.path("path").asText().startsWith(department + "/")) {
                out.add(category);
            }
        }
        return out;
    }

    private static JsonNode product(String productId) throws IOException {
        for (JsonNode p : Json.data(DATA).path("products")) {
            if (p.path("productId").asText().equals(productId)) {
                return p;
            }
        }
        return null;
    }

    /** The products under a category path (the path itself or below it) whose text holds every word of the keyword. */
    private static List<JsonNode> products(String path, String keyword) throws IOException {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode p : Json.data(DATA).path("products")) {
            String category = p.path("category").asText();
            if ((path.isEmpty() || category.equals(path) || category.startsWith(path + "/"))
                    && (keyword == null || keyword.trim().isEmpty() || matches(p.path("name").asText() + " " + p.path("brand").asText()
                            + " " + p.path("partNumber").asText() + " " + leafLabel(p), keyword))) {
                out.add(p);
            }
        }
        return out;
    }

    /** Every word of the text is found in the subject (case ignored). */
    private static boolean matches(String subject, String text) {
        String s = lower(subject);
        for (String word : lower(text).split("\\s+")) {
            if (!word.isEmpty() && !s.contains(word)) {
                return false;
            }
        }
        return !text.trim().isEmpty();
    }

    private static boolean isPart(JsonNode p) {
        return p.path("category").asText().startsWith("/parts");
    }

    private static boolean fits(JsonNode p, String vehicleId) {
        for (JsonNode id : p.path("fitment")) {
            if (id.asText().equals(vehicleId)) {
                return true;
            }
        }
        return false;
    }

    /** A part fits the session when no default vehicle is set or it fits that vehicle; accessories always. */
    private static boolean fitsSession(Session session, JsonNode p) {
        return !p.has("fitment") || session.defaultVehicle == null || fits(p, session.defaultVehicle.path("vehicleId").asText());
    }

    private static String fitText(Session session, JsonNode p) {
        if (!p.has("fitment") || session.defaultVehicle == null) {
            return null;
        }
        return (fits(p, session.defaultVehicle.path("vehicleId").asText()) ? "Fits your " : "Does not fit your ")
                + session.defaultVehicle.path("vehicleDisplayName").asText();
    }

    private static boolean inCart(Session session, JsonNode p) {
        for (ObjectNode line : session.cartLines) {
            if (line.path("ProductID").asText().equals(p.path("productId").asText())) {
                return true;
            }
        }
        return false;
    }

    /** The mean review rating with one decimal, "0" without reviews. */
    private static String rating(JsonNode p) {
        double sum = 0;
        for (JsonNode r : p.path("reviews")) {
            sum += r.path("rating").asDouble();
        }
        return p.path("reviews").size() == 0 ? "0" : String.format(Locale.US, "%.1f", sum / p.path("reviews").size());
    }

    private static String leafLabel(JsonNode p) {
        try {
            for (JsonNode leaf : leaves()) {
                if (leaf.path("path").asText().equals(p.path("category").asText())) {
                    return leaf.path("label").asText();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "";
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.US);
    }

    /** A shelf page: a category path and its filters ("q", "brand", "price") in a fixed order. */
    private static final class Page {
        String path;
        final Map<String, String> params = new LinkedHashMap<>();

        Page(String url) {
            String text = url == null ? "" : url.trim();
            int q = text.indexOf('?');
            path = q < 0 ? text : text.substring(0, q);
            if (q >= 0) {
                for (String pair : text.substring(q + 1).split("&")) {
                    String[] kv = pair.split("=", 2);
                    if (kv.length == 2 && !kv[1].isEmpty()) {
                        params.put(decode(kv[0]), decode(kv[1]));
                    }
                }
            }
        }

        Page copy() {
            Page page = new Page(path);
            page.params.putAll(params);
            return page;
        }

        String url() {
            StringBuilder sb = new StringBuilder(path);
            char sep = '?';
            for (String key : new String[] {"q", "brand", "price"}) {
                if (params.containsKey(key)) {
                    sb.append(sep).append(key).append('=').append(encode(params.get(key)));
                    sep = '&';
                }
            }
            return sb.toString();
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        private static String encode(String text) {
            try {
                return URLEncoder.encode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
