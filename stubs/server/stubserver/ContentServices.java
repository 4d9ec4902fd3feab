/*
 * Part of the stand-in for the app's backend (which can't be had): the content services
 * (DynamicContent): the pages of GetDynamicValues and the targeters of GetTargetersForMobileApp,
 * built from stubs/data/content.json.
 */
package stubserver;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class ContentServices {

    /** Keys whose values starting with "/" are paths on this server, made absolute in the replies. */
    private static final String[] URL_KEYS = {"imageURL", "imageUrl", "actionURL", "externalLink"};
    private static final String[] TARGET_ITEM_KEYS = {"imageUrl", "externalLink", "description"};
    private static final String[] IMAGE_KEYS = {"@type", "name", "imageURL", "actionURL"};

    /** GetDynamicValues serves several shapes on one path: the shape by assemblerContentCollection. */
    private static final Map<String, Page> PAGES = new HashMap<>();

    static {
        PAGES.put("/content/MobileApp/mobileAppHomePage", ContentServices::homePage);
        PAGES.put("/content/MobileApp/repairHelpPage", RepairServices::landingPage);
    }

    private interface Page {
        ObjectNode build(Call call, String collection, JsonNode page);
    }

    private ContentServices() {
    }

    static void register(Routes routes) {
        routes.secured("/DynamicContent/GetDynamicValues.svc", ContentServices::getDynamicValues);
        routes.secured("/DynamicContent/GetTargetersForMobileApp.svc", ContentServices::getTargeters);
    }

    /** {"assemblerContentCollection","assemblerRuleLimit"} -> that collection's page in its shape. */
    static ObjectNode getDynamicValues(Call call) throws IOException {
        String collection = call.text("assemblerContentCollection");
        Page shape = collection == null ? null : PAGES.get(collection);
        JsonNode page = Json.data("content.json").path("pages").get(String.valueOf(collection));
        if (shape == null || page == null) {
            return Json.formException("No content for collection " + collection);
        }
        return shape.build(call, collection, page);
    }

    /**
     * HomeResponse (strict: only atgResponse): the first assemblerRuleLimit contents of the page,
     * each with its tiles (ItemListImage), Promotional items, BottomImages and topBanner.
     */
    private static ObjectNode homePage(Call call, String collection, JsonNode page) {
        int ruleLimit = ruleLimit(call.text("assemblerRuleLimit"));
        int limit = ruleLimit > 0 ? ruleLimit : Integer.MAX_VALUE;
        ObjectNode root = Json.object();
        root.put("@type", page.path("@type").asText());
        root.put("contentCollection", collection);
        root.put("ruleLimit", ruleLimit);
        ArrayNode contents = root.putArray("contents");
        for (JsonNode content : page.path("contents")) {
            if (contents.size() == limit) {
                break;
            }
            ObjectNode out = Json.pick(content, "@type", "name", "title");
            out.put("ItemListImage", Json.pickEach(content.get("ItemListImage"), "@type", "name", "primaryContent",
                    "secondaryContent", "backgroundColor", "imageURL", "actionURL"));
            out.put("Promotional", Json.pickEach(content.get("Promotional"), TARGET_ITEM_KEYS));
            out.put("BottomImages", Json.pickEach(content.get("BottomImages"), IMAGE_KEYS));
            if (content.has("topBanner")) {
                out.put("topBanner", Json.pick(content.get("topBanner"), IMAGE_KEYS));
            }
            contents.add(out);
        }
        ObjectNode reply = Json.object();
        reply.put("atgResponse", Json.withBase(root, call.baseUrl, URL_KEYS));
        return reply;
    }

    /** The rule limit n (n contents are kept); 0 (all are kept) when absent or not a number. */
    private static int ruleLimit(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** {"targeterName"} -> that targeter's items (TargetItemsResponse). */
    static ObjectNode getTargeters(Call call) throws IOException {
        String name = call.text("targeterName");
        JsonNode items = Json.data("content.json").path("targeters").get(String.valueOf(name));
        if (name == null || items == null) {
            return Json.formException("No targeter named " + name);
        }
        ObjectNode reply = Json.ok();
        reply.put("atgResponse", Json.withBase(Json.pickEach(items, TARGET_ITEM_KEYS), call.baseUrl, URL_KEYS));
        return reply;
    }
}
