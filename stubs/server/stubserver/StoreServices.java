/*
 * Part of the stand-in for the app's backend (which can't be had): the store locator services.
 * StoreLocatorService GetStoreByZipCode, GetStoreByCityAndState, GetStoreByLatLong (stores nearest the
 * search position first, within the search radius, with their distance in miles) and
 * ProfileService setPreferredStore (the session's store, which GetProfile reports). Stores, the zip code
 * positions and the radius come from stubs/data/stores.json.
 */
package stubserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

final class StoreServices {

    /** The keys of StoreModelResponse taken from a store of stores.json. */
    private static final String[] STORE_KEYS = {"storeNum", "address", "city", "state", "zipCode", "phone",
            "latitude", "longitude", "24HourStore", "bopusEnabled", "openCode", "monOpenTime", "monCloseTime",
            "tueOpenTime", "tueCloseTime", "wedOpenTime", "wedCloseTime", "thuOpenTime", "thuCloseTime",
            "friOpenTime", "friCloseTime", "satOpenTime", "satCloseTime", "sunOpenTime", "sunCloseTime"};
    /** Day prefixes of the store hours: StoreModelResponse "monOpenTime" is PreferredStoreModelResponse "openMon". */
    private static final String[] DAYS = {"mon", "tue", "wed", "thu", "fri", "sat", "sun"};
    private static final double EARTH_RADIUS_MILES = 3958.8;

    private StoreServices() {
    }

    static void register(Routes routes) {
        routes.secured("/StoreLocatorService/GetStoreByZipCode.svc", StoreServices::getStoreByZipCode);
        routes.secured("/StoreLocatorService/GetStoreByCityAndState.svc", StoreServices::getStoreByCityAndState);
        routes.secured("/StoreLocatorService/GetStoreByLatLong.svc", StoreServices::getStoreByLatLong);
        routes.secured("/ProfileService/setPreferredStore.svc", StoreServices::setPreferredStore);
    }

    /** {"zipCode"} -> ZipCodeResponse: the stores nearest that zip code's position; an unknown zip code finds none. */
    static ObjectNode getStoreByZipCode(Call call) throws IOException {
        JsonNode data = Json.data("stores.json");
        String zip = String.valueOf(call.text("zipCode")).trim();
        for (JsonNode place : data.path("zipCodes")) {
            if (place.path("zipCode").asText().equals(zip)) {
                return locList(data, place.path("latitude").asDouble(), place.path("longitude").asDouble(),
                        "zip code " + zip);
            }
        }
        return noStores("zip code " + zip);
    }

    /**
     * {"city","state"} -> ZipCodeResponse: the stores nearest the centre of that city's zip codes (or of its
     * stores when no zip code of it is known); an unknown city finds none.
     */
    static ObjectNode getStoreByCityAndState(Call call) throws IOException {
        JsonNode data = Json.data("stores.json");
        String city = String.valueOf(call.text("city")).trim();
        String state = String.valueOf(call.text("state")).trim();
        double[] centre = centre(data.path("zipCodes"), city, state);
        if (centre == null) {
            centre = centre(data.path("stores"), city, state);
        }
        if (centre == null) {
            return noStores(city + ", " + state);
        }
        return locList(data, centre[0], centre[1], city + ", " + state);
    }

