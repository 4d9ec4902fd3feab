/*
 * Part of the stand-in for the app's backend (which can't be had): the start-up services (session,
 * profile, cart summary, styles): securityTokenService, ProfileService, DynamicStyleService.
 */
package stubserver;

import java.io.IOException;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

final class BootstrapServices {

    /** The keys of GetProfileModelResponse taken from a logged-in profile record. */
    private static final String[] PROFILE_KEYS = {"repositoryId", "login", "email", "firstName", "middleName",
            "lastName", "gender", "genderSelected", "dateOfBirth", "phoneAreaCode", "phonePrefix", "phoneSuffix",
            "mobilePhoneAreaCode", "mobilePhonePrefix", "mobilePhoneSuffix", "receivePromoAndSpecialEvents",
            "receiveRecalls", "receiveTSB"};
    private static final String[] ADDRESS_KEYS = {"repositoryId", "firstName", "middleName", "lastName", "address1",
            "address2", "city", "state", "postalCode", "country", "email", "phoneNumber"};
    private static final String[] STORE_KEYS = {"repositoryId", "storeNumber", "name", "storeAddress", "storeCity",
            "storeState", "storeZipCode", "storePhone", "country", "latitude", "longitude", "timeZone", "openCode",
            "openMon", "closeMon", "openTue", "closeTue", "openWed", "closeWed", "openThu", "closeThu", "openFri",
            "closeFri", "openSat", "closeSat", "openSun", "closeSun", "24HrStore", "twentyFourHrStore",
            "bopusEnabled", "payPalEnabled"};
    private static final String[] VEHICLE_KEYS = {"vehicleId", "repositoryId", "year", "make", "makeId", "model",
            "modelId", "engineId", "engineCylinder", "vehicleDisplayName"};
    /** The DynamicContent sections of DynamicContents (a strict class: only these keys). */
    private static final String[] STYLE_SECTIONS = {"appDefault", "bodyText", "Default button", "Disable button",
            "headings", "labelText", "linkText", "listView", "subheadings"};

    private BootstrapServices() {
    }

    static void register(Routes routes) {
        routes.plain("/securityTokenService/generateSecureToken.svc", BootstrapServices::generateSecureToken);
        routes.secured("/ProfileService/CheckForSessionExpiry.svc", BootstrapServices::checkForSessionExpiry);
        routes.secured("/ProfileService/GetProfile.svc", BootstrapServices::getProfile);
        routes.secured("/ProfileService/GetCartSummary.svc", BootstrapServices::getCartSummary);
        routes.secured("/DynamicStyleService/GetDynamicStyleValues.svc", BootstrapServices::getDynamicStyleValues);
    }

    /** {"passcode"} -> a new guest session: {"sessionId","secureToken"} (AppRegisterModelResponse). */
    static ObjectNode generateSecureToken(Call call) throws IOException {
        String passcode = Json.data("server.json").path("passcode").getTextValue();
        if (passcode == null || !passcode.equals(call.text("passcode"))) {
            return Json.formException("Invalid passcode");
        }
        Session session = call.server.createSession();
        ObjectNode reply = Json.object();
        reply.put("sessionId", session.id);
        reply.put("secureToken", session.secureToken);
        return reply;
    }

    /** {"sessionId"} -> result true while the named session (else the caller's) is alive. */
    static ObjectNode checkForSessionExpiry(Call call) {
        String named = call.text("sessionId");
        ObjectNode reply = Json.ok();
        reply.put("result", call.server.isAlive(named == null || named.isEmpty() ? call.session.id : named));
        return reply;
    }

    /** The session's profile (GetProfileModelResponse); a guest session gets just its guest profile id. */
    static ObjectNode getProfile(Call call) {
        Session session = call.session;
        ObjectNode reply = Json.ok();
        if (session.profile == null) {
            reply.put("repositoryId", session.guestRepositoryId);
        } else {
            reply.putAll(Json.pick(session.profile, PROFILE_KEYS));
            for (String address : new String[] {"billingAddress", "shippingAddress", "homeAddress"}) {
                if (session.profile.has(address)) {
                    reply.put(address, Json.pick(session.profile.get(address), ADDRESS_KEYS));
                }
            }
        }
        if (session.preferredStore != null) {
            reply.put("preferredStore", Json.pick(session.preferredStore, STORE_KEYS));
        }
        if (session.defaultVehicle != null) {
            reply.put("defaultVehicle", Json.pick(session.defaultVehicle, VEHICLE_KEYS));
        }
        return reply;
    }

    /** The number of lines in the session's cart (CartSummaryResponse). */
    static ObjectNode getCartSummary(Call call) {
        ObjectNode reply = Json.ok();
        reply.putObject("currentShoppingCartSummary").put("itemCount", call.session.cartLines.size());
        return reply;
    }

    /**
     * The styles of stubs/data/styles.json for the requested device type (DynamicContents, strict):
     * version, the DynamicContent sections, shopScreen and fontIcon; font URLs point at /static/fonts/.
     */
    static ObjectNode getDynamicStyleValues(Call call) throws IOException {
        JsonNode all = Json.data("styles.json");
        String deviceType = call.text("deviceType");
        JsonNode styles = all.path("devices").get(deviceType == null ? "" : deviceType);
        if (styles == null) {
            return Json.formException("No styles for device type " + deviceType);
        }
        ObjectNode reply = Json.object();
        reply.putObject("version").put("value", all.path("version").asText());
        for (String section : STYLE_SECTIONS) {
            if (styles.has(section)) {
                reply.put(section, Json.pick(styles.get(section), "color", "font-size", "font-family"));
            }
        }
        if (styles.has("shopScreen")) {
            reply.put("shopScreen", Json.pick(styles.get("shopScreen"), "titeleColor", "SubtitleColor", "font-color",
                    "font-size", "font-family"));
        }
        if (styles.has("fontIcon")) {
            reply.put("fontIcon", Json.pick(styles.get("fontIcon"), "flyoutIconColor", "grayIconColor",
                    "orangeIconColor", "searchViewIconColor", "whiteIconColor", "downloadURLPath"));
        }
        Json.withBase(reply, call.baseUrl, "font-family", "downloadURLPath");
        return reply;
    }
}
