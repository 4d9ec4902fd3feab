/*
 * Part of the stand-in for the app's backend (which can't be had): one service operation.
 * It answers with the JSON object the server sends back (enciphered on the secured paths), or null
 * for an item the server does not know (HTTP 404).
 */
package stubserver;

import java.io.IOException;

import org.codehaus.jackson.node.ObjectNode;

interface Handler {
    ObjectNode handle(Call call) throws IOException;
}
