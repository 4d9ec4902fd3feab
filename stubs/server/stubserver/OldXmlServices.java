/*
 * Part of the stand-in for the app's backend (which can't be had): the XML services of the older tab
 * version (GET /old/..., URLs in res/values/strings_old_urls.xml, header Secure-Token), answered from
 * the same data files as the JSON services: vehicles.json (YMME), stores.json (stores, hours),
 * deals.json, catalog.json (part types, parts, accessories, searches, pricing, images) and
 * rewards.json (loyalty). Element names are those the app's helper/*XmlHandler classes read.
 *
 * Ids: year = the year; make = year*100+makeId; model = year*1000+modelId; engine and vehicle = the
 * catalogue vehicleId (also sent as aaia_id). Part categories: a top category is its position in
 * catalog.json (1..n), a leaf category is the partTypeId of its products.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.codehaus.jackson.JsonNode;

import com.sun.net.httpserver.HttpExchange;

final class OldXmlServices {

    /** MD5 of the token text as the app writes it: upper-case hex without zero padding. */
    static final String SECURE_TOKEN = md5Hex("SECURE_TOKEN_PLACEHOLDER");

    private static final String[] DAYS = { "sun", "mon", "tue", "wed", "thu", "fri", "sat" };

    private OldXmlServices() {
    }

    /** Answers every GET under /old/. */
    static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/old/".length());
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            if (!"GET".equals(exchange.getRequestMethod())) {
                StubServer.send(exchange, 405, "Method not allowed", "text/plain");
                return;
            }
            if (path.startsWith("images/")) {
                image(exchange, path);
                return;
            }
            if (path.equals("repair")) {
                StubServer.send(exchange, 200, repair(q), "text/html; charset=utf-8");
                return;
            }
            if (!SECURE_TOKEN.equals(exchange.getRequestHeaders().getFirst("Secure-Token"))) {
                StubServer.send(exchange, 403, "Forbidden", "text/plain");
                return;
            }
            String xml;
            switch (path) {
            case "ymme/years": xml = years(); break;
            case "ymme/makes": xml = makes(q); break;
            case "ymme/models": xml = models(q); break;
            case "ymme/engines": xml = engines(q); break;
            case "ymme/vehicles": xml = vehicles(q); break;
            case "stores": xml = stores(q); break;
            case "stores/hours": xml = storeHours(q); break;
            case "deals": xml = deals(q); break;
            case "pricing": xml = pricing(q); break;
            case "loyalty": xml = loyalty(q); break;
            case "parts/types": xml = categories(q, "/parts/", "part_type"); break;
            case "accessories": xml = categories(q, "/accessories/", "part_navigation_item"); break;
            case "parts/list": xml = partsList(q, exchange); break;
            case "accessories/list": xml = accessoriesList(q, exchange); break;
            default:
                if (path.startsWith("search/")) {
                    xml = search(path.substring("search/".length()), q, exchange);
                    break;
                }
                StubServer.send(exchange, 404, "Not found", "text/plain");
                return;
            }
            StubServer.send(exchange, 200, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml, "text/xml; charset=utf-8");
        } catch (IOException | RuntimeException e) {
            StubServer.send(exchange, 500, String.valueOf(e), "text/plain");
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- YMME

    private static String years() throws IOException {
        TreeSet<Integer> years = new TreeSet<>();
        for (JsonNode v : Json.data("vehicles.json").get("vehicles")) {
            years.add(v.get("year").asInt());
        }
        StringBuilder sb = new StringBuilder("<years>");
        for (Integer y : years.descendingSet()) {
            sb.append("<year id=\"").append(y).append("\">").append(el("value", y)).append("</year>");
        }
        return sb.append("</years>").toString();
    }

    private static String makes(Map<String, String> q) throws IOException {
        int year = num(q.get("year"));
        Map<Integer, String> makes = new LinkedHashMap<>();
        for (JsonNode v : Json.data("vehicles.json").get("vehicles")) {
            if (v.get("year").asInt() == year) {
                makes.put(year * 100 + v.get("makeId").asInt(), v.get("make").asText());
            }
        }
        return list("makes", "make", makes);
    }

    private static String models(Map<String, String> q) throws IOException {
        int make = num(q.get("make"));
        Map<Integer, String> models = new LinkedHashMap<>();
        for (JsonNode v : Json.data("vehicles.json").get("vehicles")) {
            int year = v.get("year").asInt();
            if (year * 100 + v.get("makeId").asInt() == make) {
                models.put(year * 1000 + v.get("modelId").asInt(), v.get("model").asText());
            }
        }
        return list("models", "model", models);
    }

    private static String engines(Map<String, String> q) throws IOException {
        int model = num(q.get("model"));
        Map<Integer, String> engines = new LinkedHashMap<>();
        for (JsonNode v : Json.data("vehicles.json").get("vehicles")) {
            if (v.get("year").asInt() * 1000 + v.get("modelId").asInt() == model) {
                engines.put(v.get("vehicleId").asInt(), v.get("engine").asText());
            }
        }
        return list("engines", "engine", engines);
    }

    private static String vehicles(Map<String, String> q) throws IOException {
        StringBuilder sb = new StringBuilder("<vehicles>");
        JsonNode v = vehicle(q.get("engine"));
        if (v != null) {
            // "3.7L V6" -> liter 3.7, type V6, 6 cylinders
            String[] engine = v.get("engine").asText().split(" ", 2);
            String type = engine.length > 1 ? engine[1] : "";
            String cylinders = type.replaceAll("^[A-Z]+(\\d+).*$", "$1");
            sb.append("<vehicle id=\"").append(v.get("vehicleId").asText()).append("\">")
                    .append(el("year", v.get("year").asText()))
                    .append(el("make_id", v.get("makeId").asText()))
                    .append(el("make", v.get("make").asText()))
                    .append(el("model_id", v.get("modelId").asText()))
                    .append(el("model", v.get("model").asText()))
                    .append(el("model_description", v.get("model").asText()))
                    .append(el("engine_cylinders", cylinders.matches("\\d+") ? cylinders : "0"))
                    .append(el("engine_liter", engine[0].replace("L", "")))
                    .append(el("engine_type", type))
                    .append(el("sub_model", ""))
                    .append(el("fuel", ""))
                    .append(el("cyl_code", type.split(" ")[0]))
                    .append(el("aaia_id", v.get("vehicleId").asText()))
                    .append("</vehicle>");
        }
        return sb.append("</vehicles>").toString();
    }

    private static JsonNode vehicle(String vehicleId) throws IOException {
        for (JsonNode v : Json.data("vehicles.json").get("vehicles")) {
            if (v.get("vehicleId").asText().equals(vehicleId)) {
                return v;
            }
        }
        return null;
    }

    private static String list(String listName, String itemName, Map<Integer, String> items) {
        StringBuilder sb = new StringBuilder("<").append(listName).append(">");
        for (Map.Entry<Integer, String> e : items.entrySet()) {
            sb.append("<").append(itemName).append(" id=\"").append(e.getKey()).append("\">")
                    .append(el("value", e.getValue())).append("</").append(itemName).append(">");
        }
        return sb.append("</").append(listName).append(">").toString();
    }

    // ---------------------------------------------------------------- stores, hours, deals

    private static String stores(Map<String, String> q) throws IOException {
        JsonNode data = Json.data("stores.json");
        double lat = Double.parseDouble(q.get("lat"));
        double lon = Double.parseDouble(q.get("lon"));
        int count = Math.min(num(q.get("count")), data.get("maxResults").asInt());
        double radius = data.get("searchRadiusMiles").asDouble();
        List<Object[]> near = new ArrayList<>();
        for (JsonNode s : data.get("stores")) {
            double miles = miles(lat, lon, s.get("latitude").asDouble(), s.get("longitude").asDouble());
            if (miles <= radius) {
                near.add(new Object[] { miles, s });
            }
        }
        near.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        double tax = Json.data("cart.json").get("taxRate").asDouble();
        StringBuilder sb = new StringBuilder("<stores>");
        for (Object[] n : near.subList(0, Math.min(count, near.size()))) {
            JsonNode s = (JsonNode) n[1];
            sb.append("<store>").append(el("number", s.get("storeNum").asText()))
                    .append(el("address", s.get("address").asText())).append(el("city", s.get("city").asText()))
                    .append(el("state", s.get("state").asText())).append(el("zip", s.get("zipCode").asText()))
                    .append(el("phone", s.get("phone").asText()))
                    .append(el("latitude", s.get("latitude").asText()))
                    .append(el("longitude", s.get("longitude").asText()))
                    .append(el("tax1", Math.round(tax * 10000) / 100.0)).append(el("tax2", 0)).append(el("tax3", 0))
                    .append(el("distance", String.format(Locale.US, "%.1f", (Double) n[0])))
                    .append("<store-hours>").append(days(s, "day")).append("</store-hours></store>");
        }
        return sb.append("</stores>").toString();
    }

    private static String storeHours(Map<String, String> q) throws IOException {
        StringBuilder sb = new StringBuilder("<store_hours>");
        JsonNode store = store(q.get("store"));
        if (store != null) {
            sb.append(days(store, "hour"));
        }
        return sb.append("</store_hours>").toString();
    }

    private static JsonNode store(String number) throws IOException {
        for (JsonNode s : Json.data("stores.json").get("stores")) {
            if (number != null && s.get("storeNum").asInt() == num(number)) {
                return s;
            }
        }
        return null;
    }

    /** The week's opening hours, 0 = Sunday, times as HH:mm. */
    private static String days(JsonNode store, String element) {
        StringBuilder sb = new StringBuilder();
        for (int d = 0; d < DAYS.length; d++) {
            sb.append("<").append(element).append(">").append(el("dow", d))
                    .append(el("open", time24(store.get(DAYS[d] + "OpenTime").asText())))
                    .append(el("close", time24(store.get(DAYS[d] + "CloseTime").asText())))
                    .append("</").append(element).append(">");
        }
        return sb.toString();
    }

    private static String time24(String time) {
        String[] parts = time.trim().split("[: ]");
        int hour = Integer.parseInt(parts[0]) % 12 + (parts.length > 2 && parts[2].equalsIgnoreCase("PM") ? 12 : 0);
        return String.format(Locale.US, "%02d:%s", hour, parts[1]);
    }

    private static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The store's deals (online-only ones and those of other stores left out), from today to their expiration date. */
    private static String deals(Map<String, String> q) throws IOException {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        StringBuilder sb = new StringBuilder("<deals>");
        for (JsonNode d : Json.data("deals.json").get("deals")) {
            if (d.path("onlineOnlyDeal").asBoolean() || d.has("stores") && !fits(d.get("stores"), String.valueOf(num(q.get("store"))))) {
                continue;
            }
            sb.append("<deal>").append(el("dealId", d.get("dealId").asText()))
                    .append(el("description", d.get("dealName").asText() + ": " + d.get("dealMessage").asText()))
                    .append(el("startsOn", today + " 00:00:00"))
                    .append(el("endsOn", d.get("expirationDate").asText() + " 23:59:59"));
            for (JsonNode step : d.path("steps")) {
                for (JsonNode item : step.path("items")) {
                    sb.append(el("sku", item.get("productId").asText()));
                }
            }
            sb.append("</deal>");
        }
        return sb.append("</deals>").toString();
    }

    // ---------------------------------------------------------------- pricing, loyalty

    private static String pricing(Map<String, String> q) throws IOException {
        JsonNode p = product(q.get("item"));
        if (p == null || store(q.get("store")) == null) {
            return "<item_price>" + el("error", "Unknown store or item") + "</item_price>";
        }
        return "<item_price>" + el("retail_price", p.get("price").asText())
                + el("core_price", p.get("corePrice").asText()) + "</item_price>";
    }

    /**
     * A card found by number or e-mail whose password's MD5 (Base64) equals pw; else an empty rewards
     * element, which the app reads as invalid credentials.
     */
    private static String loyalty(Map<String, String> q) throws IOException {
        String id = q.containsKey("card") ? q.get("card") : q.get("email");
        for (JsonNode c : Json.data("rewards.json").get("cards")) {
            boolean match = q.containsKey("card") ? c.get("cardNumber").asText().equals(id)
                    : c.get("email").asText().equalsIgnoreCase(id);
            if (match && md5Base64(c.get("password").asText()).equals(q.get("pw"))) {
                String[] name = c.get("customerName").asText().split(" ", 2);
                double earned = c.path("recentActivities").path("earned").asDouble();
                double balance = c.get("balance").asDouble();
                return "<loyalty><rewards>" + el("first_name", name[0]) + el("last_name", name.length > 1 ? name[1] : "")
                        + el("loyalty_number", c.get("cardNumber").asText()) + el("email", c.get("email").asText())
                        + el("phone_number", "") + el("plan_code", "FR") + el("plan_description", "Rewards credits")
                        + el("home_store", 0) + el("status_code", "A") + expiry(c.get("validityDate").asText(), balance)
                        + el("qualifying_count", c.get("creditsEarned").asInt())
                        + el("qualifying_amount", c.path("recentActivities").path("spent").asDouble())
                        + el("reward_balance", balance) + el("total_rewards", earned)
                        + el("total_redeemed", Math.max(0, earned - balance))
                        + el("reward_balance_points", c.get("creditsEarned").asInt())
                        + el("total_reward_points", c.get("creditsEarned").asInt()) + el("total_redeemed_points", 0)
                        + "</rewards></loyalty>";
            }
        }
        return "<loyalty><rewards></rewards></loyalty>";
    }

    /** The balance expires on the card's validity date (MM/dd/yyyy), when it has one. */
    private static String expiry(String validity, double balance) {
        String[] mdy = validity.trim().split("/");
        if (mdy.length != 3) {
            return "";
        }
        return el("expire_date", mdy[2] + "-" + mdy[0] + "-" + mdy[1] + "T23:59:59") + el("expire_amount", balance);
    }

    // ---------------------------------------------------------------- catalogue

    /**
     * Top categories under the prefix with products for the vehicle (id = position in catalog.json), as
     * elements of the given name: part types, or navigation items without a category_id, which the app
     * reads as items of the list's own content type (accessories).
     */
    private static String categories(Map<String, String> q, String prefix, String element) throws IOException {
        StringBuilder sb = new StringBuilder("<part_types>");
        int id = 0;
        for (JsonNode c : Json.data("catalog.json").get("categories")) {
            id++;
            if (c.get("path").asText().startsWith(prefix) && !products(q, c.get("path").asText() + "/", null).isEmpty()) {
                sb.append("<").append(element).append(" id=\"").append(id).append("\">")
                        .append(el("value", c.get("label").asText())).append("</").append(element).append(">");
            }
        }
        return sb.append("</part_types>").toString();
    }

    /**
     * A top category's leaf categories (those with products for the vehicle and search), or a leaf
     * category's parts: the node is cat when given, else id; a leaf is named by its partTypeId.
     */
    private static String partsList(Map<String, String> q, HttpExchange exchange) throws IOException {
        StringBuilder sb = new StringBuilder("<parts>");
        JsonNode top = topCategory(q.containsKey("cat") ? q.get("cat") : q.get("id"));
        if (top != null && !q.containsKey("cat")) {
            int topId = num(q.get("id"));
            for (JsonNode leaf : top.path("children")) {
                List<JsonNode> hits = products(q, leaf.get("path").asText(), null);
                if (!hits.isEmpty()) {
                    sb.append("<part_navigation_item id=\"").append(hits.get(0).get("partTypeId").asText())
                            .append("\" category_id=\"").append(topId).append("\">")
                            .append(el("value", leaf.get("label").asText())).append("</part_navigation_item>");
                }
            }
        } else {
            for (JsonNode p : products(q, "/parts/", q.get("id"))) {
                sb.append(part("part", p, exchange));
            }
        }
        return sb.append("</parts>").toString();
    }

    /** An accessory category's leaf categories as navigation items, or a leaf's accessories. */
    private static String accessoriesList(Map<String, String> q, HttpExchange exchange) throws IOException {
        StringBuilder sb = new StringBuilder("<accessories>");
        JsonNode top = topCategory(q.get("id"));
        if (top != null && !q.containsKey("cat")) {
            int topId = num(q.get("id"));
            for (JsonNode leaf : top.path("children")) {
                List<JsonNode> hits = products(q, leaf.get("path").asText(), null);
                if (!hits.isEmpty()) {
                    sb.append("<search_navigation_item id=\"").append(hits.get(0).get("partTypeId").asText())
                            .append("\" category_id=\"").append(topId).append("\">")
                            .append(esc(leaf.get("label").asText())).append("</search_navigation_item>");
                }
            }
        } else {
            for (JsonNode p : products(q, "/accessories/", q.get("id"))) {
                sb.append(part("part_item", p, exchange));
            }
        }
        return sb.append("</accessories>").toString();
    }

    /**
     * accessory / part: one match per leaf category with hits (item_type tells which list it opens);
     * part_number / oem: the parts themselves.
     */
    private static String search(String type, Map<String, String> q, HttpExchange exchange) throws IOException {
        StringBuilder sb = new StringBuilder("<results>");
        String term = q.getOrDefault("q", "").trim();
        if (type.equals("accessory") || type.equals("part")) {
            boolean accessory = type.equals("accessory");
            Map<String, String> leaves = new LinkedHashMap<>();
            for (JsonNode p : products(q, accessory ? "/accessories/" : "/parts/", null)) {
                leaves.put(p.get("partTypeId").asText(), leafLabel(p.get("category").asText()));
            }
            for (Map.Entry<String, String> leaf : leaves.entrySet()) {
                sb.append("<match id=\"").append(leaf.getKey()).append("\" item_type=\"")
                        .append(accessory ? "AccessoryNavigationItem" : "PartNavigationItem").append("\">")
                        .append(esc(leaf.getValue())).append("</match>");
            }
        } else if (type.equals("part_number") || type.equals("oem")) {
            String wanted = compact(term);
            for (JsonNode p : products(without(q, "q"), "/", null)) {
                List<String> numbers = new ArrayList<>();
                if (type.equals("part_number")) {
                    numbers.add(p.get("partNumber").asText());
                } else {
                    for (JsonNode n : p.path("oemNumbers")) {
                        numbers.add(n.asText());
                    }
                }
                for (String n : numbers) {
                    if (!wanted.isEmpty() && compact(n).equals(wanted)) {
                        sb.append(part("part", p, exchange));
                        break;
                    }
                }
            }
        }
        return sb.append("</results>").toString();
    }

    private static Map<String, String> without(Map<String, String> q, String key) {
        Map<String, String> copy = new HashMap<>(q);
        copy.remove(key);
        return copy;
    }

    private static String compact(String number) {
        return number.replaceAll("[\\s-]", "").toUpperCase(Locale.US);
    }

    private static JsonNode topCategory(String id) throws IOException {
        JsonNode categories = Json.data("catalog.json").get("categories");
        int index = id == null ? 0 : num(id);
        return index >= 1 && index <= categories.size() ? categories.get(index - 1) : null;
    }

    private static String leafLabel(String path) throws IOException {
        for (JsonNode top : Json.data("catalog.json").get("categories")) {
            for (JsonNode leaf : top.path("children")) {
                if (leaf.get("path").asText().equals(path)) {
                    return leaf.get("label").asText();
                }
            }
        }
        return path;
    }

    /**
     * The products under the path prefix, of the part type when given, that fit the vehicle az
     * (when given; universal products fit all) and hold every word of q in name, brand or category.
     */
    private static List<JsonNode> products(Map<String, String> q, String prefix, String partTypeId) throws IOException {
        List<JsonNode> out = new ArrayList<>();
        String[] words = q.getOrDefault("q", "").toLowerCase(Locale.US).trim().split("\\s+");
        for (JsonNode p : Json.data("catalog.json").get("products")) {
            String category = p.get("category").asText();
            if (!category.startsWith(prefix) || partTypeId != null && !p.get("partTypeId").asText().equals(partTypeId)) {
                continue;
            }
            if (q.containsKey("az") && p.has("fitment") && !fits(p.get("fitment"), q.get("az"))) {
                continue;
            }
            String text = (p.get("name").asText() + " " + p.get("brand").asText() + " " + leafLabel(category))
                    .toLowerCase(Locale.US);
            boolean all = true;
            for (String w : words) {
                all &= w.isEmpty() || text.contains(w);
            }
            if (all) {
                out.add(p);
            }
        }
        return out;
    }

    private static boolean fits(JsonNode fitment, String vehicleId) {
        for (JsonNode f : fitment) {
            if (f.asText().equals(vehicleId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonNode product(String productId) throws IOException {
        for (JsonNode p : Json.data("catalog.json").get("products")) {
            if (p.get("productId").asText().equals(productId)) {
                return p;
            }
        }
        return null;
    }

    /** Every field the app's part handlers read. */
    private static String part(String element, JsonNode p, HttpExchange exchange) throws IOException {
        StringBuilder oem = new StringBuilder();
        for (JsonNode n : p.path("oemNumbers")) {
            oem.append(oem.length() > 0 ? ", " : "").append(n.asText());
        }
        int inStock = "stock".equals(p.path("storePickUp").asText()) ? 1 : 0;
        int shipped = "stock".equals(p.path("shipToHome").asText()) ? 1 : 0;
        return "<" + element + ">" + el("manufacturer", p.get("brand").asText())
                + el("list_price", p.get("price").asText()) + el("your_price", p.get("price").asText())
                + el("core_price", p.get("corePrice").asText()) + el("description", p.get("name").asText())
                + el("part_type_name", leafLabel(p.get("category").asText()))
                + "<image_urls>" + el("url", baseUrl(exchange) + p.get("image").asText()) + "</image_urls>"
                + el("warranty", p.path("warranty").asText()) + el("part_number", p.get("partNumber").asText())
                + el("quick_notes", p.path("application").asText()) + el("tech_notes", p.path("notes").asText())
                + el("line_code", p.path("lineCode").asText()) + el("item_number", p.get("productId").asText())
                + el("store_available", inStock) + el("network_available", shipped) + el("hub_available", shipped)
                + el("oem_data", oem) + "</" + element + ">";
    }

    // ---------------------------------------------------------------- images, repair page

    /** images/{lang}/{country}/{sku}: the product's picture from stubs/web. */
    private static void image(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        JsonNode p = parts.length == 4 ? product(parts[3]) : null;
        File file = p == null ? null : new File(StubServer.WEB_DIR, p.get("image").asText().replaceFirst("^/static/", ""));
        if (file == null || !file.isFile()) {
            StubServer.send(exchange, 404, "Not found", "text/plain");
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The repair guide contents (chapters and sections) for the vehicle's make. */
    private static String repair(Map<String, String> q) throws IOException {
        JsonNode v = vehicle(q.get("vehicle"));
        String make = v != null ? v.get("makeId").asText() : q.get("make");
        StringBuilder sb = new StringBuilder("<html><body><h2>Repair guide");
        if (v != null) {
            sb.append(": ").append(esc(v.get("year").asText() + " " + v.get("make").asText() + " "
                    + v.get("model").asText() + " " + v.get("engine").asText()));
        }
        sb.append("</h2>");
        boolean found = false;
        for (JsonNode guide : Json.data("repair.json").get("guides")) {
            if (!fits(guide.path("makeIds"), make)) {
                continue;
            }
            for (JsonNode chapter : guide.path("chapters")) {
                found = true;
                sb.append("<h3>").append(esc(chapter.get("name").asText())).append("</h3><ul>");
                for (JsonNode section : chapter.path("sections")) {
                    sb.append("<li>").append(esc(section.get("name").asText())).append("</li>");
                }
                sb.append("</ul>");
            }
        }
        if (!found) {
            sb.append("<p>No repair guide for this vehicle.</p>");
        }
        return sb.append("</body></html>").toString();
    }

    // ---------------------------------------------------------------- plumbing

    private static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + exchange.getLocalAddress().getPort() : host);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return out;
    }

    private static int num(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String el(String name, Object text) {
        return "<" + name + ">" + esc(String.valueOf(text)) + "</" + name + ">";
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String md5Hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : md5(text)) {
            hex.append(Integer.toHexString(0xFF & b));
        }
        return hex.toString().toUpperCase(Locale.US);
    }

    private static String md5Base64(String text) {
        return Base64.getEncoder().encodeToString(md5(text.trim()));
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
