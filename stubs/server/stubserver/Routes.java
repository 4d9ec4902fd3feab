/*
 * Part of the stand-in for the app's backend (which can't be had): the map from request path
 * (/AGSMobileServices/<Service>/<Op>.svc) to its handler. Each service group registers its paths here.
 */
package stubserver;

import java.util.HashMap;
import java.util.Map;

final class Routes {

    static final String ROOT = "/AGSMobileServices";

    private final Map<String, Handler> secured = new HashMap<>();
    private final Map<String, Handler> plain = new HashMap<>();

    /** A path whose body and reply are enciphered with the session's token (cookie JSESSIONID). */
    void secured(String path, Handler handler) {
        secured.put(ROOT + path, handler);
    }

    /** A path that goes plain both ways and needs no session. */
    void plain(String path, Handler handler) {
        plain.put(ROOT + path, handler);
    }

    Handler securedHandler(String path) {
        return secured.get(path);
    }

    Handler plainHandler(String path) {
        return plain.get(path);
    }
}