    /** {"latitude","longitude"} (text) -> StoreSearchModelResponse: the stores nearest that position. */
    static ObjectNode getStoreByLatLong(Call call) throws IOException {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(String.valueOf(call.text("latitude")).trim());
            longitude = Double.parseDouble(String.valueOf(call.text("longitude")).trim());
        } catch (NumberFormatException e) {
            return Json.formException("The position is not valid.");
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return Json.formException("The position is not valid.");
        }
        ObjectNode reply = Json.ok();
        reply.put("atgResponse", nearest(Json.data("stores.json"), latitude, longitude));
        return reply;
    }

    /**
     * {"storeId"} -> SetMyStoreModelResponse: that store becomes the session's preferred store
     * (PreferredStoreModelResponse keys, as GetProfile answers it).
     */
    static ObjectNode setPreferredStore(Call call) throws IOException {
        JsonNode store = CartServices.store(call.text("storeId"));
        if (store == null) {
            ObjectNode reply = Json.formException("No store " + call.text("storeId") + ".");
            reply.put("result", false);
            return reply;
        }
        call.session.preferredStore = preferredStore(store);
        return Json.ok();
    }

    /** A store of stores.json in the keys of PreferredStoreModelResponse. */
    static ObjectNode preferredStore(JsonNode store) {
        ObjectNode out = Json.object();
        String number = store.path("storeNum").asText();
        out.put("repositoryId", "store" + number);
        out.put("storeNumber", number);
        out.put("name", "Store #" + number);
        out.put("storeAddress", store.path("address").getTextValue());
        out.put("storeCity", store.path("city").getTextValue());
        out.put("storeState", store.path("state").getTextValue());
        out.put("storeZipCode", store.path("zipCode").getTextValue());
        out.put("storePhone", store.path("phone").getTextValue());
        out.put("country", "US");
        out.put("latitude", store.path("latitude").asDouble());
        out.put("longitude", store.path("longitude").asDouble());
        for (String day : DAYS) {
            String name = Character.toUpperCase(day.charAt(0)) + day.substring(1);
            out.put("open" + name, store.path(day + "OpenTime").getTextValue());
            out.put("close" + name, store.path(day + "CloseTime").getTextValue());
        }
        out.put("24HrStore", store.path("24HourStore").asBoolean());
        out.put("twentyFourHrStore", store.path("24HourStore").asBoolean());
        out.put("bopusEnabled", store.path("bopusEnabled").asBoolean());
        return out;
    }

    /** The ZipCodeResponse of a search around a position. */
    private static ObjectNode locList(JsonNode data, double latitude, double longitude, String place) {
        ArrayNode stores = nearest(data, latitude, longitude);
        if (stores.size() == 0) {
            return noStores(place);
        }
        ObjectNode reply = Json.object();
        reply.put("locList", stores);
        return reply;
    }

    /** The ZipCodeResponse that finds nothing: an empty list and the reason. */
    private static ObjectNode noStores(String place) {
        ObjectNode reply = Json.object();
        reply.putArray("locList");
        reply.put("message", "No stores were found near " + place + ".");
        return reply;
    }

    /** The stores within the search radius of a position, nearest first (at most maxResults), each with its miles. */
    private static ArrayNode nearest(JsonNode data, double latitude, double longitude) {
        double radius = data.path("searchRadiusMiles").asDouble(100);
        int max = data.path("maxResults").asInt(10);
        List<ObjectNode> found = new ArrayList<>();
        for (JsonNode store : data.path("stores")) {
            double miles = miles(latitude, longitude, store.path("latitude").asDouble(), store.path("longitude").asDouble());
            if (miles <= radius) {
                ObjectNode out = Json.pick(store, STORE_KEYS);
                out.put("miles", String.format(Locale.US, "%.1f", miles));
                found.add(out);
            }
        }
        found.sort(Comparator.comparingDouble(store -> Double.parseDouble(store.path("miles").asText())));
        ArrayNode out = Json.MAPPER.createArrayNode();
        for (ObjectNode store : found.subList(0, Math.min(max, found.size()))) {
            out.add(store);
        }
        return out;
    }

    /** The mean position of the entries whose city and state match (ignoring case), or null. */
    private static double[] centre(JsonNode entries, String city, String state) {
        double latitude = 0;
        double longitude = 0;
        int count = 0;
        for (JsonNode entry : entries) {
            if (entry.path("city").asText().equalsIgnoreCase(city) && entry.path("state").asText().equalsIgnoreCase(state)) {
                latitude += entry.path("latitude").asDouble();
                longitude += entry.path("longitude").asDouble();
                count++;
            }
        }
        return count == 0 ? null : new double[] {latitude / count, longitude / count};
    }

    /** Great-circle distance in miles (haversine). */
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
