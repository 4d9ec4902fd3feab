/*
 * Part of the stand-in for the app's backend (which can't be had): the Repair Help services, built
 * from stubs/data/repair.json for the caller's vehicle (the one the request names, else the session's
 * default vehicle, Session.defaultVehicle):
 * VehicleInfoService GetRepairGuideCategories and GetRepairGuideContentForMobileAPP (the repair guide of
 * the vehicle's make, else the general one: chapters, their sections, their topics' pages),
 * SpecificationService GetComponentLocationLandingScreen, GetComponentLocationDetails,
 * GetSpecificationRootCategories, GetSpecificationCategories, GetSpecificationDetails (texts filled in
 * with the vehicle's year, make, model and engine), GlossaryInfoService GetGlossaryInfo,
 * GetProducthowToInfo, FindProductHowToInfo, GetProductMoreInfo, and TroubleShootingService GetSymptoms,
 * GetWhen, GetWhere, GetDiagnosis (a decision table: category -> symptom -> when -> where -> causes).
 * The Repair Help landing page of DynamicContent GetDynamicValues is built here from content.json
 * (ContentServices.PAGES).
 */
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class RepairServices {

    private static final String DATA = "repair.json";
    /** Keys whose values starting with "/" are paths on this server, made absolute in the replies. */
    private static final String[] URL_KEYS = {"imageURL", "partImageURL", "specificationImageURL"};
    private static final String[] IMAGE_KEYS = {"@type", "name", "imageURL", "actionURL"};
    /** The order of the first letters of the glossary and how-to lists: digits ("#") first. */
    private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private RepairServices() {
    }

    static void register(Routes routes) {
        routes.secured("/VehicleInfoService/GetRepairGuideCategories.svc", RepairServices::getRepairGuideCategories);
        routes.secured("/VehicleInfoService/GetRepairGuideContentForMobileAPP.svc", RepairServices::getRepairGuideContent);
        routes.secured("/SpecificationService/GetComponentLocationLandingScreen.svc", RepairServices::getComponents);
        routes.secured("/SpecificationService/GetComponentLocationDetails.svc", RepairServices::getComponentDetails);
        routes.secured("/SpecificationService/GetSpecificationRootCategories.svc", RepairServices::getSpecRootCategories);
        routes.secured("/SpecificationService/GetSpecificationCategories.svc", RepairServices::getSpecCategories);
        routes.secured("/SpecificationService/GetSpecificationDetails.svc", RepairServices::getSpecDetails);
        routes.secured("/GlossaryInfoService/GetGlossaryInfo.svc", RepairServices::getGlossary);
        routes.secured("/GlossaryInfoService/GetProducthowToInfo.svc", RepairServices::getProductHowTo);
        routes.secured("/GlossaryInfoService/FindProductHowToInfo.svc", RepairServices::findProductHowTo);
        routes.secured("/GlossaryInfoService/GetProductMoreInfo.svc", RepairServices::getProductMoreInfo);
        routes.secured("/TroubleShootingService/GetSymptoms.svc", RepairServices::getSymptoms);
        routes.secured("/TroubleShootingService/GetWhen.svc", RepairServices::getWhen);
        routes.secured("/TroubleShootingService/GetWhere.svc", RepairServices::getWhere);
        routes.secured("/TroubleShootingService/GetDiagnosis.svc", RepairServices::getDiagnosis);
    }

    // ---------------------------------------------------------------- landing page

    /**
     * RepairHelpHomeResponse (strict: only atgResponse): the first assemblerRuleLimit contents of the
     * page, each with its TopImage and BottomImage lists.
     */
    static ObjectNode landingPage(Call call, String collection, JsonNode page) {
        int ruleLimit = number(call.text("assemblerRuleLimit"), 0);
        ObjectNode root = Json.object();
        root.put("@type", page.path("@type").asText());
        root.put("contentCollection", collection);
        root.put("ruleLimit", ruleLimit);
        ArrayNode contents = root.putArray("contents");
        for (JsonNode content : page.path("contents")) {
            if (ruleLimit > 0 && contents.size() == ruleLimit) {
                break;
            }
            ObjectNode out = Json.pick(content, "@type", "name", "title");
            out.put("TopImage", Json.pickEach(content.get("TopImage"), IMAGE_KEYS));
            out.put("BottomImage", Json.pickEach(content.get("BottomImage"), IMAGE_KEYS));
            contents.add(out);
        }
        ObjectNode reply = Json.object();
        reply.put("atgResponse", Json.withBase(root, call.baseUrl, "imageURL"));
        return reply;
    }

    // ---------------------------------------------------------------- repair guide

    /**
     * {"vehicleId":"year/makeId/modelId/engineId"} (or "" for the session's default vehicle) ->
     * RepairHelpCategoriesResponse: the chapters of that vehicle's repair guide.
     */
    static ObjectNode getRepairGuideCategories(Call call) throws IOException {
        String makeId = null;
        String[] parts = String.valueOf(call.text("vehicleId")).split("/");
        if (parts.length == 4 && !parts[1].trim().isEmpty()) {
            makeId = parts[1].trim();
        } else if (call.session.defaultVehicle != null) {
            makeId = call.session.defaultVehicle.path("makeId").asText();
        }
        if (makeId == null) {
            return Json.formException("Choose your vehicle to see its repair guide.");
        }
        ObjectNode reply = Json.ok();
        reply.put("atgResponse", chapterList(guide(makeId).path("chapters")));
        return reply;
    }

    /**
     * {"pageId","categoryLevel","categoryName"} -> the five keys of RepairHelpPageResponse (a strict
     * class), in the repair guide of the session's default vehicle: categoryLevel "true" gives a
     * chapter's sections (level1); "false" with no categoryName a section's topics (level2); "false"
     * with the topic's name the topic's page (content). An unknown page gives empty lists and no content.
     */
    static ObjectNode getRepairGuideContent(Call call) throws IOException {
        JsonNode vehicle = call.session.defaultVehicle;
        JsonNode guide = guide(vehicle == null ? null : vehicle.path("makeId").asText());
        String pageId = String.valueOf(call.text("pageId"));
        boolean chapterLevel = "true".equalsIgnoreCase(call.text("categoryLevel"));
        String name = call.text("categoryName");
        boolean pageWanted = !chapterLevel && name != null && !name.trim().isEmpty();

        JsonNode found = null;
        for (JsonNode chapter : guide.path("chapters")) {
            if (chapterLevel) {
                found = pageId.equals(chapter.path("pageId").asText()) ? chapter : found;
                continue;
            }
            for (JsonNode section : chapter.path("sections")) {
                if (!pageWanted && pageId.equals(section.path("pageId").asText())) {
                    found = section;
                }
                for (JsonNode topic : section.path("topics")) {
                    if (pageWanted && pageId.equals(topic.path("pageId").asText())) {
                        found = topic;
                    }
                }
            }
        }
        ObjectNode reply = Json.object();
        reply.putNull("anchor");
        reply.put("content", found != null && pageWanted ? found.path("content").asText() : null);
        reply.put("level1", chapterList(found != null && chapterLevel ? found.path("sections") : null));
        reply.put("level2", chapterList(found != null && !chapterLevel && !pageWanted ? found.path("topics") : null));
        reply.put("title", found == null ? null : found.path("name").asText());
        return reply;
    }

    /** The repair guide of a make, else the general one (the guide listing no makes). */
    private static JsonNode guide(String makeId) throws IOException {
        JsonNode general = null;
        for (JsonNode guide : Json.data(DATA).path("guides")) {
            for (JsonNode make : guide.path("makeIds")) {
                if (make.asText().equals(makeId)) {
                    return guide;
                }
            }
            if (guide.path("makeIds").size() == 0) {
                general = guide;
            }
        }
        return general;
    }

    /** ChapterResponse entries (strict: name, pageId). */
    private static ArrayNode chapterList(JsonNode entries) {
        return Json.pickEach(entries, "name", "pageId");
    }

    // ---------------------------------------------------------------- component locations

    /**
     * {"vehicleId","startIndex","lastIndex"} -> GetComponentLocationLandingResponse: lastIndex components
     * of the vehicle (by name) from position startIndex.
     */
    static ObjectNode getComponents(Call call) throws IOException {
        if (vehicle(call) == null) {
            return Json.formException("Choose your vehicle to see its component locations.");
        }
        int start = Math.max(0, number(call.text("startIndex"), 0));
        int count = number(call.text("lastIndex"), 10);
        List<JsonNode> parts = sorted(Json.data(DATA).path("components"), "partName");
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putArray("partList");
        for (int i = start; i < parts.size() && i < start + count; i++) {
            list.add(Json.pick(parts.get(i), "partId", "partName"));
        }
        return reply;
    }

    /**
     * {"vehicleId","partId"} -> GetComponentLocationDetailsResponse: where that component sits on the
     * vehicle (an unknown part: an empty list).
     */
    static ObjectNode getComponentDetails(Call call) throws IOException {
        JsonNode vehicle = vehicle(call);
        if (vehicle == null) {
            return Json.formException("Choose your vehicle to see its component locations.");
        }
        String partId = call.text("partId");
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putArray("componentList");
        for (JsonNode part : Json.data(DATA).path("components")) {
            if (part.path("partId").asText().equals(partId)) {
                ObjectNode out = Json.pick(part, "partId", "partName", "partImageURL");
                out.put("partDescription", fill(part.path("partDescription").asText(), vehicle, null));
                list.add(out);
            }
        }
        reply.put("count", list.size());
        Json.withBase(reply, call.baseUrl, URL_KEYS);
        return reply;
    }

    // ---------------------------------------------------------------- specifications

    /** {"vehicleId"} -> GetSpecRootCategoryResponse: the top specification categories. */
    static ObjectNode getSpecRootCategories(Call call) throws IOException {
        if (vehicle(call) == null) {
            return Json.formException("Choose your vehicle to see its specifications.");
        }
        ObjectNode reply = Json.ok();
        reply.put("specificationCategoryList",
                Json.pickEach(Json.data(DATA).path("specifications"), "specificationId", "specificationName"));
        return reply;
    }

    /** {"vehicleId","categoryId"} -> GetSpecRootCategoryResponse: the specifications of a category. */
    static ObjectNode getSpecCategories(Call call) throws IOException {
        if (vehicle(call) == null) {
            return Json.formException("Choose your vehicle to see its specifications.");
        }
        JsonNode category = find(Json.data(DATA).path("specifications"), "specificationId", call.text("categoryId"));
        ObjectNode reply = Json.ok();
        reply.put("specificationCategoryList", Json.pickEach(category == null ? null : category.get("children"),
                "specificationId", "specificationName"));
        return reply;
    }

    /**
     * {"vehicleId","specificationId","appQId"} -> SpecificationDetailsResponse: the values of that
     * specification for the vehicle (an unknown specification: an empty list).
     */
    static ObjectNode getSpecDetails(Call call) throws IOException {
        JsonNode vehicle = vehicle(call);
        if (vehicle == null) {
            return Json.formException("Choose your vehicle to see its specifications.");
        }
        String id = call.text("specificationId");
        JsonNode spec = null;
        for (JsonNode category : Json.data(DATA).path("specifications")) {
            spec = spec != null ? spec : find(category.path("children"), "specificationId", id);
        }
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putArray("specificationDetails");
        if (spec != null) {
            for (JsonNode detail : spec.path("details")) {
                ObjectNode out = list.addObject();
                out.put("specificationId", spec.path("specificationId").asText());
                out.put("specificationName", spec.path("specificationName").asText());
                String byEngine = detail.path("byEngine").path(vehicle.path("engineId").asText()).asText();
                out.put("specificationDetail", fill(detail.path("specificationDetail").asText(), vehicle,
                        byEngine.isEmpty() ? detail.path("default").asText() : byEngine));
                out.put("specificationImageURL", detail.path("specificationImageURL").asText());
                out.put("specificationCaution", detail.path("specificationCaution"));
            }
            for (JsonNode out : list) {
                ((ObjectNode) out).put("count", list.size());
            }
        }
        Json.withBase(reply, call.baseUrl, URL_KEYS);
        return reply;
    }

    // ---------------------------------------------------------------- glossary, product and how-to

    /**
     * {"letter","offset","noOfRecords"} -> GetGlossaryResponse: the terms (by name) from the first one
     * starting with that letter on, positions offset up to noOfRecords.
     */
    static ObjectNode getGlossary(Call call) throws IOException {
        String letter = call.text("letter");
        List<JsonNode> terms = fromLetter(Json.data(DATA).path("glossary"), "glossaryName", letter);
        ObjectNode atg = Json.object();
        ObjectNode glossary = atg.putObject("glossary");
        glossary.put("glossaryAlphabet", letter);
        glossary.put("glossaryTitle", "Glossary");
        glossary.putNull("glossaryDescription");
        glossary.put("totalItemCount", terms.size());
        ArrayNode list = atg.putArray("glossaryAlphabetList");
        for (JsonNode term : window(terms, call)) {
            list.add(Json.pick(term, "glossaryName", "glossaryDetail"));
        }
        ObjectNode reply = Json.ok();
        reply.put("atgResponse", atg);
        return reply;
    }

    /**
     * {"letter","offset","noOfRecords"} -> GetProductHowToResponse: the products (by name) from the first
     * one starting with that letter on, positions offset up to noOfRecords.
     */
    static ObjectNode getProductHowTo(Call call) throws IOException {
        JsonNode howTo = Json.data(DATA).path("howTo");
        ObjectNode atg = Json.object();
        ObjectNode about = atg.putObject("ProductAndHowTo");
        about.put("productAndHowToTitle", howTo.path("title").asText());
        about.put("productAndHowToDescription", howTo.path("description").asText());
        ArrayNode list = atg.putArray("ProductList");
        for (JsonNode product : window(fromLetter(howTo.path("products"), "productName", call.text("letter")), call)) {
            list.add(Json.pick(product, "productId", "productName", "productURL"));
        }
        ObjectNode reply = Json.ok();
        reply.put("atgResponse", atg);
        return reply;
    }

    /**
     * {"partCode"} -> ProductHowToHomeResponse (strict: only atgResponse.ProductAndHowTo, null for an
     * unknown product): what the product does, its how-to instructions, what to buy, related products.
     */
    static ObjectNode findProductHowTo(Call call) throws IOException {
        JsonNode product = find(Json.data(DATA).path("howTo").path("products"), "productId", call.text("partCode"));
        ObjectNode atg = Json.object();
        if (product == null) {
            atg.putNull("ProductAndHowTo");
        } else {
            ObjectNode out = atg.putObject("ProductAndHowTo");
            out.put("partId", product.path("productId").asText());
            out.put("productName", product.path("productName").asText());
            out.put("partImageURL", product.path("partImageURL").asText());
            out.put("productOperationTitle", product.path("operationTitle").asText());
            ArrayNode details = out.putArray("productionOperationDetail");
            for (JsonNode text : product.path("operationDetails")) {
                details.addObject().put("productOperationDetails", text.asText());
            }
            out.put("productInstructionRecord", Json.pickEach(product.get("instructions"), "title", "description", "ref"));
            out.put("productRelatedRecord", Json.pickEach(product.get("related"), "title", "description", "ref"));
            out.put("productListRecord", Json.pickEach(product.get("buy"), "productId", "productName", "productURL"));
        }
        ObjectNode reply = Json.object();
        reply.put("atgResponse", Json.withBase(atg, call.baseUrl, URL_KEYS));
        return reply;
    }

    /** {"productId"} (an instruction's ref) -> ProductHowToDetailResponse: the instruction's page. */
    static ObjectNode getProductMoreInfo(Call call) throws IOException {
        JsonNode page = Json.data(DATA).path("howTo").path("moreInfo").get(String.valueOf(call.text("productId")));
        if (page == null) {
            return Json.formException("These instructions are not available.");
        }
        ObjectNode reply = Json.ok();
        reply.putObject("atgResponse").put("ProductMoreInfo", page.asText());
        return reply;
    }

    // ---------------------------------------------------------------- troubleshooting

    /** {"categoryId"} -> GetSymptomsResponse (strict: only symptomList): the symptoms of that category. */
    static ObjectNode getSymptoms(Call call) throws IOException {
        String categoryId = call.text("categoryId");
        ObjectNode reply = Json.object();
        ArrayNode list = reply.putArray("symptomList");
        for (JsonNode symptom : trouble().path("categories").path(String.valueOf(categoryId)).path("symptoms")) {
            ObjectNode out = Json.pick(symptom, "symptomId", "symptomName");
            out.put("categoryId", categoryId);
            list.add(out);
        }
        return reply;
    }

    /** {"categoryId","symptomId"} -> GetWhenResponse: when that symptom can show. */
    static ObjectNode getWhen(Call call) throws IOException {
        JsonNode table = trouble();
        JsonNode symptom = symptom(table, call);
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putArray("whenList");
        for (JsonNode whenId : symptom == null ? Json.MAPPER.createArrayNode() : symptom.path("when")) {
            ObjectNode out = list.addObject();
            out.put("whenId", whenId.asText());
            out.put("whenName", table.path("when").path(whenId.asText()).asText());
            out.put("symptomId", call.text("symptomId"));
            out.put("categoryId", call.text("categoryId"));
        }
        return reply;
    }

    /**
     * {"categoryId","symptomId","whenId"} -> GetWhereResponse: where that symptom can come from (those
     * places for which the decision table holds a cause at that time).
     */
    static ObjectNode getWhere(Call call) throws IOException {
        JsonNode table = trouble();
        JsonNode symptom = symptom(table, call);
        String whenId = call.text("whenId");
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putArray("whereList");
        if (symptom != null && contains(symptom.path("when"), whenId)) {
            for (JsonNode whereId : symptom.path("where")) {
                if (causes(symptom, whenId, whereId.asText()).isEmpty()) {
                    continue;
                }
                ObjectNode out = list.addObject();
                out.put("whereId", whereId.asText());
                out.put("whereName", table.path("where").path(whereId.asText()).asText());
                out.put("whenId", whenId);
                out.put("symptomId", call.text("symptomId"));
                out.put("categoryId", call.text("categoryId"));
            }
        }
        return reply;
    }

    /**
     * {"categoryId","symptomId","whenId","whereId"} -> TroubleshootDiagnosisModel: the causes of the
     * decision table that match those answers ("*" matches any), most likely (priority 1) first.
     */
    static ObjectNode getDiagnosis(Call call) throws IOException {
        JsonNode symptom = symptom(trouble(), call);
        List<JsonNode> causes = symptom == null ? new ArrayList<JsonNode>()
                : causes(symptom, call.text("whenId"), call.text("whereId"));
        causes.sort((a, b) -> Integer.compare(number(a.path("Priority").asText(), 99),
                number(b.path("Priority").asText(), 99)));
        ObjectNode reply = Json.object();
        ArrayNode list = reply.putArray("diagnosis");
        for (JsonNode cause : causes) {
            list.add(Json.pick(cause, "Priority", "Cause", "Action", "PartType", "description"));
        }
        return reply;
    }

    private static JsonNode trouble() throws IOException {
        return Json.data(DATA).path("troubleshooting");
    }

    private static JsonNode symptom(JsonNode table, Call call) {
        JsonNode category = table.path("categories").path(String.valueOf(call.text("categoryId")));
        return find(category.path("symptoms"), "symptomId", call.text("symptomId"));
    }

    private static List<JsonNode> causes(JsonNode symptom, String whenId, String whereId) {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode rule : symptom.path("diagnosis")) {
            if (matches(rule.path("when").asText(), whenId) && matches(rule.path("where").asText(), whereId)) {
                out.add(rule);
            }
        }
        return out;
    }

    private static boolean matches(String pattern, String value) {
        return "*".equals(pattern) || pattern.equals(value);
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The caller's catalog vehicle (vehicles.json): the request's vehicleId, else the session's default
     * vehicle; null when there is none.
     */
    private static JsonNode vehicle(Call call) throws IOException {
        String id = call.text("vehicleId");
        if ((id == null || id.trim().isEmpty() || "0".equals(id.trim())) && call.session.defaultVehicle != null) {
            id = call.session.defaultVehicle.path("vehicleId").asText();
        }
        return find(Json.data("vehicles.json").path("vehicles"), "vehicleId", id);
    }

    /** The text with ${year}, ${make}, ${model}, ${engine} of the vehicle and ${byEngine} filled in. */
    private static String fill(String text, JsonNode vehicle, String byEngine) {
        String out = text;
        for (String key : new String[] {"year", "make", "model", "engine"}) {
            out = out.replace("${" + key + "}", vehicle.path(key).asText());
        }
        return byEngine == null ? out : out.replace("${byEngine}", byEngine);
    }

    /** The first element of an array whose key has that text, or null. */
    private static JsonNode find(JsonNode array, String key, String value) {
        for (JsonNode item : array) {
            if (item.path(key).asText().equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static boolean contains(JsonNode array, String value) {
        for (JsonNode item : array) {
            if (item.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The elements sorted by the text of a key, ignoring case. */
    private static List<JsonNode> sorted(JsonNode array, String key) {
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode item : array) {
            out.add(item);
        }
        out.sort((a, b) -> a.path(key).asText().compareToIgnoreCase(b.path(key).asText()));
        return out;
    }

    /** The elements (sorted by key) whose first letter comes at or after the given one ("#": digits). */
    private static List<JsonNode> fromLetter(JsonNode array, String key, String letter) {
        int from = letter == null ? 0 : Math.max(0, LETTERS.indexOf(letter.trim().toUpperCase()));
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode item : sorted(array, key)) {
            String name = item.path(key).asText();
            String first = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
            if (Math.max(0, LETTERS.indexOf(first)) >= from) {
                out.add(item);
            }
        }
        return out;
    }

    /** Positions offset up to (not including) noOfRecords of the list. */
    private static List<JsonNode> window(List<JsonNode> items, Call call) {
        int from = Math.max(0, number(call.text("offset"), 0));
        int to = Math.min(items.size(), number(call.text("noOfRecords"), 10));
        return from >= to ? new ArrayList<JsonNode>() : items.subList(from, to);
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
