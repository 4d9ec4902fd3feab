/*
 * Part of the stand-in for the app's backend (which can't be had): the vehicle services.
 * VehicleYMMEService GetYears, GetMakes, GetModels, GetEngines and SetYMME read the vehicle table of
 * stubs/data/vehicles.json. The session's garage (Session.garage) is kept by ProfileService AddVehicle,
 * SwitchVehicle, RemoveVehicle, EditVehicle and read by GetMyZoneVehicleData and GetDefaultVehicle;
 * Session.defaultVehicle always mirrors the garage's default entry, so GetProfile (BootstrapServices)
 * and the other groups see it. Maintenance (VehicleInfoService GetVehicleUpcomingMaintenanceInfo,
 * GetVehicleMaintenanceInRange) is computed from the schedule of vehicles.json and the vehicle's
 * mileage and driving condition; ProfileService GetVehicleServiceHistories and AddOrEditServiceItem
 * keep each garage vehicle's service history; VehicleInfoService GetVehicleRecalls,
 * GetVehicleRecallDetails and GetVehicleTsbs pick the recalls and bulletins of vehicles.json that
 * match the vehicle's year, make and model.
 */
package stubserver;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class VehicleServices {

    private static final String DATA = "vehicles.json";
    /** The keys of a service history item (ServiceHistoryATGResponse, a strict class). */
    private static final String[] HISTORY_KEYS = {"repositoryId", "itemName", "action", "dateCompleted",
            "mileageCompleted", "brand", "partNo", "partProvider", "partCost", "laborProvider", "laborCost",
            "otherItem", "otherCost", "additionalInfo"};
    /** The keys of a garage vehicle's maintenance settings (Maintenance). */
    private static final String[] MAINTENANCE_KEYS = {"repositoryId", "currentMileage", "drivingCondition",
            "mileageRate", "mileageRateType", "sendIntervals"};
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private VehicleServices() {
    }

    static void register(Routes routes) {
        routes.secured("/VehicleYMMEService/GetYears.svc", VehicleServices::getYears);
        routes.secured("/VehicleYMMEService/GetMakes.svc", VehicleServices::getMakes);
        routes.secured("/VehicleYMMEService/GetModels.svc", VehicleServices::getModels);
        routes.secured("/VehicleYMMEService/GetEngines.svc", VehicleServices::getEngines);
        routes.secured("/VehicleYMMEService/SetYMME.svc", VehicleServices::setYmme);
        routes.secured("/ProfileService/AddVehicle.svc", VehicleServices::addVehicle);
        routes.secured("/ProfileService/SwitchVehicle.svc", VehicleServices::switchVehicle);
        routes.secured("/ProfileService/RemoveVehicle.svc", VehicleServices::removeVehicle);
        routes.secured("/ProfileService/EditVehicle.svc", VehicleServices::editVehicle);
        routes.secured("/ProfileService/GetMyZoneVehicleData.svc", VehicleServices::getMyZoneVehicleData);
        routes.secured("/ProfileService/GetDefaultVehicle.svc", VehicleServices::getDefaultVehicle);
        routes.secured("/VehicleInfoService/GetVehicleUpcomingMaintenanceInfo.svc",
                VehicleServices::getUpcomingMaintenance);
        routes.secured("/VehicleInfoService/GetVehicleMaintenanceInRange.svc", VehicleServices::getMaintenanceInRange);
        routes.secured("/ProfileService/GetVehicleServiceHistories.svc", VehicleServices::getServiceHistories);
        routes.secured("/ProfileService/AddOrEditServiceItem.svc", VehicleServices::addOrEditServiceItem);
        routes.secured("/VehicleInfoService/GetVehicleRecalls.svc", VehicleServices::getRecalls);
        routes.secured("/VehicleInfoService/GetVehicleRecallDetails.svc", VehicleServices::getRecallDetails);
        routes.secured("/VehicleInfoService/GetVehicleTsbs.svc", VehicleServices::getTsbs);
    }

    // ---------------------------------------------------------------- YMME

    /** {} -> the years of the vehicle table, newest first (YMMEBaseModelResponse). */
    static ObjectNode getYears(Call call) throws IOException {
        TreeSet<String> years = new TreeSet<>(Comparator.reverseOrder());
        for (JsonNode v : Json.data(DATA).path("vehicles")) {
            years.add(v.path("year").asText());
        }
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putArray("atgResponse");
        for (String year : years) {
            list.addObject().put("year", year);
        }
        return reply;
    }

    /** {"year"} -> the makes built that year: make, makeId. */
    static ObjectNode getMakes(Call call) throws IOException {
        return distinct(call, "Select a year first.", new String[] {"year"}, "make", "makeId");
    }

    /** {"year","maker":makeId} -> that make's models of that year: model, modelId. */
    static ObjectNode getModels(Call call) throws IOException {
        return distinct(call, "Select a year and a make first.", new String[] {"year", "maker"}, "model", "modelId");
    }

    /** {"year","maker":makeId,"model":modelId} -> that model's engines of that year: engine, engineId. */
    static ObjectNode getEngines(Call call) throws IOException {
        return distinct(call, "Select a year, a make and a model first.", new String[] {"year", "maker", "model"},
                "engine", "engineId");
    }

    /** {"year","maker","model","engine":engineId} -> atgResponse = the vehicle id of that combination. */
    static ObjectNode setYmme(Call call) throws IOException {
        List<JsonNode> found = matching(call, new String[] {"year", "maker", "model", "engine"});
        if (found == null || found.isEmpty()) {
            return Json.formException("No vehicle matches the year, make, model and engine you chose.");
        }
        ObjectNode reply = Json.ok();
        reply.put("atgResponse", found.get(0).path("vehicleId").asText());
        return reply;
    }

    /** The vehicles whose year/makeId/modelId/engineId equal the given request keys; null when one is missing. */
    private static List<JsonNode> matching(Call call, String[] requestKeys) throws IOException {
        String[] tableKeys = {"year", "makeId", "modelId", "engineId"};
        List<JsonNode> found = new ArrayList<>();
        for (String key : requestKeys) {
            if (trimmed(call.text(key)).isEmpty()) {
                return null;
            }
        }
        for (JsonNode v : Json.data(DATA).path("vehicles")) {
            boolean match = true;
            for (int i = 0; i < requestKeys.length; i++) {
                match &= trimmed(call.text(requestKeys[i])).equals(v.path(tableKeys[i]).asText());
            }
            if (match) {
                found.add(v);
            }
        }
        return found;
    }

    private static ObjectNode distinct(Call call, String missing, String[] requestKeys, String name, String id)
            throws IOException {
        List<JsonNode> found = matching(call, requestKeys);
        if (found == null) {
            return Json.formException(missing);
        }
        Map<String, String> byName = new LinkedHashMap<>();
        found.sort(Comparator.comparing(v -> v.path(name).asText()));
        for (JsonNode v : found) {
            byName.put(v.path(name).asText(), v.path(id).asText());
        }
        if (byName.isEmpty()) {
            return Json.formException("No vehicles match your choice.");
        }
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putArray("atgResponse");
        for (Map.Entry<String, String> e : byName.entrySet()) {
            ObjectNode item = list.addObject();
            item.put(name, e.getKey());
            item.put(id, e.getValue());
        }
        return reply;
    }

    // ---------------------------------------------------------------- garage

    /**
     * {"vehicleId"} -> the catalog vehicle joins the session's garage (once) and becomes its default
     * vehicle (AddVehicleModelResponse).
     */
    static ObjectNode addVehicle(Call call) throws IOException {
        String vehicleId = trimmed(call.text("vehicleId"));
        JsonNode vehicle = catalogVehicle(vehicleId);
        if (vehicle == null) {
            return Json.formException("Unknown vehicle " + vehicleId + ".");
        }
        Session session = call.session;
        ObjectNode entry = null;
        for (ObjectNode e : session.garage) {
            if (vehicleId.equals(e.path("vehicleId").asText())) {
                entry = e;
            }
        }
        if (entry == null) {
            entry = Json.pick(vehicle, "vehicleId", "year", "make", "makeId", "model", "modelId", "engine", "engineId");
            String repositoryId = "veh" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            entry.put("repositoryId", repositoryId);
            ObjectNode maintenance = entry.putObject("maintenance");
            maintenance.put("repositoryId", repositoryId + "-maint");
            maintenance.put("drivingCondition", "normal");
            maintenance.put("sendIntervals", false);
            entry.putArray("history");
            session.garage.add(entry);
        }
        setDefault(session, entry);
        ObjectNode reply = Json.ok();
        reply.put("atgResponse", true);
        return reply;
    }

    /** {"vehicleRepositoryId"} -> that garage vehicle becomes the default (AddVehicleModelResponse). */
    static ObjectNode switchVehicle(Call call) {
        ObjectNode entry = garageEntry(call.session, call.text("vehicleRepositoryId"));
        if (entry == null) {
            return Json.formException("That vehicle is not in your garage.");
        }
        setDefault(call.session, entry);
        ObjectNode reply = Json.ok();
        reply.put("atgResponse", true);
        return reply;
    }

    /** {"removeVehicleId": repositoryId} -> removed; a removed default passes to the first vehicle left. */
    static ObjectNode removeVehicle(Call call) {
        Session session = call.session;
        ObjectNode entry = garageEntry(session, call.text("removeVehicleId"));
        if (entry == null) {
            return Json.formException("That vehicle is not in your garage.");
        }
        boolean wasDefault = entry == defaultEntry(session);
        session.garage.remove(entry);
        if (wasDefault) {
            setDefault(session, session.garage.isEmpty() ? null : session.garage.get(0));
        }
        return Json.ok();
    }

    /**
     * {"vehicleIdForEdit": repositoryId, "vin","vehicleColor","vehicleAlias","currentMileage",
     * "drivingCondition","mileageRate","mileageRatePer","sendIntervals"} -> the garage vehicle's details
     * and maintenance settings; mileage and rate must be whole numbers, a VIN 17 letters and digits.
     */
    static ObjectNode editVehicle(Call call) {
        ObjectNode entry = garageEntry(call.session, call.text("vehicleIdForEdit"));
        if (entry == null) {
            return Json.formException("That vehicle is not in your garage.");
        }
        String vin = trimmed(call.text("vin")).toUpperCase(Locale.ROOT);
        String mileage = trimmed(call.text("currentMileage"));
        String rate = trimmed(call.text("mileageRate"));
        List<String> errors = new ArrayList<>();
        if (!vin.isEmpty() && !vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
            errors.add("A VIN has 17 letters and digits (no I, O or Q).");
        }
        if (!mileage.isEmpty() && !mileage.matches("\\d{1,7}")) {
            errors.add("Enter the current mileage as a whole number.");
        }
        if (!rate.isEmpty() && !rate.matches("\\d{1,6}")) {
            errors.add("Enter the miles you drive as a whole number.");
        }
        if (!errors.isEmpty()) {
            ObjectNode reply = Json.object();
            ArrayNode list = reply.putArray("formExceptions");
            for (String e : errors) {
                list.add(e);
            }
            return reply;
        }
        entry.put("vin", vin);
        entry.put("color", trimmed(call.text("vehicleColor")));
        entry.put("name", trimmed(call.text("vehicleAlias")));
        ObjectNode maintenance = (ObjectNode) entry.get("maintenance");
        if (!mileage.isEmpty()) {
            setMileage(entry, Integer.parseInt(mileage));
        }
        maintenance.put("drivingCondition", "severe".equalsIgnoreCase(call.text("drivingCondition")) ? "severe" : "normal");
        maintenance.put("mileageRate", rate);
        maintenance.put("mileageRateType", trimmed(call.text("mileageRatePer")));
        maintenance.put("sendIntervals", call.body.path("sendIntervals").asBoolean());
        return Json.ok();
    }

    /**
     * {} -> the garage (ManageMyVehicleModelResponse): the default vehicle with its service rows
     * (defaultVehicleProfile) and the other vehicles (myVehicles).
     */
    static ObjectNode getMyZoneVehicleData(Call call) throws IOException {
        Session session = call.session;
        ObjectNode reply = Json.ok();
        ObjectNode defaultEntry = defaultEntry(session);
        ArrayNode others = reply.putArray("myVehicles");
        for (ObjectNode entry : session.garage) {
            if (entry != defaultEntry) {
                others.add(vehicleInfo(entry));
            }
        }
        if (defaultEntry != null) {
            ObjectNode profile = reply.putObject("defaultVehicleProfile");
            profile.put("vehicleInfo", vehicleInfo(defaultEntry));
            JsonNode data = Json.data(DATA);
            JsonNode vehicle = catalogVehicle(defaultEntry.path("vehicleId").asText());
            ArrayNode services = profile.putArray("serviceList");
            int start = rangeStart(data, estimatedMileage(defaultEntry));
            int due = 0;
            for (ObjectNode milestone : milestones(data, vehicle, condition(defaultEntry), start,
                    start + data.path("maintenance").path("rangeMiles").asInt())) {
                for (JsonNode detail : milestone.path("maintenanceItem")) {
                    due += detail.path("value").size();
                }
            }
            service(services, "Maintenance Info", due);
            service(services, "Service History", defaultEntry.path("history").size());
            service(services, "Recall Notices", matchingEntries(data.path("recalls"), vehicle).size());
            service(services, "Technical Service Bulletins", matchingEntries(data.path("tsbs"), vehicle).size());
            services.addObject().put("name", "Repair Guide");
        }
        return reply;
    }

    /** {} -> the default vehicle (DefaultVehicle), or a form exception without one. */
    static ObjectNode getDefaultVehicle(Call call) {
        if (call.session.defaultVehicle == null) {
            return Json.formException("No vehicle is selected. Add a vehicle first.");
        }
        ObjectNode reply = Json.ok();
        reply.putAll(call.session.defaultVehicle);
        return reply;
    }

    // ---------------------------------------------------------------- maintenance

    /**
     * {"vehicleId"} -> atgResponse {EstimatedMileage, DrivingCondition, MaintenanceRange[{from,to}]}:
     * rangeCount ranges of rangeMiles from the one holding the vehicle's estimated mileage (its recorded
     * mileage plus its mileage rate for the time since; 0 for a vehicle outside the garage).
     */
    static ObjectNode getUpcomingMaintenance(Call call) throws IOException {
        String vehicleId = trimmed(call.text("vehicleId"));
        if (catalogVehicle(vehicleId) == null) {
            return Json.formException("Unknown vehicle " + vehicleId + ".");
        }
        JsonNode data = Json.data(DATA);
        ObjectNode entry = garageEntryByVehicle(call.session, vehicleId);
        int mileage = entry == null ? 0 : estimatedMileage(entry);
        String condition = entry == null ? "normal" : condition(entry);
        ObjectNode reply = Json.ok();
        ObjectNode info = reply.putObject("atgResponse");
        if (entry != null && entry.path("maintenance").has("currentMileage")) {
            info.put("EstimatedMileage", String.valueOf(mileage));
        }
        info.put("DrivingCondition", "severe".equals(condition) ? "Severe" : "Normal");
        ArrayNode ranges = info.putArray("MaintenanceRange");
        int size = data.path("maintenance").path("rangeMiles").asInt();
        int from = rangeStart(data, mileage);
        for (int i = 0; i < data.path("maintenance").path("rangeCount").asInt(); i++, from += size) {
            ObjectNode range = ranges.addObject();
            range.put("from", from);
            range.put("to", from + size);
        }
        return reply;
    }

    /**
     * {"vehicleId","drivingCondition","minMileage","maxMileage"} -> for each mileage in (min, max] where
     * a schedule item of this vehicle falls due (normal or severe interval): MaintenanceInRange
     * {name: "30,000 miles", maintenanceItem [{key: action, value: [items]}]}.
     */
    static ObjectNode getMaintenanceInRange(Call call) throws IOException {
        String vehicleId = trimmed(call.text("vehicleId"));
        JsonNode vehicle = catalogVehicle(vehicleId);
        if (vehicle == null) {
            return Json.formException("Unknown vehicle " + vehicleId + ".");
        }
        String min = trimmed(call.text("minMileage"));
        String max = trimmed(call.text("maxMileage"));
        if (!min.matches("\\d{1,7}") || !max.matches("\\d{1,7}")) {
            return Json.formException("The mileage range is not valid.");
        }
        String condition = "severe".equalsIgnoreCase(trimmed(call.text("drivingCondition"))) ? "severe" : "normal";
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putArray("atgResponse");
        for (ObjectNode milestone : milestones(Json.data(DATA), vehicle, condition, Integer.parseInt(min),
                Integer.parseInt(max))) {
            list.add(milestone);
        }
        return reply;
    }

    /** The due items of the schedule in (from, to], grouped by mileage and then by action. */
    private static List<ObjectNode> milestones(JsonNode data, JsonNode vehicle, String condition, int from, int to) {
        List<JsonNode> items = new ArrayList<>();
        TreeSet<Integer> due = new TreeSet<>();
        for (JsonNode item : data.path("maintenance").path("items")) {
            if (applies(item, "makes", vehicle.path("make").asText())
                    && applies(item, "models", vehicle.path("model").asText())
                    && applies(item, "engines", vehicle.path("engine").asText())) {
                items.add(item);
                int every = item.path(condition).asInt();
                for (int m = (from / every + 1) * every; m <= to; m += every) {
                    due.add(m);
                }
            }
        }
        List<ObjectNode> out = new ArrayList<>();
        for (int m : due) {
            Map<String, ArrayNode> byAction = new LinkedHashMap<>();
            for (JsonNode item : items) {
                if (m % item.path(condition).asInt() == 0) {
                    String action = item.path("action").asText();
                    if (!byAction.containsKey(action)) {
                        byAction.put(action, Json.MAPPER.createArrayNode());
                    }
                    byAction.get(action).add(item.path("item").asText());
                }
            }
            ObjectNode milestone = Json.object();
            milestone.put("name", String.format(Locale.US, "%,d miles", m));
            ArrayNode details = milestone.putArray("maintenanceItem");
            for (Map.Entry<String, ArrayNode> e : byAction.entrySet()) {
                ObjectNode detail = details.addObject();
                detail.put("key", e.getKey());
                detail.put("value", e.getValue());
            }
            out.add(milestone);
        }
        return out;
    }

    /** True when the item has no such restriction list or the list holds the value. */
    private static boolean applies(JsonNode item, String listKey, String value) {
        if (!item.has(listKey)) {
            return true;
        }
        for (JsonNode v : item.get(listKey)) {
            if (v.asText().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static int rangeStart(JsonNode data, int mileage) {
        int size = data.path("maintenance").path("rangeMiles").asInt();
        return mileage / size * size;
    }

    /** The recorded mileage plus mileageRate per day/week/month/year for the whole periods since it was recorded. */
    private static int estimatedMileage(ObjectNode entry) {
        JsonNode maintenance = entry.path("maintenance");
        int mileage = maintenance.path("currentMileage").asInt();
        String rate = maintenance.path("mileageRate").asText();
        if (rate.matches("\\d{1,6}")) {
            double days;
            switch (maintenance.path("mileageRateType").asText().toLowerCase(Locale.ROOT)) {
            case "day":
                days = 1;
                break;
            case "week":
                days = 7;
                break;
            case "year":
                days = 365.25;
                break;
            default:
                days = 30.44;
                break;
            }
            long elapsed = System.currentTimeMillis() - entry.path("mileageRecorded").asLong(System.currentTimeMillis());
            mileage += (int) (elapsed / (days * DAY_MILLIS)) * Integer.parseInt(rate);
        }
        return mileage;
    }

    private static String condition(ObjectNode entry) {
        return "severe".equals(entry.path("maintenance").path("drivingCondition").asText()) ? "severe" : "normal";
    }

    // ---------------------------------------------------------------- service history

    /** {"vehicleRepositoryID"} -> that garage vehicle's service items, highest mileage first. */
    static ObjectNode getServiceHistories(Call call) {
        ObjectNode entry = garageEntry(call.session, call.text("vehicleRepositoryID"));
        if (entry == null) {
            return Json.formException("That vehicle is not in your garage.");
        }
        List<JsonNode> items = new ArrayList<>();
        for (JsonNode item : entry.path("history")) {
            items.add(item);
        }
        items.sort(Comparator.comparingInt((JsonNode i) -> i.path("mileageCompleted").asInt()).reversed());
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putArray("atgResponse");
        for (JsonNode item : items) {
            list.add(Json.pick(item, HISTORY_KEYS));
        }
        return reply;
    }

    /**
     * AddServiceItemRequest ("addingEmptyNewItem":"true") adds an item to the garage vehicle
     * "vehicleIdForService"; EditServiceItemRequest ("false", "serviceItemId") replaces one. Item name,
     * action, a MM/dd/yyyy date and a whole mileage are required; costs are numbers. A mileage above the
     * vehicle's current mileage becomes its current mileage.
     */
    static ObjectNode addOrEditServiceItem(Call call) {
        ObjectNode entry = garageEntry(call.session, call.text("vehicleIdForService"));
        if (entry == null) {
            return Json.formException("That vehicle is not in your garage.");
        }
        ArrayNode history = (ArrayNode) entry.get("history");
        ObjectNode item;
        if ("true".equals(call.text("addingEmptyNewItem"))) {
            item = Json.object();
            item.put("repositoryId", "svc" + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
        } else {
            item = null;
            for (JsonNode i : history) {
                if (i.path("repositoryId").asText().equals(call.text("serviceItemId"))) {
                    item = (ObjectNode) i;
                }
            }
            if (item == null) {
                return Json.formException("That service item was not found.");
            }
        }
        List<String> errors = new ArrayList<>();
        String mileage = trimmed(call.text("mileageCompleted"));
        Integer partCost = cost(call.text("partCost"));
        Integer laborCost = cost(call.text("laborCost"));
        if (trimmed(call.text("itemName")).isEmpty()) {
            errors.add("Enter the item name.");
        }
        if (trimmed(call.text("action")).isEmpty()) {
            errors.add("Enter the action.");
        }
        if (!isDate(trimmed(call.text("dateCompleted")))) {
            errors.add("Enter the date completed as MM/DD/YYYY.");
        }
        if (!mileage.matches("\\d{1,7}")) {
            errors.add("Enter the mileage as a whole number.");
        }
        if (partCost == null || laborCost == null) {
            errors.add("Enter costs as numbers.");
        }
        if (!errors.isEmpty()) {
            ObjectNode reply = Json.object();
            ArrayNode list = reply.putArray("formExceptions");
            for (String e : errors) {
                list.add(e);
            }
            return reply;
        }
        for (String key : new String[] {"itemName", "action", "dateCompleted", "brand", "partNo", "partProvider",
                "laborProvider", "otherItem", "otherCost", "additionalInfo"}) {
            item.put(key, trimmed(call.text(key)));
        }
        item.put("mileageCompleted", Integer.parseInt(mileage));
        item.put("partCost", partCost);
        item.put("laborCost", laborCost);
        if ("true".equals(call.text("addingEmptyNewItem"))) {
            history.add(item);
        }
        String current = trimmed(call.text("vehicleCurrentMileage"));
        if (current.matches("\\d{1,7}") && Integer.parseInt(current) > entry.path("maintenance").path("currentMileage").asInt()) {
            setMileage(entry, Integer.parseInt(current));
        }
        return Json.ok();
    }

    /** An empty cost is 0, a number is rounded to whole units, anything else is null. */
    private static Integer cost(String text) {
        String t = trimmed(text).replace("$", "");
        if (t.isEmpty()) {
            return 0;
        }
        return t.matches("\\d{1,7}(\\.\\d{0,2})?") ? (int) Math.round(Double.parseDouble(t)) : null;
    }

    private static boolean isDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        format.setLenient(false);
        try {
            return text.matches("\\d{2}/\\d{2}/\\d{4}") && format.parse(text) != null;
        } catch (ParseException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- recalls and bulletins

    /** {"vehicleId","startIndex","numberOfRecall"} -> one page of the vehicle's recalls: MTitle, MNumber, MDate. */
    static ObjectNode getRecalls(Call call) throws IOException {
        return page(call, "recalls", "numberOfRecall");
    }

    /** {"vehicleId","startIndex","numberOfTsbs"} -> one page of the vehicle's bulletins: MNumber, MTitle, MDate. */
    static ObjectNode getTsbs(Call call) throws IOException {
        return page(call, "tsbs", "numberOfTsbs");
    }

    /** {"vehicleId","number"} -> atgResponse {RecallDetails} of that recall of the vehicle. */
    static ObjectNode getRecallDetails(Call call) throws IOException {
        String vehicleId = trimmed(call.text("vehicleId"));
        JsonNode vehicle = catalogVehicle(vehicleId);
        if (vehicle == null) {
            return Json.formException("Unknown vehicle " + vehicleId + ".");
        }
        for (JsonNode recall : matchingEntries(Json.data(DATA).path("recalls"), vehicle)) {
            if (recall.path("MNumber").asText().equals(call.text("number"))) {
                ObjectNode reply = Json.ok();
                reply.putObject("atgResponse").put("RecallDetails", recall.path("RecallDetails").asText());
                return reply;
            }
        }
        return Json.formException("Recall " + call.text("number") + " does not apply to this vehicle.");
    }

    private static ObjectNode page(Call call, String listKey, String countKey) throws IOException {
        String vehicleId = trimmed(call.text("vehicleId"));
        JsonNode vehicle = catalogVehicle(vehicleId);
        if (vehicle == null) {
            return Json.formException("Unknown vehicle " + vehicleId + ".");
        }
        String start = trimmed(call.text("startIndex"));
        String count = trimmed(call.text(countKey));
        int from = start.matches("\\d{1,6}") ? Integer.parseInt(start) : 0;
        int size = count.matches("\\d{1,4}") ? Integer.parseInt(count) : 10;
        List<JsonNode> all = matchingEntries(Json.data(DATA).path(listKey), vehicle);
        ObjectNode reply = Json.ok();
        ArrayNode list = reply.putArray("atgResponse");
        for (int i = from; i < all.size() && i < from + size; i++) {
            list.add(Json.pick(all.get(i), "MNumber", "MTitle", "MDate"));
        }
        return reply;
    }

    /** The entries for the vehicle's make and model whose yearFrom..yearTo holds its year, newest first. */
    private static List<JsonNode> matchingEntries(JsonNode entries, JsonNode vehicle) {
        int year = vehicle.path("year").asInt();
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode e : entries) {
            if (e.path("make").asText().equals(vehicle.path("make").asText())
                    && e.path("model").asText().equals(vehicle.path("model").asText())
                    && e.path("yearFrom").asInt() <= year && year <= e.path("yearTo").asInt()) {
                out.add(e);
            }
        }
        out.sort(Comparator.comparing((JsonNode e) -> sortableDate(e.path("MDate").asText())).reversed()
                .thenComparing(e -> e.path("MNumber").asText()));
        return out;
    }

    /** MM/dd/yyyy -> yyyyMMdd. */
    private static String sortableDate(String date) {
        String[] p = date.split("/");
        return p.length == 3 ? p[2] + p[0] + p[1] : date;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonNode catalogVehicle(String vehicleId) throws IOException {
        for (JsonNode v : Json.data(DATA).path("vehicles")) {
            if (v.path("vehicleId").asText().equals(vehicleId)) {
                return v;
            }
        }
        return null;
    }

    private static ObjectNode garageEntry(Session session, String repositoryId) {
        for (ObjectNode entry : session.garage) {
            if (entry.path("repositoryId").asText().equals(repositoryId)) {
                return entry;
            }
        }
        return null;
    }

    /** The garage entry of a catalog vehicle id (the default one first), or null. */
    private static ObjectNode garageEntryByVehicle(Session session, String vehicleId) {
        ObjectNode defaultEntry = defaultEntry(session);
        if (defaultEntry != null && defaultEntry.path("vehicleId").asText().equals(vehicleId)) {
            return defaultEntry;
        }
        for (ObjectNode entry : session.garage) {
            if (entry.path("vehicleId").asText().equals(vehicleId)) {
                return entry;
            }
        }
        return null;
    }

    private static ObjectNode defaultEntry(Session session) {
        return session.defaultVehicle == null ? null
                : garageEntry(session, session.defaultVehicle.path("repositoryId").asText());
    }

    /** Makes the entry (or nothing) the default: Session.defaultVehicle gets its DefaultVehicle keys. */
    private static void setDefault(Session session, ObjectNode entry) {
        if (entry == null) {
            session.defaultVehicle = null;
            return;
        }
        ObjectNode vehicle = Json.pick(entry, "vehicleId", "repositoryId", "year", "make", "makeId", "model",
                "modelId", "engineId");
        vehicle.put("engineCylinder", entry.path("engine").asText());
        vehicle.put("vehicleDisplayName", displayName(entry));
        session.defaultVehicle = vehicle;
    }

    private static void setMileage(ObjectNode entry, int mileage) {
        ((ObjectNode) entry.get("maintenance")).put("currentMileage", String.valueOf(mileage));
        entry.put("mileageRecorded", System.currentTimeMillis());
    }

    /** "YEAR MAKE MODEL ENGINE" (the app splits it on spaces). */
    private static String displayName(JsonNode entry) {
        return entry.path("year").asText() + " " + entry.path("make").asText() + " " + entry.path("model").asText()
                + " " + entry.path("engine").asText();
    }

    /** A garage entry as VehicleInfo. */
    private static ObjectNode vehicleInfo(ObjectNode entry) {
        ObjectNode info = Json.pick(entry, "vehicleId", "repositoryId", "name", "color", "vin");
        info.put("vehicleName", displayName(entry));
        info.put("maintenance", Json.pick(entry.path("maintenance"), MAINTENANCE_KEYS));
        return info;
    }

    private static void service(ArrayNode services, String name, int count) {
        ObjectNode service = services.addObject();
        service.put("name", name);
        service.put("count", String.valueOf(count));
    }

    private static String trimmed(String text) {
        return text == null ? "" : text.trim();
    }
}
