/*
 * Part of the stand-in for the app's backend (which can't be had): the account services.
 * ProfileService Registration, Login, EditProfile, ForgotPassword, LogoutUser work on the accounts
 * the server keeps while it runs (made by Registration; sign-in checks only the password stored
 * there). A signed-in session's profile is the account record, which GetProfile (BootstrapServices)
 * answers from. RewardsService UserRewardProfile and FetchRewardSiteURL read stubs/data/rewards.json.
 */
package stubserver;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

final class AccountServices {

    /** EditProfile's contact keys kept on the profile itself. */
    private static final String[] CONTACT_KEYS = {"firstName", "middleName", "lastName", "phoneAreaCode",
            "phonePrefix", "phoneSuffix", "mobilePhoneAreaCode", "mobilePhonePrefix", "mobilePhoneSuffix"};
    /** EditProfile's contact keys kept on the profile's homeAddress. */
    private static final String[] HOME_ADDRESS_KEYS = {"address1", "address2", "city", "state", "postalCode",
            "country"};
    /** The keys of RewardsModelResponse taken from a card of rewards.json. */
    private static final String[] REWARD_KEYS = {"customerName", "balance", "creditsEarned", "qualifyingPurchase",
            "rewardEarn", "validityDate"};

    private AccountServices() {
    }

    static void register(Routes routes) {
        routes.secured("/ProfileService/Registration.svc", AccountServices::registration);
        routes.secured("/ProfileService/Login.svc", AccountServices::login);
        routes.secured("/ProfileService/EditProfile.svc", AccountServices::editProfile);
        routes.secured("/ProfileService/ForgotPassword.svc", AccountServices::forgotPassword);
        routes.secured("/ProfileService/LogoutUser.svc", AccountServices::logoutUser);
        routes.secured("/RewardsService/UserRewardProfile.svc", AccountServices::userRewardProfile);
        routes.secured("/RewardsService/FetchRewardSiteURL.svc", AccountServices::fetchRewardSiteUrl);
    }

    /**
     * {"emailAddress","password","zipcode","country","emailAlerts"} -> a new account (not signed in);
     * an e-mail address that has an account already is refused.
     */
    static ObjectNode registration(Call call) {
        String email = trimmed(call.text("emailAddress"));
        String password = call.text("password");
        if (email.isEmpty() || password == null || password.isEmpty()) {
            return Json.formException("Enter an e-mail address and a password.");
        }
        Map<String, ObjectNode> accounts = call.server.accounts;
        synchronized (accounts) {
            if (accounts.containsKey(key(email))) {
                return Json.formException("An account already exists for " + email + ".");
            }
            String repositoryId = "u" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            ObjectNode account = Json.object();
            account.put("repositoryId", repositoryId);
            account.put("login", email);
            account.put("email", email);
            account.put("password", password);
            account.put("receivePromoAndSpecialEvents", "yes".equals(call.text("emailAlerts")) ? "true" : "false");
            ObjectNode home = account.putObject("homeAddress");
            home.put("repositoryId", repositoryId + "-home");
            home.put("postalCode", trimmed(call.text("zipcode")));
            home.put("country", call.text("country") == null ? "US" : call.text("country"));
            accounts.put(key(email), account);
        }
        return Json.ok();
    }

    /** {"username","password"} -> signs the session in (its profile is the account) when the password matches. */
    static ObjectNode login(Call call) {
        ObjectNode account = call.server.accounts.get(key(trimmed(call.text("username"))));
        String password = call.text("password");
        if (account == null || password == null || !password.equals(account.path("password").getTextValue())) {
            return Json.formException("The e-mail address or password you entered is incorrect.");
        }
        call.session.profile = account;
        ObjectNode reply = Json.ok();
        reply.put("profileID", account.path("repositoryId").getTextValue());
        return reply;
    }

