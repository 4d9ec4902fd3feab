/*
 * Part of the stand-in for the app's backend (which can't be had): the state of one session
 * (keyed by its JSESSIONID), created by generateSecureToken and read and changed by the services.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;

final class Session {

    final String id;
    final String secureToken;
    /** The profile id the app gets while nobody is logged in on this session. */
    final String guestRepositoryId;
    /** The logged-in user's profile record (GetProfile keys), or null for a guest session. */
    ObjectNode profile;
    /** The chosen store (PreferredStoreModelResponse keys), or null. */
    ObjectNode preferredStore;
    /** The default vehicle (DefaultVehicle keys), or null. */
    ObjectNode defaultVehicle;
    /** The garage (VehicleServices): catalog vehicle keys, repositoryId, name, color, vin, maintenance, history. */
    final List<ObjectNode> garage = new ArrayList<>();
    /** The store whose deals DealServices shows (the last deals landing page's store), or null. */
    String dealsStore;
    /** The lines of the shopping cart. */
    final List<ObjectNode> cartLines = new ArrayList<>();
    /** Checkout state (CartServices, OrderServices, PayPalServices): addresses, shipping method, coupons, pending order. */
    final ObjectNode checkout = Json.object();
    /** The product id last looked up by UPC (ShopServices), which a product screen without an id shows. */
    String lastScannedProductId;

    Session(String id, String secureToken, String guestRepositoryId) {
        this.id = id;
        this.secureToken = secureToken;
        this.guestRepositoryId = guestRepositoryId;
    }
}
