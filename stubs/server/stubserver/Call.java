/*
 * Part of the stand-in for the app's backend (which can't be had): one request as a service
 * handler sees it (the deciphered JSON body, the caller's session, the server's base URL).
 */
package stubserver;

import org.codehaus.jackson.JsonNode;

final class Call {

    final StubServer server;
    /** The caller's session; null on the plain paths (generateSecureToken). */
    final Session session;
    final JsonNode body;
    /** "http://host:port" as the caller reached this server, for the URLs of fonts and images. */
    final String baseUrl;
    /** The parts of a multipart/form-data request (its "description" part is the body), else null. */
    Multipart form;

    Call(StubServer server, Session session, JsonNode body, String baseUrl) {
        this.server = server;
        this.session = session;
        this.body = body;
        this.baseUrl = baseUrl;
    }

    /** The text of a body key, or null when absent or null. */
    String text(String key) {
        JsonNode value = body.get(key);
        return value == null || value.isNull() ? null : value.asText();
    }
}