    /**
     * Changes the signed-in profile with the keys present (the app sends one section at a time):
     * e-mail (+ currentPassword and the new password), contact details (names, phones, home address),
     * or personal details (gender, birthMonth/birthDate/birthYear).
     */
    static ObjectNode editProfile(Call call) {
        ObjectNode profile = call.session.profile;
        if (profile == null) {
            return Json.formException("Please sign in to change your profile.");
        }
        JsonNode body = call.body;
        Map<String, ObjectNode> accounts = call.server.accounts;
        synchronized (accounts) {
            String currentPassword = call.text("currentPassword");
            if (currentPassword != null && !currentPassword.equals(profile.path("password").getTextValue())) {
                return Json.formException("The current password is incorrect.");
            }
            String email = trimmed(call.text("email"));
            String oldEmail = profile.path("login").getTextValue();
            if (!email.isEmpty() && !key(email).equals(key(oldEmail))) {
                if (accounts.containsKey(key(email))) {
                    return Json.formException("An account already exists for " + email + ".");
                }
                accounts.remove(key(oldEmail));
                accounts.put(key(email), profile);
                profile.put("login", email);
                profile.put("email", email);
            }
            String password = call.text("password");
            if (currentPassword != null && password != null && !password.isEmpty()) {
                profile.put("password", password);
            }
            for (String k : CONTACT_KEYS) {
                if (body.has(k)) {
                    profile.put(k, call.text(k));
                }
            }
            if (body.has("firstName") || body.has("address1")) {
                ObjectNode home = profile.has("homeAddress") ? (ObjectNode) profile.get("homeAddress")
                        : profile.putObject("homeAddress");
                for (String k : HOME_ADDRESS_KEYS) {
                    if (body.has(k)) {
                        home.put(k, call.text(k));
                    }
                }
            }
            if (body.has("gender")) {
                profile.put("gender", call.text("gender"));
                profile.put("genderSelected", !trimmed(call.text("gender")).isEmpty());
            }
            String month = trimmed(call.text("birthMonth"));
            String day = trimmed(call.text("birthDate"));
            String year = trimmed(call.text("birthYear"));
            if (!month.isEmpty() && !day.isEmpty() && !year.isEmpty()) {
                profile.put("dateOfBirth", month + "/" + day + "/" + year);
            }
        }
        return Json.ok();
    }

    /** {"emailAddress"} -> accepted for an address that has an account, refused otherwise. */
    static ObjectNode forgotPassword(Call call) {
        String email = trimmed(call.text("emailAddress"));
        if (!call.server.accounts.containsKey(key(email))) {
            return Json.formException("No account was found for " + email + ".");
        }
        return Json.ok();
    }

    /** Signs the session out (a session that isn't signed in stays as it is). */
    static ObjectNode logoutUser(Call call) {
        call.session.profile = null;
        return Json.ok();
    }

    /**
     * {"cardNumber","emailId","encPassword"} -> the rewards card of rewards.json found by card number
     * (or, without one, by e-mail) whose password matches (RewardsModelResponse); else errMsg.
     */
    static ObjectNode userRewardProfile(Call call) throws IOException {
        String number = trimmed(call.text("cardNumber"));
        String email = trimmed(call.text("emailId"));
        JsonNode found = null;
        for (JsonNode card : Json.data("rewards.json").path("cards")) {
            if (number.isEmpty() ? !email.isEmpty() && email.equalsIgnoreCase(card.path("email").asText())
                    : number.equals(card.path("cardNumber").asText())) {
                found = card;
                break;
            }
        }
        if (found == null || !email.isEmpty() && !email.equalsIgnoreCase(found.path("email").asText())) {
            return rewardError("No rewards account matches the card number and e-mail address you entered.");
        }
        if (!found.path("password").asText().equals(call.text("encPassword"))) {
            return rewardError("The rewards password you entered is incorrect.");
        }
        ObjectNode reply = Json.ok();
        reply.put("accountNumber", found.path("cardNumber").asText());
        reply.putAll(Json.pick(found, REWARD_KEYS));
        if (found.has("recentActivities")) {
            reply.put("recentActivities", Json.pick(found.get("recentActivities"), "earned", "spent"));
        }
        return reply;
    }

    /** The address of the rewards sign-up page of rewards.json (RewardsRegisterResponse). */
    static ObjectNode fetchRewardSiteUrl(Call call) throws IOException {
        String page = Json.data("rewards.json").path("signUpPage").getTextValue();
        if (page == null) {
            return Json.formException("The rewards sign-up page is not available.");
        }
        ObjectNode reply = Json.ok();
        reply.put("rewardURL", page);
        Json.withBase(reply, call.baseUrl, "rewardURL");
        return reply;
    }

    private static ObjectNode rewardError(String message) {
        ObjectNode reply = Json.formException(message);
        reply.put("errMsg", message);
        return reply;
    }

    private static String trimmed(String text) {
        return text == null ? "" : text.trim();
    }

    /** Accounts are keyed by the lower-cased e-mail address. */
    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }
}
